/*
 * Maps institution_department rows, which form a tree through parentId within one institution.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 机构科室，parentId 为 0 的是一级科室
 */
@Data
@TableName("institution_department")
public class InstitutionDepartment {
    /**
     * The database generates the key on insert; children refer to it through their parentId.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private Long institutionId;
    private Long parentId;
    private String departmentCode;
    private String departmentName;
    private Integer departmentLevel;
    /**
     * The delete flag is held as a String, so any comparison against it is made on text, not on a
     * boolean.
     */
    private String isDelete;
}
