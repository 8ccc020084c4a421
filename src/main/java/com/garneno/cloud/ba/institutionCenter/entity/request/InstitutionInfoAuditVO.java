/*
 * Flat JSON form of an institution under audit that pairs each code with a name field, so one
 * object serves as submission input and as translated output. The audit state and the time range
 * also act as list filters.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 审核机构信息；startTime、endTime 为列表查询的提交时间范围
 */
@Data
public class InstitutionInfoAuditVO {
    private Long auditId;
    private String institutionCode;
    private String institutionName;
    private String channelSourceCode;
    private String channelSourceName;
    private String institutionTypeCode;
    private String institutionTypeName;
    private String hospitalTypeCode;
    private String hospitalTypeName;
    private String hospitalLevelCode;
    private String hospitalLevelName;
    private String fromTypeCode;
    private String fromTypeName;
    private String servicerTypeCode;
    private String servicerTypeName;
    private String institutionWayCode;
    private String institutionWayName;
    private String relationTypeCode;
    private String relationTypeName;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String serviceLicenceNo;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * A list here but a single String column in InstitutionInfoAudit, so it is converted on its
     * way to and from the table.
     */
    private List<String> otherLincesePic;
    private Integer auditStatus;
    private Integer auditerType;
    private Integer auditType;
    /**
     * Both bounds are Strings, not dates, so their format depends on whatever parses them.
     */
    private String startTime;
    private String endTime;
}
