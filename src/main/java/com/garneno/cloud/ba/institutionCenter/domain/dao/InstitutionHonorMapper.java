package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonor;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InstitutionHonorMapper extends BaseMapper<InstitutionHonor> {

    /**
     * The honor types in use, one row a type with only honorWordType set.
     */
    List<InstitutionHonor> selectHonorWordType();

    /**
     * Deletes the honors of the listed institutions; an empty list deletes nothing.
     */
    void delByInstitutionIds(@Param("institutionIds") List<Long> institutionIds);
}
