/*
 * Tree node for responses; its child list holds further InstitutionDepartmentVO nodes, so the type
 * sets no limit on depth.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 科室树节点
 */
@Data
public class InstitutionDepartmentVO {
    private Long id;
    private Long parentId;
    private String departmentName;
    private Integer departmentLevel;
    private List<InstitutionDepartmentVO> institutionDepartmentVOList;
}
