/*
 * Serves the review endpoints for institution information: submitting a new or changed
 * institution, paging review records, fetching one record's details and listing channel sources.
 * Submitting and paging adjust the request before handing it to IInstitutionInfoAuditService. The
 * details and channel-source endpoints pass straight through. Paging resolves the caller's sysCode
 * through OdyUserClient in the same way as the institution review endpoint and uses it as the
 * default channel source code.
 */
package com.garneno.cloud.ba.institutionCenter.appliction.controller;

import com.alibaba.excel.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dayu.cloud.annotation.RestApi;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.api.InstitutionInfoAuditClient;
import com.garneno.cloud.ba.institutionCenter.domain.client.OdyUserClient;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.ChannelSource;
import com.garneno.cloud.ba.institutionCenter.domain.entity.OdyUser;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoAuditService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;
import com.garneno.jk.ouser.api.UserContainer;

import io.swagger.annotations.Api;

import java.util.HashMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 审核机构信息 前端控制器
 */
@RestApi
@RestController
@Api(tags = "审核机构信息")
public class InstitutionInfoAuditController implements InstitutionInfoAuditClient {
    private static final Logger log = LoggerFactory.getLogger(InstitutionInfoAuditController.class);
    @Autowired
    private IInstitutionInfoAuditService institutionInfoAuditService;

    @Resource
    private OdyUserClient odyUserClient;

    /**
     * 新增/修改机构
     */
    @Override
    public Result addAuditInstitution(InstitutionInfoAuditDetails institutionInfoAudit) throws BusinessException {
        // The channel source name is filled in only when a code is given and the name is empty,
        // using the description of the matching ChannelSource entry. A name the caller already
        // sent is kept. The nested VO must be non-null because it is dereferenced here.
        if (!StringUtils.isEmpty(institutionInfoAudit.getInstitutionInfoAuditVO().getChannelSourceCode()) && StringUtils.isEmpty(institutionInfoAudit.getInstitutionInfoAuditVO().getChannelSourceName())) {
            ChannelSource codeName = ChannelSource.getByType(institutionInfoAudit.getInstitutionInfoAuditVO().getChannelSourceCode());
            institutionInfoAudit.getInstitutionInfoAuditVO().setChannelSourceName(codeName.getDesc());
        }
        return institutionInfoAuditService.addAuditInstitution(institutionInfoAudit);
    }

    @Override
    public Result queryAuditInstitutionInfo(InstitutionInfoAuditVO institutionInfoAuditVO, Integer current, Integer size) {
        Long userId = UserContainer.getUserId();
        log.info("userId===" + userId);
        // Spring's isEmpty(Object) is true only for null or an empty String, so this rejects only
        // a missing user id.
        if (org.springframework.util.StringUtils.isEmpty(userId)) {
            return Result.failure("用户信息有误！");
        }

        OdyUser odyUser = new OdyUser();
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", String.valueOf(userId));
        odyUser.setData(data);
        // The request carries the user id under the key userId, and the JSON reply is expected to
        // hold the sysCode inside a data object.
        String code = odyUserClient.querySysCode(odyUser);
        JSONObject jsonOb = (JSONObject) JSON.parse(code);

        JSONObject replyData = jsonOb.getJSONObject("data");
        // A reply without a data object ends the search with a token error before the service is
        // called.
        if( null ==  replyData){
            return Result.failure("token有误");
        }
        String sysCode = replyData.getString("sysCode");

        log.info("sysCode===" + sysCode);

        // When the filter has no channel source code, the caller's own sysCode is used, so a
        // caller whose sysCode is X searches channel X. A code the caller supplies wins.
        if (org.springframework.util.StringUtils.isEmpty(institutionInfoAuditVO.getChannelSourceCode())) {
            institutionInfoAuditVO.setChannelSourceCode(sysCode);
        }
        // The current and size values are passed to the service unchanged.
        return institutionInfoAuditService.queryAuditInstitutionInfo(institutionInfoAuditVO, current, size);
    }

    @Override
    public Result queryAuditInstitutionDetails(String institutionId) {
        return institutionInfoAuditService.queryAuditInstitutionDetails(institutionId);
    }

    @Override
    public Result getChannelSource() {
        return institutionInfoAuditService.getChannelSource();
    }
}
