/*
 * Enumerates the three honor categories, with codes 1 to 3, and resolves a code back to its
 * constant.
 */
package com.garneno.cloud.ba.institutionCenter.domain.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 机构荣誉类型
 */
@Getter
@AllArgsConstructor
public enum HonorWordType {
    KEY_SPECIALTY(1, "重点专科"),
    HONOR_TITLE(2, "荣誉称号"),
    CERTIFICATION(3, "资质认证");

    private final Integer type;
    private final String desc;

    /**
     * Integer.equals compares boxed values by value, so 2 yields HONOR_TITLE, while 4 or null
     * yields null.
     */
    public static HonorWordType getByType(Integer type) {
        for (HonorWordType honorWordType : values()) {
            if (honorWordType.type.equals(type)) {
                return honorWordType;
            }
        }
        return null;
    }
}
