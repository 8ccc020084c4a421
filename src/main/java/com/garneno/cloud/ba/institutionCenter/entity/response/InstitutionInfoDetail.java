/*
 * Detail of an approved institution that reuses request-package VOs for its three parts.
 */
package com.garneno.cloud.ba.institutionCenter.entity.response;

import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;

import java.util.List;

import lombok.Data;

/**
 * 机构详情：机构信息、按类型分组的荣誉与科室树
 */
@Data
public class InstitutionInfoDetail {
    /**
     * Named like the field in the audit details but typed as InstitutionInfoVO, so the JSON keys
     * match InstitutionInfoAuditDetails while the content differs.
     */
    private InstitutionInfoVO institutionInfoAuditVO;
    private List<InstitutionHonorVO> institutionHonorAuditVOList;
    private List<InstitutionDepartmentVO> institutionDepartmentAuditVOList;
}
