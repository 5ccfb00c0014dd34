/*
 * Read-only result of a submitted application; id and amount both arrive as strings.
 */
package com.pelvolio.money.network.bean.result;

/**
 * 提交申请的结果：申请 id 和金额
 */
public class BorrowSubmitApplyResult {

    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
