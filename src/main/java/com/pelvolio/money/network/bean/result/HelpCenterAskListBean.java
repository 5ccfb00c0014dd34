/*
 * One entry of HelpCenterAskListResponse.data, exposed only through its two getters.
 */
package com.pelvolio.money.network.bean.result;

/**
 * 帮助中心常见问题: a question and its answer.
 */
public class HelpCenterAskListBean {
    private String ask;
    private String answer;

    public String getAsk() {
        return ask;
    }

    public String getAnswer() {
        return answer;
    }
}
