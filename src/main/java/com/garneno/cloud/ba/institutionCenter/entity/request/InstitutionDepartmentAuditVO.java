/*
 * A first-level department in a submission, with its own children nested inside it.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 一级科室及其子科室
 */
@Data
public class InstitutionDepartmentAuditVO {
    private Long parentId;
    private String departmentCode;
    private String departmentName;
    private Integer departmentLevel;
    /**
     * Children nest one level only: each child is an InstitutionDepartmentAuditChildVO, which has
     * no list of its own.
     */
    private List<InstitutionDepartmentAuditChildVO> institutionDepartmentVOList;
}
