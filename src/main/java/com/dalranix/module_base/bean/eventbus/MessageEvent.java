/*
 * Carrier for event-bus messages: a sender sets eventType to one of the constants and may attach a
 * payload in obj, and a receiver reads both. obj starts as a fresh non-null Object and eventType
 * starts as 0, which matches none of the constants.
 */
package com.dalranix.module_base.bean.eventbus;

/** 事件的消息**/
public class MessageEvent {

    //切换首页tab界面
    public static final int EVENT_CHANGE_TAB1  = 1;
    public static final int EVENT_CHANGE_TAB2  = 2;
    public static final int EVENT_CHANGE_TAB3  = 3;
    public static final int EVENT_CHANGE_TAB4  = 4;

    public static final int EVENT_APPLY_MONEY_SUCC = 10001;//申请额度成功
    /**
     * Auth and login outcomes use a positive code for success and its negation for failure.
     */
    public static final int EVENT_AUTH_SUCC = 108001;
    public static final int EVENT_AUTH_FAIL = -108001;
    public static final int EVENT_LOGIN_SUCC = 201001;
    public static final int EVENT_LOGIN_FAILE = -201001;
    public static final int EVENT_FUYOU_PAYMENT_SUCCESS = 301001;    //富友代付成功
    public static final int EVENT_QINIU_SUCC= 110001;
    public static final int EVENT_QINIU_FAIL= 110002;


    private Object obj = new Object();
    private int eventType = 0;

    public Object getObj()
    {
        return obj;
    }

    public void setObj(Object obj)
    {
        this.obj = obj;
    }
    public int getEventType()
    {
        return eventType;
    }
    public void setEventType(int eventType){
        this.eventType = eventType;
    }
}
