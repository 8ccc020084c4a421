/*
 * Exercises the examine endpoint, which decides on a submitted institution record: auditStatus 2
 * approves it and 3 rejects it. Each test first submits one record, then posts the decision as a
 * given user and checks the tables with counts. Approval copies the record, its honors, its
 * department tree and its channel relation into the main tables, and a second decision then finds
 * nothing pending. Rejection touches only the audit row. One test holds a transaction open so that
 * two approvals of the same record overlap, and checks that only one of them copies it.
 */
package com.garneno.cloud.ba.institutionCenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

class InstitutionAuditControllerTest extends ApiTest {

    /**
     * Lets the race test open and commit a transaction by hand around the first approval.
     */
    @Autowired
    private PlatformTransactionManager transactionManager;

    /**
     * Always targets record id 1, the first submission of a test; a null userId sends the request
     * without a user.
     */
    private ResultActions examine(int auditStatus, String userId) throws Exception {
        return postJson("/institutionAudit/examineInstitution", "{\"id\":1,\"auditStatus\":" + auditStatus + "}", userId);
    }

    @Test
    void approvalCopiesTheRecordIntoTheMainTables() throws Exception {
        submit("A", "IH", 0);
        examine(2, IH_USER).andExpect(jsonPath("$.data").value("保存成功"));
        // IH_USER's approval is expected to record approver id 1001 and name alice on the audit
        // row.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_audit WHERE audit_status = 2 AND auditer_id = '1001' AND auditer_name = 'alice'"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info WHERE institution_code = 'H1' AND institution_name = 'A'"));
        assertEquals(2, count("SELECT COUNT(*) FROM institution_honor WHERE institution_id = 1"));
        // Two children under the copied parent show that the department tree keeps its links once
        // the rows get new ids in the main table.
        assertEquals(2, count("SELECT COUNT(*) FROM institution_department WHERE institution_id = 1 AND parent_id = "
                + "(SELECT id FROM institution_department WHERE department_name = '内科')"));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_channle_relation WHERE institution_id = 1 AND application_code = 'IH'"));
        // After the first approval the record is no longer pending, so this decision is refused
        // instead of copying the record again.
        examine(2, IH_USER).andExpect(jsonPath("$.message").value("无待审核数据需要进行审核"));
    }

    @Test
    void ofTwoSimultaneousApprovalsOnlyOneCopiesTheRecord() throws Exception {
        submit("A", "IH", 0);
        // The first approval runs in this thread inside a transaction held open until the second
        // approval, which has already read the record as REPORT, is executing its update.
        TransactionStatus first = transactionManager.getTransaction(new DefaultTransactionDefinition());
        examine(2, IH_USER).andExpect(jsonPath("$.data").value("保存成功"));
        // Runs on another thread, so it does not share the first approval's open transaction.
        CompletableFuture<ResultActions> second = CompletableFuture.supplyAsync(() -> {
            try {
                return examine(2, IH_USER);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Polls the database's process list until the second approval is running its UPDATE.
        // Committing earlier would let it read the record as already approved, and it would take
        // the nothing-pending path instead of failing.
        while (count("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE INFO LIKE 'UPDATE institution_audit%'") == 0) {
            Thread.sleep(20);
        }
        transactionManager.commit(first);
        // The failure reaches get() in layers: an ExecutionException around the
        // IllegalStateException from the lambda, around the exception that examine threw, around
        // the one whose message is checked.
        ExecutionException e = assertThrows(ExecutionException.class, second::get);
        assertEquals("机构信息审核失败", e.getCause().getCause().getCause().getMessage());
        // A single main row proves that the losing approval copied nothing.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_info"));
    }

    @Test
    void rejectionChangesTheRecordOnly() throws Exception {
        submit("A", "IH", 0);
        examine(3, IH_USER).andExpect(jsonPath("$.code").value(0));
        assertEquals(1, count("SELECT COUNT(*) FROM institution_audit WHERE audit_status = 3"));
        assertEquals(0, count("SELECT COUNT(*) FROM institution_info"));
    }

    @Test
    void examineRefusesAMissingOrUnknownUser() throws Exception {
        submit("A", "IH", 0);
        examine(2, null).andExpect(jsonPath("$.message").value("用户信息有误！"));
        examine(2, UNKNOWN_USER).andExpect(jsonPath("$.message").value("token有误"));
        // Neither refused request changed the record, which stays pending with status 1.
        assertEquals(1, count("SELECT COUNT(*) FROM institution_audit WHERE audit_status = 1"));
    }
}
