package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InstitutionDepartmentMapper extends BaseMapper<InstitutionDepartment> {

    /**
     * Deletes the institution's departments whose name is in the list; an empty list deletes nothing.
     */
    void delByDeptNameList(@Param("institutionId") Long institutionId, @Param("deptNameList") List<String> deptNameList);
}
