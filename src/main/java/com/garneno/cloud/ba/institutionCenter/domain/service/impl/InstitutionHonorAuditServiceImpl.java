/*
 * Reads, batch-saves and deletes audit honors, keyed by institution_id, through MyBatis-Plus query
 * wrappers on InstitutionHonorAuditMapper. Calling the delete first and the save after replaces an
 * institution's whole set.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionHonorAuditMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonorAudit;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 审核机构荣誉；institutionId 为审核机构信息的 id
 */
@Service
public class InstitutionHonorAuditServiceImpl extends ServiceImpl<InstitutionHonorAuditMapper, InstitutionHonorAudit> {

    /**
     * The String id is bound as the institution_id value, and ordering by the generated id returns
     * honors in the order they were inserted.
     */
    public List<InstitutionHonorAudit> queryHonorAuditList(String institutionId) {
        return list(new QueryWrapper<InstitutionHonorAudit>().eq("institution_id", institutionId).orderByAsc("id"));
    }

    /**
     * An empty list has nothing to save and succeeds.
     */
    public boolean saveHonorAudits(List<InstitutionHonorAudit> institutionHonorAuditList) {
        // For null or empty input the || short-circuits, saveBatch is never called and true is
        // returned.
        return CollectionUtils.isEmpty(institutionHonorAuditList) || saveBatch(institutionHonorAuditList);
    }

    /**
     * Succeeds also when the institution has no honors.
     */
    public boolean deleteHonorAudits(String institutionId) {
        // delete returns a count that cannot be negative, so the result is true whenever no
        // exception is thrown, even for zero rows.
        return baseMapper.delete(new QueryWrapper<InstitutionHonorAudit>().eq("institution_id", institutionId)) >= 0;
    }
}
