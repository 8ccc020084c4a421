/*
 * Maps audit status codes to labels; only codes 1 and 2 have constants, and the enum offers no
 * lookup by code.
 */
package com.garneno.cloud.ba.institutionCenter.domain.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 审核状态；REPORT 与 SUCCESS 以外的状态均为审核未通过
 */
@Getter
@AllArgsConstructor
public enum AuditStatus {
    REPORT(1, "待审核"),
    SUCCESS(2, "审核通过");

    private final Integer type;
    private final String desc;
}
