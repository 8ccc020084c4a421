/*
 * Service contract for detailed institution audit submissions: add, update, paged listing, detail
 * lookup and a channel-source listing, each answering with a Result wrapper.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfoAudit;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;

public interface  IInstitutionInfoAuditService  extends IService<InstitutionInfoAudit> {

    Result addAuditInstitution(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws BusinessException;

    /**
     * Paging is given as separate page number and size arguments rather than inside the filter VO.
     */
    Result queryAuditInstitutionInfo(InstitutionInfoAuditVO vo, Integer pageNo, Integer pageSize);


    Result queryAuditInstitutionDetails(String id);

    /**
     * Like addAuditInstitution, this takes the full details aggregate and declares
     * BusinessException for failures.
     */
    Result updateAuditInstitution(InstitutionInfoAuditDetails institutionInfoAuditDetails)throws BusinessException;


   /*
   渠道来源
     */
   public Result getChannelSource();

   }
