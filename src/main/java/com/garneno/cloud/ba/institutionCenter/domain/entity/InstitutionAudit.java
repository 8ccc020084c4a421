/*
 * Maps one row of institution_audit: where an institution submission came from, the audit mode and
 * status, and the auditor.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 机构审核记录
 */
@Data
@TableName("institution_audit")
public class InstitutionAudit {
    /**
     * The database generates the key on insert; the field is null before the insert and filled in
     * by MyBatis-Plus after it.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String sourceCode;
    private String sourceName;
    private Integer auditType;
    private Integer auditStatus;
    private Integer auditerType;
    private String auditerId;
    private String auditerName;
}
