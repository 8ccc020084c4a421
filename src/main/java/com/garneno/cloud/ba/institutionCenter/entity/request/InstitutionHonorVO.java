/*
 * Recursive type: the child list holds more InstitutionHonorVO items, the same type as the group
 * itself.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import java.util.List;

import lombok.Data;

/**
 * 按类型分组的机构荣誉
 */
@Data
public class InstitutionHonorVO {
    private Long institutionId;
    private Integer honorWordType;
    private String honorWord;
    private List<InstitutionHonorVO> institutionHonorVOList;
}
