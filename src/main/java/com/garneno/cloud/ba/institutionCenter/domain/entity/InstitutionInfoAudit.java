/*
 * Maps a submitted institution awaiting audit in institution_info_audit. The stored columns hold
 * the submitted codes, the channel and a creation time. Fields marked exist = false are left out
 * of every insert, update and select on this table, so after a load they stay null until other
 * code sets them.
 */
package com.garneno.cloud.ba.institutionCenter.domain.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 机构信息（审核）；审核状态等取自 auditId 指向的审核记录，名称由字典翻译
 */
@Data
@TableName("institution_info_audit")
public class InstitutionInfoAudit {
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Refers to the institution_audit row that holds this submission's audit state.
     */
    private Long auditId;
    private String institutionCode;
    private String institutionName;
    /**
     * The channel code and name are stored on the row as two columns, alongside each other.
     */
    private String channelSourceCode;
    private String channelSourceName;
    private String institutionTypeCode;
    private String hospitalTypeCode;
    private String hospitalLevelCode;
    private String fromTypeCode;
    private String servicerTypeCode;
    private String institutionWayCode;
    private String relationTypeCode;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String serviceLicenceNo;
    /**
     * This is a single String column, while InstitutionInfoAuditVO carries the pictures as a
     * List<String>, so the two must be converted whenever data moves between them.
     */
    private String otherLincesePic;
    private Date createTime;
    /**
     * exist = false keeps MyBatis-Plus from putting this field into SQL; the same holds for every
     * field below.
     */
    @TableField(exist = false)
    private Integer auditStatus;
    @TableField(exist = false)
    private Integer auditerType;
    @TableField(exist = false)
    private Integer auditType;
    @TableField(exist = false)
    private String institutionTypeName;
    @TableField(exist = false)
    private String hospitalTypeName;
    @TableField(exist = false)
    private String hospitalLevelName;
    @TableField(exist = false)
    private String fromTypeName;
    @TableField(exist = false)
    private String servicerTypeName;
    @TableField(exist = false)
    private String institutionWayName;
    @TableField(exist = false)
    private String relationTypeName;
    @TableField(exist = false)
    private String provinceName;
    @TableField(exist = false)
    private String cityName;
    @TableField(exist = false)
    private String areaName;
}
