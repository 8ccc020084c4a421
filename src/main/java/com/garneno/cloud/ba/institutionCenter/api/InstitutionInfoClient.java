/*
 * Declares the endpoints under /institutionInfo for approved institutions. They offer dictionary
 * lookups, saving an institution from the same details shape used for audit submissions, and paged
 * or single queries that all take an InstitutionInfoVO filter.
 */
package com.garneno.cloud.ba.institutionCenter.api;

import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 机构信息接口
 */
@RequestMapping("/institutionInfo")
public interface InstitutionInfoClient {

    /**
     * Both dictionary queries take the same request type, so only the path tells a general lookup
     * from a city lookup.
     */
    @PostMapping("/queryDict")
    Result queryDict(@RequestBody OpenMasterDataQueryReq openMasterDataQueryReq);

    @PostMapping("/queryCityDict")
    Result queryCityDict(@RequestBody OpenMasterDataQueryReq openMasterDataQueryReq);

    @PostMapping("/save")
    Result save(@RequestBody InstitutionInfoAuditDetails institutionInfoAuditDetails) throws Exception;

    /**
     * Paging comes from the p and size fields of the body, which stay 1 and 10 when the JSON omits
     * them.
     */
    @PostMapping("/queryPage")
    Result<InstitutionInfoBo> queryPage(@RequestBody InstitutionInfoVO vo) throws Exception;

    @PostMapping("/queryPageUsableOrg")
    Result<InstitutionInfoBo> queryPageUsableOrg(@RequestBody InstitutionInfoVO vo);

    /**
     * The result nests the institution, its honors grouped by type and its department tree.
     */
    @PostMapping("/queryDetail")
    Result<InstitutionInfoDetail> queryDetail(@RequestBody InstitutionInfoVO vo) throws Exception;
}
