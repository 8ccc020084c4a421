/*
 * Body for submitting or saving an institution; its three parts are bound from JSON keys that
 * match these field names.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 审核机构详情：机构信息、荣誉列表与科室树
 */
@Data
public class InstitutionInfoAuditDetails {
    private InstitutionInfoAuditVO institutionInfoAuditVO;
    private List<InstitutionHonorAuditVO> institutionHonorAuditVOList;
    private List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOList;
}
