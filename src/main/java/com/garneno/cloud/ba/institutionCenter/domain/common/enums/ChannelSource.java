/*
 * Pairs each channel's system code with its display name and resolves a code back to its constant.
 */
package com.garneno.cloud.ba.institutionCenter.domain.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 渠道来源：用户中心的系统编码（sysCode）与渠道名称
 */
@Getter
@AllArgsConstructor
public enum ChannelSource {
    INTERNET_HOSPITAL("IH", "互联网医院"),
    HEALTH_MANAGEMENT("HM", "健康管理平台");

    private final String type;
    private final String desc;

    /**
     * Searches both constants in turn. A code that matches none, or a null code, returns null:
     * "IH" gives INTERNET_HOSPITAL and "XX" gives null.
     */
    public static ChannelSource getByType(String type) {
        for (ChannelSource channelSource : values()) {
            if (channelSource.type.equals(type)) {
                return channelSource;
            }
        }
        return null;
    }
}
