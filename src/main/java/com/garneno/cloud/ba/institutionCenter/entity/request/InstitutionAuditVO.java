/*
 * JSON body of an audit call; it carries the same eight fields as the InstitutionAudit entity.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import lombok.Data;

/**
 * 机构审核记录：审核状态、审核方式与审核人
 */
@Data
public class InstitutionAuditVO {
    private Long id;
    private String sourceCode;
    private String sourceName;
    private Integer auditType;
    private Integer auditStatus;
    private Integer auditerType;
    private String auditerId;
    private String auditerName;
}
