/*
 * Records institution audits and settles them. addAuditInstitution converts the request and
 * inserts it, returning the generated id; examineInstitution moves an audit out of REPORT status
 * to the status given in the request. On approval it loads the detailed audit row linked to that
 * audit, assembles it with its honor and department audit rows into an InstitutionInfoAuditDetails
 * and passes that to InstitutionInfoServiceImpl.save. Both methods roll back on any exception, so
 * a failed save of the main data also undoes the status change.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.domain.common.ManageRuleAssembler;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.AuditStatus;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionAuditMapper;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionInfoAuditMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartmentAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonorAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfoAudit;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionAuditService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class InstitutionAuditServiceImpl extends ServiceImpl<InstitutionAuditMapper, InstitutionAudit> implements IInstitutionAuditService {

    @Resource
    private InstitutionInfoAuditMapper institutionInfoAuditMapper;
    @Autowired
    private  InstitutionDepartmentAuditServiceImpl  institutionDepartmentAuditService;
    @Autowired
    private  InstitutionHonorAuditServiceImpl institutionHonorAuditService;
    @Autowired
    private  InstitutionInfoServiceImpl institutionInfoService;
    /**
     * This service's own interface, injected by Spring; examineInstitution reads the pending audit
     * through it.
     */
    @Autowired
    private IInstitutionAuditService institutionAuditService;





    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long addAuditInstitution(InstitutionAuditVO institutionAuditVO) throws BusinessException {
        // After save, MyBatis-Plus writes the generated key back into this entity, which is why
        // getId on the same object returns the new id.
        InstitutionAudit institutionAudit = ManageRuleAssembler.toInstitution(institutionAuditVO);
        boolean saveFlag = save(institutionAudit);
        // save reports false when no row was written; throwing turns that into a rollback and an
        // error for the caller instead of returning an empty id.
        if (!saveFlag) {
            throw new BusinessException("保存机构审核记录失败");
        }
        return institutionAudit.getId();
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result examineInstitution(InstitutionAuditVO institutionAuditVO) throws BusinessException {

        // Only an audit still in REPORT status can be examined; for an id already settled the
        // query finds nothing and the method returns a failure Result without throwing, so nothing
        // is rolled back.
        QueryWrapper<InstitutionAudit> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("id", institutionAuditVO.getId());
        queryWrapper.eq("audit_status", AuditStatus.REPORT.getType());
        InstitutionAudit existingAudit = institutionAuditService.getOne(queryWrapper);
        // Spring's StringUtils.isEmpty accepts any Object and is true for null, so here it works
        // as a null check on the entity.
        if (StringUtils.isEmpty(existingAudit)) {
            return Result.failure("无待审核数据需要进行审核");
        }

        // The new status and other fields come from the request, not from existingAudit.
        InstitutionAudit institutionAudit = ManageRuleAssembler.toInstitution(institutionAuditVO);

        // The update matches on the id that the assembler copies from the request and on REPORT
        // status, so of two simultaneous examinations only one changes the row. If no row
        // changes, it returns false and the transaction rolls back.
        boolean flag = update(institutionAudit, new QueryWrapper<InstitutionAudit>().eq("id", institutionAudit.getId()).eq("audit_status", AuditStatus.REPORT.getType()));

        if (!flag) {
            throw new BusinessException("机构信息审核失败");
        }

        /*
        审核拒绝,不入主库
         */
        if (AuditStatus.SUCCESS.getType().equals(institutionAudit.getAuditStatus())) {

            Map<String, Object> paramMap = new HashMap<>();
            // Without an id the linked detail row cannot be looked up, so approval stops here and
            // the status update is rolled back.
            if (StringUtils.isEmpty(institutionAudit.getId())) {
                throw new BusinessException("机构信息审核失败,审核id为空");
            }
            paramMap.put("auditId", institutionAudit.getId());
            // The key auditId in paramMap selects detail rows belonging to this audit; when
            // several match, only the first is used.
            List<InstitutionInfoAudit> institutionAuditList = institutionInfoAuditMapper.getInstitutionAuditInfo(paramMap);
            if (CollectionUtils.isEmpty(institutionAuditList)) {
                throw new BusinessException("同步机构信息入库失败，未查询到审核数据信息");
            }
            InstitutionInfoAudit institutionInfoAudit = institutionAuditList.get(0);
            //需要封装为 InstitutionInfoAuditVO 的格式
            InstitutionInfoAuditDetails institutionInfoAuditDetails = new InstitutionInfoAuditDetails();
            // The detail row's own id, not the audit id, keys the honor and department lookups
            // below.
            InstitutionInfoAuditVO institutionInfoAuditVO = ManageRuleAssembler.toInfo(institutionInfoAudit);
            institutionInfoAuditDetails.setInstitutionInfoAuditVO(institutionInfoAuditVO);
            List<InstitutionHonorAudit> institutionHonorAuditList = institutionHonorAuditService.queryHonorAuditList(institutionInfoAudit.getId().toString());
            // Honor and department lists stay unset when no rows exist, so save receives the
            // details without them.
            if(!CollectionUtils.isEmpty(institutionHonorAuditList)){
                List<InstitutionHonorAuditVO> institutionHonorAuditVOList=ManageRuleAssembler.toHonorList(institutionHonorAuditList);
                institutionInfoAuditDetails.setInstitutionHonorAuditVOList(institutionHonorAuditVOList);
            }

            List<InstitutionDepartmentAudit> institutionDepartmentAudits = institutionDepartmentAuditService.queryDepartmentAuditList(institutionInfoAudit.getId().toString());
            if(!CollectionUtils.isEmpty(institutionDepartmentAudits)){
                List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOList =ManageRuleAssembler.toDeptList(institutionDepartmentAudits);
                institutionInfoAuditDetails.setInstitutionDepartmentAuditVOList(institutionDepartmentAuditVOList);
            }
            /*
            机构、科室、荣誉、入库操作
             */
            institutionInfoService.save(institutionInfoAuditDetails);
            return Result.success("保存成功");
        }

        // A rejection returns the same success message as an approval; only approval writes to the
        // main tables.
        return  Result.success("保存成功");
    }


}
