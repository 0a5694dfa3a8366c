/*
 * Read-only holder for one piece of feedback: a type, its text, a contact, a list of image strings
 * and an untyped extra value.
 */
package com.torritor.fx.sdk.core.entity;

import java.util.ArrayList;

/**
 * 反馈内容
 */
public class FxFeedBackBean {
    private String type;
    private String content;
    private String contact;
    private ArrayList<String> images;
    private Object extra;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen through this bean.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public Object getExtra() {
        return extra;
    }
}
