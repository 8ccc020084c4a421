package com.garneno.jk.intelligence.range.api;

import com.garneno.jk.common.api.BaseResponse;
import com.garneno.jk.common.api.PageResponse;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;
import com.garneno.jk.intelligence.range.response.OpenDataResp;

import java.util.List;

/**
 * Stand-in for the dictionary (master data) server's API; StandInOpenMasterDataApi implements it.
 */
public interface OpenMasterDataApi {

    BaseResponse<PageResponse<OpenDataResp>> openPageSearch(OpenMasterDataQueryReq req);

    BaseResponse<List<OpenDataResp>> hierarchicalQueries(OpenMasterDataQueryReq req);
}
