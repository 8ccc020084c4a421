/*
 * Service contract for institution audit records on top of MyBatis-Plus IService operations: one
 * method stores a new audit and returns its generated id, the other records an examination
 * decision.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionAudit;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;

public interface IInstitutionAuditService extends IService<InstitutionAudit> {
    Long addAuditInstitution(InstitutionAuditVO institutionAuditVO) throws BusinessException;


    /**
     * The implementation returns a failure Result when no pending audit matches, and copies
     * approved data into the main institution tables.
     */
    Result examineInstitution(InstitutionAuditVO institutionAuditVO) throws BusinessException;
}
