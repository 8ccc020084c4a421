/*
 * Serves both as a filter for the institution queries and as the institution part of a detail,
 * with names beside the codes.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import lombok.Data;

/**
 * 机构信息查询条件与详情；p 为从 1 起的页码
 */
@Data
public class InstitutionInfoVO {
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
     * The field initializers keep p at 1 and size at 10 when the JSON omits them; an explicit null
     * in the JSON still overrides them.
     */
    private Integer p = 1;
    private Integer size = 10;
    /**
     * startNum and endNum have no defaults and stay null unless they are set.
     */
    private Integer startNum;
    private Integer endNum;
    private String applicationCode;
}
