/*
 * A submitted honor; it can be used flat, one honor per item, or grouped by type.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 机构荣誉；按类型分组时 institutionHonorVOList 为该类型下的荣誉
 */
@Data
public class InstitutionHonorAuditVO {
    private Long institutionId;
    private Integer honorWordType;
    private String honorWord;
    /**
     * Left null when each item is a single honor, as it is in a flat submission list.
     */
    private List<InstitutionHonorAuditChildVO> institutionHonorVOList;
}
