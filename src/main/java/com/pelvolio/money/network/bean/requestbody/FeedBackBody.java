/*
 * Single content field, posted by MyDataApi.feedBack through FeedBackUseCase.
 */
package com.pelvolio.money.network.bean.requestbody;

/**
 * 问题反馈 / 退款申请的请求体
 */
public class FeedBackBody {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
