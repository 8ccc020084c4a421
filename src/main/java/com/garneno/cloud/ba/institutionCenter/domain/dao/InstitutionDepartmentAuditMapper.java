/*
 * Gives MyBatis-Plus CRUD access to the institution_department_audit table.
 */
package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartmentAudit;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InstitutionDepartmentAuditMapper extends BaseMapper<InstitutionDepartmentAudit> {
}
