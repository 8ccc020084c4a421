/*
 * A single honor, given as a type code and a word, with no institution id.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import lombok.Data;

/**
 * 某一类型下的荣誉
 */
@Data
public class InstitutionHonorAuditChildVO {
    private Integer honorWordType;
    private String honorWord;
}
