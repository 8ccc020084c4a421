/*
 * Tests the main-table institution endpoints: dictionary lookups, saving a record as an approval
 * would, numbering of new codes, channel-limited paging, the unrestricted usable-org page and
 * details. A save is matched to an existing institution by name. A known name overwrites that
 * institution and replaces its honors and department tree, while a new name gets the next code
 * after the highest H number. Saving a known name from another channel adds a channel relation, so
 * the institution appears for users of both channels.
 */
package com.garneno.cloud.ba.institutionCenter;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class InstitutionInfoControllerTest extends ApiTest {

    /** The details of a save: honors grouped by type, as an approval hands them on. */
    private static String details(String name, String channel) {
        // Adds a channelSourceName of "name of" plus the channel just before the channel code,
        // which the page later returns as sourceName. Honors are nested in one group per type.
        return """
                {"institutionInfoAuditVO":%s,
                 "institutionHonorAuditVOList":[
                  {"honorWordType":1,"institutionHonorVOList":[{"honorWordType":1,"honorWord":"心内科重点专科"}]},
                  {"honorWordType":2,"institutionHonorVOList":[{"honorWordType":2,"honorWord":"文明单位"}]}],
                 "institutionDepartmentAuditVOList":%s}
                """.formatted(institution(name, channel, 0).replace("\"channelSourceCode\"", "\"channelSourceName\":\"name of " + channel + "\",\"channelSourceCode\""), DEPARTMENTS);
    }

    /**
     * Fails the test at once unless the save answers with code 0; no user is sent.
     */
    private ResultActions save(String json) throws Exception {
        return postJson("/institutionInfo/save", json, null).andExpect(jsonPath("$.code").value(0));
    }

    private ResultActions queryPage(String p, String userId) throws Exception {
        // p is the page number, and size 1 puts one institution on each page.
        return postJson("/institutionInfo/queryPage", "{\"p\":" + p + ",\"size\":1}", userId);
    }

    @Test
    void queryDictListsTheEntriesOfATable() throws Exception {
        // Without rangeCodes the whole table comes back in its stored order; rangeCodes narrows it
        // to the listed codes.
        postJson("/institutionInfo/queryDict", "{\"codeTableName\":\"D0312003\"}", null)
                .andExpect(jsonPath("$.data[*].name").value(contains("三级甲等", "三级乙等", "二级甲等", "二级乙等", "一级")));
        postJson("/institutionInfo/queryDict", "{\"codeTableName\":\"D0312003\",\"rangeCodes\":[\"21\"]}", null)
                .andExpect(jsonPath("$.data[*].name").value(contains("二级甲等")));
    }

    @Test
    void queryCityDictListsTheChildrenOfACode() throws Exception {
        // Returns the entries whose parent code is listed, here the cities under the given code.
        postJson("/institutionInfo/queryCityDict", "{\"codeTableName\":\"D0303002\",\"rangeCodes\":[\"330000\"]}", null)
                .andExpect(jsonPath("$.data[*].name").value(contains("杭州市", "宁波市")));
    }

    @Test
    void saveStoresInstitutionHonorsDepartmentsAndChannel() throws Exception {
        save(details("A", "IH"));
        save(details("B", "HM"));
        // Codes are handed out in save order, H1 and then H2.
        assertEquals(2, count("SELECT COUNT(*) FROM institution_info WHERE institution_code IN ('H1', 'H2')"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor WHERE institution_id = 1"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_department WHERE parent_id = "
                + "(SELECT id FROM institution_department WHERE institution_id = 1 AND department_name = '内科')"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_channle_relation WHERE institution_id = 2 AND application_code = 'HM'"));

        // the same name overwrites the institution and replaces its honors and department tree
        save(details("A", "IH").replace("\"hospitalLevelCode\":\"31\"", "\"hospitalLevelCode\":\"21\""));
        // Same name A: the row is updated in place, with level 21 replacing 31.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info WHERE institution_name = 'A' AND hospital_level_code = '21'"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_info"));
        // Honors stay at two and departments at four, so the old rows were removed before the new
        // ones were written.
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor WHERE institution_id = 1"));
        assertEquals(4, count("SELECT COUNT(*) FROM institution_department WHERE institution_id = 1"));
        // The existing channel relation is updated rather than a second one being added.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_channle_relation WHERE institution_id = 1 AND update_time IS NOT NULL"));
    }

    @Test
    void newCodeFollowsTheHighestNumber() throws Exception {
        // Numbering goes by number: of H9 and H10 the highest is 10, which gives H11, whereas text
        // order would have picked H9.
        jdbc.update("INSERT INTO institution_info (institution_code, institution_name) VALUES ('H9', 'X'), ('H10', 'Y')");
        save(details("A", "IH"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info WHERE institution_code = 'H11' AND institution_name = 'A'"));
    }

    @Test
    void eachPartOfASaveIsSkippedOnItsOwn() throws Exception {
        save(details("A", "IH"));
        // without a department list A keeps its departments, and the new channel is still recorded
        save("{\"institutionInfoAuditVO\":" + institution("A", "HM", 0) + ",\"institutionHonorAuditVOList\":[]}");
        // without honors B's departments and channel are still saved
        save("{\"institutionInfoAuditVO\":" + institution("B", "HM", 0) + ",\"institutionDepartmentAuditVOList\":" + DEPARTMENTS + "}");
        // The save without a department list leaves A's departments untouched.
        assertEquals(4, count("SELECT COUNT(*) FROM institution_department WHERE institution_id = 1"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor WHERE institution_id = 1"));
        assertEquals(4, count("SELECT COUNT(*) FROM institution_department WHERE institution_id = 2"));
        // HM_USER sees A, through its new HM relation, and B.
        queryPage("1", HM_USER).andExpect(jsonPath("$.data.total").value(2));
    }

    @Test
    void savingAnotherInstitutionKeepsTheDepartmentsOfTheFirst() throws Exception {
        save(details("A", "IH"));
        save(details("B", "IH"));
        // Replacing departments is limited to the institution being saved, so B's save leaves A's
        // four rows in place.
        assertEquals(4, count("SELECT COUNT(*) FROM institution_department WHERE institution_id = 1"));
    }

    @Test
    void queryPageListsTheInstitutionsOfTheUsersChannel() throws Exception {
        save(details("A", "IH"));
        save(details("A", "HM"));
        save(details("B", "IH"));
        save(details("C", "HM"));
        // A, saved in both IH and HM, is one institution with applicationCode IH,HM, and it keeps
        // IH as its source. IH users see A and B, with A on page 1.
        queryPage("1", IH_USER)
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.records[*].institutionName").value(contains("A")))
                .andExpect(jsonPath("$.data.records[0].applicationCode").value("IH,HM"))
                .andExpect(jsonPath("$.data.records[0].sourceCode").value("IH"))
                .andExpect(jsonPath("$.data.records[0].sourceName").value("name of IH"))
                .andExpect(jsonPath("$.data.records[0].institutionTypeName").value("综合医院"))
                .andExpect(jsonPath("$.data.records[0].institutionWayName").value("非营利性"));
        queryPage("2", IH_USER).andExpect(jsonPath("$.data.records[*].institutionName").value(contains("B")));
        // HM users see A and C, with C on page 2.
        queryPage("2", HM_USER).andExpect(jsonPath("$.data.records[*].institutionName").value(contains("C")));
    }

    @Test
    void queryPageRefusesAMissingOrUnknownUser() {
        for (String userId : new String[]{null, UNKNOWN_USER}) {
            // Here a missing user and an unknown user fail the same way, as an exception thrown
            // from the request rather than a message.
            Exception e = assertThrows(Exception.class, () -> queryPage("1", userId));
            assertEquals("token有误", e.getCause().getMessage());
        }
    }

    @Test
    void queryPageUsableOrgFillsEveryDictionaryName() throws Exception {
        save(details("A", "IH"));
        save(details("B", "HM"));
        // Needs no user and lists the institutions of every channel; page 2 of size 1 holds B.
        postJson("/institutionInfo/queryPageUsableOrg", "{\"p\":2,\"size\":1}", null)
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.records[*].institutionName").value(contains("B")))
                .andExpect(jsonPath("$.data.records[0].institutionTypeName").value("综合医院"))
                .andExpect(jsonPath("$.data.records[0].institutionWayName").value("非营利性"))
                .andExpect(jsonPath("$.data.records[0].hospitalTypeName").value("专科医院"))
                .andExpect(jsonPath("$.data.records[0].hospitalLevelName").value("三级甲等"))
                .andExpect(jsonPath("$.data.records[0].fromTypeName").value("渠道推送"))
                .andExpect(jsonPath("$.data.records[0].servicerTypeName").value("医疗机构"))
                .andExpect(jsonPath("$.data.records[0].relationTypeName").value("签约机构"));
    }

    @Test
    void queryDetailGroupsHonorsAndBuildsTheDepartmentTree() throws Exception {
        save(details("A", "IH"));
        save(details("B", "IH"));
        // Looks the institution up by code and name. The top-level honor list holds the groups,
        // and each group holds its honors.
        postJson("/institutionInfo/queryDetail", "{\"institutionCode\":\"H2\",\"institutionName\":\"B\"}", null)
                .andExpect(jsonPath("$.data.currentDate.institutionInfoAuditVO.hospitalLevelName").value("三级甲等"))
                .andExpect(jsonPath("$.data.currentDate.institutionHonorAuditVOList[*].honorWord").value(contains("重点专科", "荣誉称号")))
                .andExpect(jsonPath("$.data.currentDate.institutionHonorAuditVOList[1].institutionHonorVOList[*].honorWord").value(contains("文明单位")))
                .andExpect(jsonPath("$.data.currentDate.institutionDepartmentAuditVOList[*].departmentName").value(contains("内科", "外科")))
                .andExpect(jsonPath("$.data.currentDate.institutionDepartmentAuditVOList[0].institutionDepartmentVOList[*].departmentName")
                        .value(contains("心内科", "呼吸内科")));
        // A name with no institution makes the request throw rather than answer with a message.
        Exception e = assertThrows(Exception.class, () -> postJson("/institutionInfo/queryDetail", "{\"institutionName\":\"Z\"}", null));
        assertEquals("机构信息不存在！", e.getCause().getMessage());
    }
}
