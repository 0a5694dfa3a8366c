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

    public FxFeedBackBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public FxFeedBackBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContact() {
        return contact;
    }

    public FxFeedBackBean setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public FxFeedBackBean setImages(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public FxFeedBackBean setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
}
