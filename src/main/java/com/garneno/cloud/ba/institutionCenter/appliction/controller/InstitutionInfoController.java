/*
 * Serves the endpoints for basic institution information. Each endpoint hands off to
 * IInstitutionInfoService and wraps the service's return value in Result.success. They cover the
 * dictionary lookups for provinces and hospital levels and for cities and counties, saving an
 * institution, two paging queries and a detail lookup. Exceptions from the service are not caught
 * here, so they reach the caller.
 */
package com.garneno.cloud.ba.institutionCenter.appliction.controller;

import com.alibaba.fastjson.JSONObject;
import com.dayu.cloud.annotation.RestApi;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.api.InstitutionInfoClient;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 机构基本信息 前端控制器
 */
@RestApi
@RestController
@Api(tags = "机构信息 前端控制器")
public class InstitutionInfoController implements InstitutionInfoClient {

    @Autowired
    private IInstitutionInfoService institutionInfoService;

    /**
     * 字典查询（省-医院等级）
     */
    public Result queryDict(OpenMasterDataQueryReq openMasterDataQueryReq) {
        return Result.success(institutionInfoService.queryDict(openMasterDataQueryReq));
    }

    /**
     * 动态查询（市-县）
     */
    public Result queryCityDict(OpenMasterDataQueryReq openMasterDataQueryReq) {
        return Result.success(institutionInfoService.queryCityDict(openMasterDataQueryReq));
    }

    @Override
    public Result save(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws Exception {
        // Saving returns a success result with no payload, and a failure shows up only as a thrown
        // exception.
        institutionInfoService.save(institutionInfoAuditDetails);
        return Result.success();
    }

    @Override
    public Result<InstitutionInfoBo> queryPage(@Valid InstitutionInfoVO vo) throws Exception {
        return Result.success(institutionInfoService.queryPage(vo));
    }

    @Override
    public Result<InstitutionInfoBo> queryPageUsableOrg(@Valid InstitutionInfoVO vo) {
        // This endpoint has the same response shape as queryPage but is served by the service's
        // queryPageUsableOrg.
        return Result.success(institutionInfoService.queryPageUsableOrg(vo));
    }

    @Override
    public Result<InstitutionInfoDetail> queryDetail(InstitutionInfoVO vo) throws Exception {
        // The detail is looked up by institution code and institution name together.
        InstitutionInfoDetail institutionInfoDetail = institutionInfoService.queryDetail(vo.getInstitutionCode(), vo.getInstitutionName());
        // The detail is not returned directly: it is nested under the key currentDate in a JSON
        // object, so clients find it there inside the result payload.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentDate", institutionInfoDetail);
        return Result.success(jsonObject);
    }
}
