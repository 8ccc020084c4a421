/*
 * Declares MyBatis-Plus data access for InstitutionInfoAudit rows, adding three query methods to
 * BaseMapper's generic insert, update, delete and select operations.
 */
package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfoAudit;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InstitutionInfoAuditMapper extends BaseMapper<InstitutionInfoAudit> {


    List<InstitutionInfoAudit> getInstitutionAuditList(Page page, @Param("paramMap") Map<String, Object> paramMap);

    /**
     * Filters arrive in a map bound as paramMap; InstitutionAuditServiceImpl puts only an auditId
     * key in it and uses the first row returned.
     */
    List<InstitutionInfoAudit> getInstitutionAuditInfo(@Param("paramMap") Map<String, Object> paramMap);

     public List<InstitutionInfoAudit> getChannelSource();

}
