/*
 * Handles a request to review an institution. It reads the current user's id from UserContainer
 * and asks OdyUserClient for that user's sysCode. It requires a data object in the reply, then
 * stamps the VO with the reviewer's id and username before passing it to IInstitutionAuditService.
 * Each early exit returns a Result.failure instead of calling the service.
 */
package com.garneno.cloud.ba.institutionCenter.appliction.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dayu.cloud.annotation.RestApi;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.api.InstitutionAuditClient;
import com.garneno.cloud.ba.institutionCenter.domain.client.OdyUserClient;
import com.garneno.cloud.ba.institutionCenter.domain.entity.OdyUser;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionAuditService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;
import com.garneno.jk.ouser.api.UserContainer;
import com.odianyun.user.client.model.dto.UserInfo;

import io.swagger.annotations.Api;

import java.util.HashMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 审核机构 前端控制器
 */
@RestApi
@RestController
@Api(tags = "审核机构信息")
public class InstitutionAuditController implements InstitutionAuditClient {
    private static final Logger log = LoggerFactory.getLogger(InstitutionAuditController.class);
    @Autowired
    private IInstitutionAuditService institutionAuditService;

    @Resource
    private OdyUserClient odyUserClient;

    /**
     * 审核机构
     */
    @Override
    public Result examineInstitution(InstitutionAuditVO institutionAuditVO) throws BusinessException {
        Long userId = UserContainer.getUserId();
        log.info("userId===" + userId);
        // Spring's StringUtils.isEmpty(Object) is true only for null or an empty String, so for a
        // Long this rejects just a missing user id.
        if (StringUtils.isEmpty(userId)) {
            return Result.failure("用户信息有误！");
        }

        OdyUser odyUser = new OdyUser();
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", String.valueOf(userId));
        odyUser.setData(data);
        // The user id is sent as a string under the key userId inside the request's data map, and
        // the reply comes back as JSON text that is parsed on the next line.
        String code = odyUserClient.querySysCode(odyUser);
        JSONObject jsonOb = (JSONObject) JSON.parse(code);

        JSONObject replyData = jsonOb.getJSONObject("data");
        // A reply without a data object is reported as a token error, and the review stops before
        // any auditor fields are set.
        if( null ==  replyData){
            return Result.failure("token有误");
        }
        // The sysCode is read from the reply's data object and is only logged in this method.
        String sysCode = replyData.getString("sysCode");

        log.info("sysCode===" + sysCode);
        UserInfo userInfo = UserContainer.getUserInfo();
        log.info("userInfo===" + userInfo);
        if (StringUtils.isEmpty(userInfo)) {
            return Result.failure("用户信息有误！");
        }
        // The auditor id and name come from the request context and overwrite whatever the caller
        // put into the VO.
        institutionAuditVO.setAuditerId(userId.toString());
        institutionAuditVO.setAuditerName(userInfo.getUsername());

        return institutionAuditService.examineInstitution(institutionAuditVO);
    }

}
