/*
 * Request body for the user-center lookup: a string map that is serialized as the JSON data
 * object.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import java.util.Map;

import lombok.Data;

/**
 * 用户中心查询参数，data 中放 userId
 */
@Data
public class OdyUser {
    private Map<String, String> data;
}
