/*
 * Gives MyBatis-Plus CRUD access to the institution_audit table.
 */
package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionAudit;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InstitutionAuditMapper extends BaseMapper<InstitutionAudit> {
}
