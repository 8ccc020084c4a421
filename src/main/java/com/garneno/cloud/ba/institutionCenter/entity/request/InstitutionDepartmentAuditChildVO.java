/*
 * A second-level department in a submission; it has no parentId, because its parent is the
 * enclosing item.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import lombok.Data;

/**
 * 子科室
 */
@Data
public class InstitutionDepartmentAuditChildVO {
    private String departmentCode;
    private String departmentName;
    private Integer departmentLevel;
}
