/*
 * Maps an approved institution in institution_info. Its classification and region fields are
 * stored only as codes, and this entity carries no names.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 机构信息
 */
@Data
@TableName("institution_info")
public class InstitutionInfo {
    /**
     * The database generates the key on insert; other tables refer to an institution by it through
     * institutionId.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String institutionCode;
    private String institutionName;
    private String institutionTypeCode;
    private String hospitalTypeCode;
    private String hospitalLevelCode;
    private String fromTypeCode;
    private String servicerTypeCode;
    private String institutionWayCode;
    private String relationTypeCode;
    /**
     * The region is held as three separate codes, at province, city and area level.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String serviceLicenceNo;
}
