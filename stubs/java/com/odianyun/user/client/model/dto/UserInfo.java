package com.odianyun.user.client.model.dto;

import lombok.Data;

/**
 * Stand-in for the sign-in's user information.
 */
@Data
public class UserInfo {
    private String username;
}
