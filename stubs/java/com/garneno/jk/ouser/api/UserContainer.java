package com.garneno.jk.ouser.api;

import com.odianyun.user.client.model.dto.UserInfo;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the sign-in: the signed-in user is read from the current request's headers
 * X-User-Id and X-User-Name; each getter gives null when its header is absent.
 */
public class UserContainer {

    public static Long getUserId() {
        String userId = header("X-User-Id");
        return userId == null ? null : Long.valueOf(userId);
    }

    public static UserInfo getUserInfo() {
        String username = header("X-User-Name");
        if (username == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUsername(username);
        return userInfo;
    }

    private static String header(String name) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return null;
        }
        HttpServletRequest request = attributes.getRequest();
        return request.getHeader(name);
    }
}
