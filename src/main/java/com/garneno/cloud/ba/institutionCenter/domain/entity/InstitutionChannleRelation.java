/*
 * Maps institution_channle_relation, linking an institution id to an application code and name,
 * with an update time.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 录入渠道与机构的关系
 */
@Data
@TableName("institution_channle_relation")
public class InstitutionChannleRelation {
    /**
     * The database generates the key on insert; MyBatis-Plus copies it back into this field.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private Long institutionId;
    private String applicationCode;
    private String applicationName;
    private Date updateTime;
}
