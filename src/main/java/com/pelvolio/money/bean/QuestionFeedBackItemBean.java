/*
 * Read-only model of one feedback question, filled by Gson; its status is kept as text.
 */
package com.pelvolio.money.bean;

/**
 * 问题反馈列表项: the question and its status ("0" 未回复).
 */
public class QuestionFeedBackItemBean {
    private String question;
    private String questionStatus;

    public String getQuestion() {
        return question;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }
}
