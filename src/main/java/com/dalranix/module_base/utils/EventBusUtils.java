/*
 * Thin wrappers over the default greenrobot EventBus. They register and unregister subscribers and
 * post MessageEvent objects tagged with an event type and an optional payload. Every post goes
 * through the one default bus, so each subscriber registered for MessageEvent receives it.
 */
package com.dalranix.module_base.utils;

import com.dalranix.module_base.bean.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void register(Object context) {
        EventBus.getDefault().register(context);
    }

    public static void unRegister(Object context) {
        EventBus.getDefault().unregister(context);
    }

    public static void eventLoginSuccess() {
        MessageEvent event = new MessageEvent();
        event.setEventType(MessageEvent.EVENT_LOGIN_SUCC);
        EventBus.getDefault().post(event);
    }

    public static void eventLogout() {
        MessageEvent event = new MessageEvent();
        // Logout reuses the login-failure event type, so subscribers see the same type for both.
        event.setEventType(MessageEvent.EVENT_LOGIN_FAILE);
        EventBus.getDefault().post(event);
    }

    public static void eventWhat(int type) {
        // Posts the event with a null payload.
        eventWhat(type,null);
    }

    public static void eventWhat(int type, Object object) {
        MessageEvent event = new MessageEvent();
        event.setObj(object);
        event.setEventType(type);
        EventBus.getDefault().post(event);
    }

}
