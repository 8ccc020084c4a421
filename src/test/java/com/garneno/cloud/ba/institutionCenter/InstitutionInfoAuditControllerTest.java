/*
 * Covers the audit side of institution records: submissions land in audit tables, are listed with
 * paging and filters, are shown in detail beside any existing main record, and are edited through
 * the service. A submission with 0 as its third argument stays pending with status 1 and writes
 * nothing to the main tables; with 1 it is approved at once and copied there. Without a channel
 * filter, the list holds only the records of the requesting user's channel. The details and
 * channel-list requests send no user. updateAuditInstitution is called on the service directly and
 * finds its record by institution code.
 */
package com.garneno.cloud.ba.institutionCenter;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoAuditService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.imedcloud.common.protocol.Result;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

class InstitutionInfoAuditControllerTest extends ApiTest {

    /**
     * Called directly rather than over HTTP, so its Result is checked without a JSON envelope.
     */
    @Autowired
    private IInstitutionInfoAuditService institutionInfoAuditService;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Always asks for page 1 of size 10; filter is the raw JSON body.
     */
    private ResultActions queryList(String filter, String userId) throws Exception {
        return postJson("/institutionInfoAudit/queryAuditInstitutionInfo?current=1&size=10", filter, userId);
    }

    /**
     * Sends no user, so the details lookup works without one.
     */
    private ResultActions details(String institutionId) throws Exception {
        return mvc.perform(get("/institutionInfoAudit/queryAuditInstitutionDetails").param("institutionId", institutionId));
    }

    @Test
    void manualSubmissionIsStoredInReport() throws Exception {
        submit("A", "IH", 0).andExpect(jsonPath("$.data").value("添加机构信息成功"));
        // Status 1 marks the record as pending, and the channel's name is stored as its source.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_audit WHERE audit_status = 1 AND source_name = '互联网医院'"));
        // The picture list is stored as one comma-joined string; the details request returns it as
        // an array again.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info_audit WHERE audit_id = 1 AND channel_source_name = '互联网医院'"
                + " AND other_lincese_pic = 'a.png,b.png'"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor_audit WHERE institution_id = 1"));
        // The two children point at the audit copy of their parent, so the tree is kept.
        assertEquals(2, count("SELECT COUNT(*) FROM institution_department_audit WHERE institution_id = 1 AND parent_id = "
                + "(SELECT id FROM institution_department_audit WHERE department_name = '内科')"));
        assertEquals(0, count("SELECT COUNT(*) FROM institution_info"));
    }

    @Test
    void aNameStillInReportIsRefusedForThatChannelOnly() throws Exception {
        submit("A", "IH", 0);
        // A second submission of the same name in the same channel is refused while the first one
        // is pending.
        submit("A", "IH", 0).andExpect(jsonPath("$.message").value("新增机构信息失败，已存在机构信息"));
        // The same name in another channel is accepted.
        submit("A", "HM", 0).andExpect(jsonPath("$.code").value(0));
        // Rejecting every record frees the name, so IH may submit A again.
        jdbc.update("UPDATE institution_audit SET audit_status = 3");
        submit("A", "IH", 0).andExpect(jsonPath("$.code").value(0));
        // There are three rows: A in IH, A in HM and the resubmitted A; the refused submission is
        // not stored.
        assertEquals(3, count("SELECT COUNT(*) FROM institution_info_audit"));
    }

    @Test
    void automaticSubmissionIsApprovedIntoTheMainTables() throws Exception {
        // A third argument of 1 approves the record on submission, so the main tables fill without
        // a call to examine.
        submit("A", "IH", 1).andExpect(jsonPath("$.code").value(0));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_audit WHERE audit_status = 2"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info WHERE institution_name = 'A'"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor"));
        // Four rows: the whole department tree, parents and children.
        assertEquals(4, count("SELECT COUNT(*) FROM institution_department"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_channle_relation WHERE application_code = 'IH'"));
    }

    @Test
    void queryAuditInstitutionInfoPagesTheUsersChannel() throws Exception {
        submit("A", "IH", 0);
        submit("B", "IH", 0);
        submit("C", "HM", 0);
        // IH holds A and B, and C is in HM. Page 2 of size 1 returns A, so B is listed first.
        postJson("/institutionInfoAudit/queryAuditInstitutionInfo?current=2&size=1", "{}", IH_USER)
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.records[*].institutionName").value(contains("A")))
                .andExpect(jsonPath("$.data.records[0].auditStatus").value(1));
    }

    @Test
    void queryAuditInstitutionInfoAppliesEachFilter() throws Exception {
        submit("A", "IH", 0);
        submit("B", "IH", 1);
        submit("C", "HM", 0);
        // Each row pairs a JSON filter with the one name it must return. Comma-separated values
        // match any of the listed channels or codes, and channelSourceName matches part of the
        // name. auditStatus 1 drops B, which was approved on submission. The time range together
        // with HM leaves only C. An explicit channel filter reaches HM records even for IH_USER.
        String[][] filterAndNames = {
                {"{\"channelSourceCode\":\"IH,HM\",\"institutionName\":\"B\"}", "B"},
                {"{\"channelSourceCode\":\"HM\",\"channelSourceName\":\"健康\"}", "C"},
                {"{\"institutionCode\":\"C-A,C-B\",\"auditStatus\":1}", "A"},
                {"{\"serviceLicenceNo\":\"LIC-B\",\"auditerType\":1}", "B"},
                {"{\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2999-01-01 00:00:00\",\"channelSourceCode\":\"HM\"}", "C"}};
        for (String[] filter : filterAndNames) {
            queryList(filter[0], IH_USER).andExpect(jsonPath("$.data.records[*].institutionName").value(contains(filter[1])));
        }
        // An end time before every submission leaves no data.
        queryList("{\"endTime\":\"2000-01-01 00:00:00\"}", IH_USER).andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void queryAuditInstitutionInfoRefusesAMissingOrUnknownUser() throws Exception {
        queryList("{}", null).andExpect(jsonPath("$.message").value("用户信息有误！"));
        // A missing user and an unknown user get different messages.
        queryList("{}", UNKNOWN_USER).andExpect(jsonPath("$.message").value("token有误"));
    }

    @Test
    void queryAuditInstitutionDetailsFillsNamesBesideTheCurrentInstitution() throws Exception {
        submit("A", "IH", 0);
        // Path prefix for the new record's main fields in the details response.
        String vo = "$.data.newInstitutionInfoAuditDetails.institutionInfoAuditVO.";
        // Codes stored on the record come back with their dictionary names filled in.
        details("1").andExpect(jsonPath(vo + "provinceName").value("浙江省"))
                .andExpect(jsonPath(vo + "cityName").value("杭州市"))
                .andExpect(jsonPath(vo + "areaName").value("西湖区"))
                .andExpect(jsonPath(vo + "hospitalLevelName").value("三级甲等"))
                .andExpect(jsonPath(vo + "otherLincesePic").value(contains("a.png", "b.png")))
                .andExpect(jsonPath("$.data.newInstitutionInfoAuditDetails.institutionHonorAuditVOList[*].honorWord")
                        .value(contains("重点专科", "荣誉称号")))
                .andExpect(jsonPath("$.data.newInstitutionInfoAuditDetails.institutionDepartmentAuditVOList[0].institutionDepartmentVOList[*].departmentName")
                        .value(contains("心内科", "呼吸内科")))
                .andExpect(jsonPath("$.data.oldInstitutionInfoDetail").isEmpty());
        // Approving A in HM puts A into the main tables as H1. The details of record 1 then show
        // that main record as the old side.
        submit("A", "HM", 1);
        details("1").andExpect(jsonPath("$.data.oldInstitutionInfoDetail.institutionInfoAuditVO.institutionCode").value("H1"));
        // An id with no audit record gives a failure message rather than an exception.
        details("9").andExpect(jsonPath("$.message").value("查询审核机构详情信息失败，不存在机构信息"));
    }

    @Test
    void getChannelSourceListsTheChannelsSeen() throws Exception {
        submit("A", "IH", 0);
        submit("B", "IH", 0);
        submit("C", "HM", 0);
        // Three submissions over two channels yield one entry per channel.
        mvc.perform(get("/institutionInfoAudit/getChannelSource"))
                .andExpect(jsonPath("$.data[*].channelSourceName").value(containsInAnyOrder("互联网医院", "健康管理平台")));
    }

    @Test
    void updateAuditInstitutionReplacesHonorsAndDepartments() throws Exception {
        submit("A", "IH", 0);
        // The record is found by its institutionCode, C-A.
        Result result = institutionInfoAuditService.updateAuditInstitution(objectMapper.readValue("""
                {"institutionInfoAuditVO":{"institutionCode":"C-A","institutionName":"A2"},
                 "institutionHonorAuditVOList":[{"honorWordType":3,"honorWord":"JCI认证"}],
                 "institutionDepartmentAuditVOList":[{"departmentName":"儿科","departmentLevel":1}]}
                """, InstitutionInfoAuditDetails.class));
        assertEquals(0, result.getCode());
        // The name changes, while the hospital level, absent from the update, keeps its earlier
        // value 31.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info_audit WHERE institution_name = 'A2' AND hospital_level_code = '31'"));
        // Honors and departments are replaced, not added to: one of each remains, tied to
        // institution 1.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_honor_audit"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_honor_audit WHERE institution_id = 1 AND honor_word_type = 3"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_department_audit"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_department_audit WHERE institution_id = 1 AND department_name = '儿科'"));
    }

    @Test
    void updateAuditInstitutionWithoutHonorsOrDepartments() throws Exception {
        submit("A", "IH", 0);
        InstitutionInfoAuditDetails update = objectMapper.readValue("""
                {"institutionInfoAuditVO":{"institutionCode":"C-A","institutionName":"A2"},
                 "institutionHonorAuditVOList":[],"institutionDepartmentAuditVOList":[]}
                """, InstitutionInfoAuditDetails.class);
        assertEquals(0, institutionInfoAuditService.updateAuditInstitution(update).getCode());
        // Repeating the update with empty lists still succeeds, even though there is nothing left
        // to delete.
        assertEquals(0, institutionInfoAuditService.updateAuditInstitution(update).getCode());
        // Empty lists clear both the honors and the departments.
        assertEquals(0, count("SELECT COUNT(*) FROM institution_honor_audit") + count("SELECT COUNT(*) FROM institution_department_audit"));
        update.getInstitutionInfoAuditVO().setInstitutionCode("C-Z");
        // An unknown code gives a failure Result with a message, not an exception.
        assertEquals("修改机构审核信息失败，未查询到机构信息", institutionInfoAuditService.updateAuditInstitution(update).getMessage());
    }
}
