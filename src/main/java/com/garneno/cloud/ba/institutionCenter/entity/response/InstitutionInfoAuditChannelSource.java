/*
 * Code and name pair of one channel source, as it is returned to clients.
 */
package com.garneno.cloud.ba.institutionCenter.entity.response;

import lombok.Data;

/**
 * 渠道来源
 */
@Data
public class InstitutionInfoAuditChannelSource {
    private String channelSourceCode;
    private String channelSourceName;
}
