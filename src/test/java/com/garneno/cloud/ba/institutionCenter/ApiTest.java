package com.garneno.cloud.ba.institutionCenter;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs the whole service on a fixed port (OdyUserClient calls the user-center stand-in over HTTP)
 * against the MariaDB database institution_center_test, emptied before each test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18080", "DB_NAME=institution_center_test"})
@AutoConfigureMockMvc
public abstract class ApiTest {

    /** Signed-in users of the stand-in user center: 1001 belongs to channel IH, 1002 to HM; 9999 is unknown. */
    protected static final String IH_USER = "1001";
    protected static final String HM_USER = "1002";
    protected static final String UNKNOWN_USER = "9999";

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @BeforeEach
    void emptyTables() {
        for (String table : new String[]{"institution_audit", "institution_info_audit", "institution_honor_audit",
                "institution_department_audit", "institution_info", "institution_honor", "institution_department",
                "institution_channle_relation"}) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
    }

    /** POST of a JSON body; userId, when given, signs in as user "alice". */
    protected ResultActions postJson(String path, String json, String userId) throws Exception {
        MockHttpServletRequestBuilder request = post(path).contentType(MediaType.APPLICATION_JSON).content(json);
        if (userId != null) {
            request.header("X-User-Id", userId).header("X-User-Name", "alice");
        }
        return mvc.perform(request);
    }

    protected long count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Long.class, args);
    }

    /** The institution fields of a submission or a save: codes of the stand-in dictionary. */
    protected static String institution(String name, String channel, int auditType) {
        return """
                {"institutionName":"%s","institutionCode":"C-%s","channelSourceCode":"%s","auditType":%d,"auditerType":1,
                 "institutionTypeCode":"A100","hospitalTypeCode":"A300","hospitalLevelCode":"31","fromTypeCode":"2",
                 "servicerTypeCode":"1","institutionWayCode":"1","relationTypeCode":"2","provinceCode":"330000",
                 "cityCode":"330100","areaCode":"330106","serviceLicenceNo":"LIC-%s","otherLincesePic":["a.png","b.png"]}
                """.formatted(name, name, channel, auditType, name);
    }

    /** A department 内科 with two children and a department 外科 without. */
    protected static final String DEPARTMENTS = """
            [{"departmentName":"内科","departmentLevel":1,"institutionDepartmentVOList":[
              {"departmentName":"心内科","departmentLevel":2},{"departmentName":"呼吸内科","departmentLevel":2}]},
             {"departmentName":"外科","departmentLevel":1,"institutionDepartmentVOList":[]}]
            """;

    /** A submission for audit: one honor per item, of two types. */
    protected static String submission(String name, String channel, int auditType) {
        return """
                {"institutionInfoAuditVO":%s,
                 "institutionHonorAuditVOList":[{"honorWordType":1,"honorWord":"心内科重点专科"},{"honorWordType":2,"honorWord":"文明单位"}],
                 "institutionDepartmentAuditVOList":%s}
                """.formatted(institution(name, channel, auditType), DEPARTMENTS);
    }

    protected ResultActions submit(String name, String channel, int auditType) throws Exception {
        return postJson("/institutionInfoAudit/addAuditInstitution", submission(name, channel, auditType), null);
    }
}
