/*
 * Puts a pending submission beside the saved detail of the same-named institution, each in the
 * shape its own side uses.
 */
package com.garneno.cloud.ba.institutionCenter.entity.request;

import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;

import lombok.Data;

/**
 * 审核机构详情与同名的现有机构详情
 */
@Data
public class InstitutionInfoContrastDetails {
    private InstitutionInfoAuditDetails newInstitutionInfoAuditDetails;
    private InstitutionInfoDetail oldInstitutionInfoDetail;
}
