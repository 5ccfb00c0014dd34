/*
 * Mutable model of one list row: an id, the text that is shown, and an optional code.
 */
package com.dalranix.module_base.bean;

/**
 * One row of a simple string list (SimpleStrAdapter, SimpleListDialog, DoubleSelectPopupWindow).
 */
public class SimpleStrItemBean {
    private String id;
    private String content;
    private String code;

    public SimpleStrItemBean() {
    }

    /**
     * Leaves code null; call setCode when a row needs one.
     */
    public SimpleStrItemBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
