/*
 * Declares MyBatis-Plus data access for InstitutionInfo: two list-and-count query pairs that share
 * the InstitutionInfoVO filter, and a lookup of the largest institution code number.
 */
package com.garneno.cloud.ba.institutionCenter.domain.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfo;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InstitutionInfoMapper extends BaseMapper<InstitutionInfo> {

    List<InstitutionInfoBo> queryPage(InstitutionInfoVO vo);
    /**
     * Takes the same VO as queryPage, so both can be run with one filter to give a page and its
     * total.
     */
    Integer selectCount(InstitutionInfoVO vo);

    List<InstitutionInfoBo> selectPage(InstitutionInfoVO vo);
    Integer selectPageCount(InstitutionInfoVO vo);

    Long getInstitutionInfoCodeMaxNum();


}
