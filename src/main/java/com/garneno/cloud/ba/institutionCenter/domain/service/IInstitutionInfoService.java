/*
 * Service contract for the main institution records, adding to IService operations: dictionary
 * queries that turn a master-data request into generic OpenDataResp entries, name resolution from
 * a dictionary type and code, paged institution listings, a detail view found by institution code
 * and name, and saving of an approved audit submission. InstitutionAuditServiceImpl calls save
 * once an examination succeeds, passing institution, honor and department data assembled from the
 * audit tables.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfo;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;
import com.garneno.jk.intelligence.range.response.OpenDataResp;

import java.util.List;

public interface IInstitutionInfoService extends IService<InstitutionInfo> {
    /**
     * 通用查询
     *
     * @param openMasterDataQueryReq 查询条件{@link OpenMasterDataQueryReq }
     * @return 返回通用字典数据类型{@link OpenDataResp }
     */
    List<OpenDataResp> queryDict(OpenMasterDataQueryReq openMasterDataQueryReq);

    /**
     * 通用查询
     *
     * @param openMasterDataQueryReq 查询条件{@link OpenMasterDataQueryReq }
     * @return 返回通用字典数据类型{@link OpenDataResp }
     */
    List<OpenDataResp> queryCityDict(OpenMasterDataQueryReq openMasterDataQueryReq);

    /**
     * @return java.lang.String
     * @params [dictType, dictCode]
     */
    String getDictName(String dictType, String dictCode);

    /**
     * @Description 机构信息分页列表
     *
     * @param vo
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo>
     */
    IPage<InstitutionInfoBo> queryPage(InstitutionInfoVO vo) throws Exception;
    /**
     * Paged like queryPage over the same InstitutionInfoVO filter, but declares no checked
     * exception.
     */
    IPage<InstitutionInfoBo> queryPageUsableOrg(InstitutionInfoVO vo);

    /**
     * @Description 机构详情（组装科室、荣誉信息）
     *
     * @param institutionCode
     * @param institutionName
     * @return
     */
    InstitutionInfoDetail queryDetail(String institutionCode, String institutionName) throws Exception;


    /**
     * Takes the institution VO plus optional honor and department VO lists; the audit service
     * leaves those lists unset when it finds no honor or department audit rows.
     */
    void save(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws Exception;



}
