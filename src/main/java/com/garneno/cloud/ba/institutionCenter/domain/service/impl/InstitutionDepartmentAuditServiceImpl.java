/*
 * Reads, batch-saves and deletes audit departments, keyed by institution_id, through MyBatis-Plus
 * query wrappers on InstitutionDepartmentAuditMapper. Calling the delete first and the save after
 * replaces an institution's whole set.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionDepartmentAuditMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartmentAudit;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 审核机构科室；institutionId 为审核机构信息的 id
 */
@Service
public class InstitutionDepartmentAuditServiceImpl extends ServiceImpl<InstitutionDepartmentAuditMapper, InstitutionDepartmentAudit> {

    /**
     * The String id is bound as the institution_id value. Ordering by the generated id returns
     * rows in insertion order, so a parent inserted before its children comes first.
     */
    public List<InstitutionDepartmentAudit> queryDepartmentAuditList(String institutionId) {
        return list(new QueryWrapper<InstitutionDepartmentAudit>().eq("institution_id", institutionId).orderByAsc("id"));
    }

    /**
     * An empty list has nothing to save and succeeds.
     */
    public boolean saveDepartmentAudits(List<InstitutionDepartmentAudit> institutionDepartmentAuditList) {
        // For null or empty input the || short-circuits, saveBatch is never called and true is
        // returned.
        return CollectionUtils.isEmpty(institutionDepartmentAuditList) || saveBatch(institutionDepartmentAuditList);
    }

    /**
     * Succeeds also when the institution has no departments.
     */
    public boolean deleteDepartmentAudit(String institutionId) {
        // delete returns the count of removed rows, which cannot be negative, so the result is
        // true whenever no exception is thrown, even for zero rows.
        return baseMapper.delete(new QueryWrapper<InstitutionDepartmentAudit>().eq("institution_id", institutionId)) >= 0;
    }
}
