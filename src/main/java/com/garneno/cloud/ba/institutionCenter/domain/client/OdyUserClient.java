/*
 * Calls the user center over HTTP at the URL taken from the ody.user.url property. The raw
 * response text is returned as a String, so callers parse the JSON themselves.
 */
package com.garneno.cloud.ba.institutionCenter.domain.client;

import com.garneno.cloud.ba.institutionCenter.domain.entity.OdyUser;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户中心：按 userId 查询用户的系统编码，应答为 {"data":{"sysCode":"..."}}
 */
@FeignClient(name = "odyUserClient", url = "${ody.user.url}")
public interface OdyUserClient {

    /**
     * The request body is an OdyUser whose data map carries the user id.
     */
    @PostMapping("/ouser/querySysCode")
    String querySysCode(@RequestBody OdyUser odyUser);
}
