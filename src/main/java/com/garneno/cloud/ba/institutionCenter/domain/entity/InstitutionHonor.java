/*
 * Maps institution_honor rows: one honor word of one type for one approved institution.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 机构荣誉
 */
@Data
@TableName("institution_honor")
public class InstitutionHonor {
    @TableId(type = IdType.AUTO)
    private Long id;
    private Long institutionId;
    /**
     * This is an integer code that HonorWordType.getByType resolves; codes outside 1 to 3 resolve
     * to null.
     */
    private Integer honorWordType;
    private String honorWord;
}
