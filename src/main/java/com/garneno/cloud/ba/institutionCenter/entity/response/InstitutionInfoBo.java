/*
 * One row of the institution list: the InstitutionInfo columns with names beside the codes, plus
 * channel and source fields.
 */
package com.garneno.cloud.ba.institutionCenter.entity.response;

import lombok.Data;

/**
 * 机构信息列表项；applicationCode、applicationName 为逗号连接的渠道
 */
@Data
public class InstitutionInfoBo {
    /**
     * The id of the approved institution, which is the key of its institution_info row.
     */
    private Long id;
    private String institutionCode;
    private String institutionName;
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
    /**
     * Both fields stay single strings even when an institution has several channels, for example
     * "IH,HM" with the two matching names.
     */
    private String applicationCode;
    private String applicationName;
    /**
     * These match the fields of the same names in InstitutionAudit.
     */
    private String sourceCode;
    private String sourceName;
}
