/*
 * Gives MyBatis-Plus CRUD access to the institution_channle_relation table.
 */
package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionChannleRelation;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InstitutionChannleRelationMapper extends BaseMapper<InstitutionChannleRelation> {
}
