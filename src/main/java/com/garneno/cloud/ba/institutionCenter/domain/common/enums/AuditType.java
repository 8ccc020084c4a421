/*
 * Holds one audit-mode constant, code 1; with no lookup by code, a stored integer must be compared
 * with getType() directly.
 */
package com.garneno.cloud.ba.institutionCenter.domain.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 审核方式；AUTO 以外的方式均为人工审核
 */
@Getter
@AllArgsConstructor
public enum AuditType {
    AUTO(1, "自动审核");

    private final Integer type;
    private final String desc;
}
