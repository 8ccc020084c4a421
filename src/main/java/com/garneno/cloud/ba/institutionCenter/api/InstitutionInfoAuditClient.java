/*
 * Declares the endpoints under /institutionInfoAudit for institutions awaiting audit. A submission
 * carries institution fields, honors and a department tree in one body, list queries filter by an
 * InstitutionInfoAuditVO, and the detail query looks one institution up by its id.
 */
package com.garneno.cloud.ba.institutionCenter.api;

import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 审核机构信息接口
 */
@RequestMapping("/institutionInfoAudit")
public interface InstitutionInfoAuditClient {

    /**
     * The whole submission arrives as one JSON body with three parts: institution fields, a flat
     * honor list and a department tree.
     */
    @PostMapping("/addAuditInstitution")
    Result addAuditInstitution(@RequestBody InstitutionInfoAuditDetails institutionInfoAudit) throws BusinessException;

    /**
     * current and size travel as optional query parameters beside the JSON filter body, so either
     * may arrive as null.
     */
    @PostMapping("/queryAuditInstitutionInfo")
    Result queryAuditInstitutionInfo(@RequestBody InstitutionInfoAuditVO institutionInfoAuditVO,
                                     @RequestParam(value = "current", required = false) Integer current,
                                     @RequestParam(value = "size", required = false) Integer size);

    /**
     * institutionId is a required query parameter and is passed as a string, not a number.
     */
    @GetMapping("/queryAuditInstitutionDetails")
    Result queryAuditInstitutionDetails(@RequestParam("institutionId") String institutionId);

    @GetMapping("/getChannelSource")
    Result getChannelSource();
}
