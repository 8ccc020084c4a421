/*
 * Declares the HTTP endpoint under /institutionAudit that takes an audit record as its JSON body:
 * status, audit type, auditor and source.
 */
package com.garneno.cloud.ba.institutionCenter.api;

import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 审核机构接口
 */
@RequestMapping("/institutionAudit")
public interface InstitutionAuditClient {

    /**
     * The method declares BusinessException, so callers must handle a business failure as well as
     * the returned Result.
     */
    @PostMapping("/examineInstitution")
    Result examineInstitution(@RequestBody InstitutionAuditVO institutionAuditVO) throws BusinessException;
}
