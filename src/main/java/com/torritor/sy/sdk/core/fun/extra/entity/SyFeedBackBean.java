/*
 * Holds user-entered feedback. Its setters return the bean so calls can be chained, and each
 * getter replaces null with an empty default, so readers never receive null.
 */
package com.torritor.sy.sdk.core.fun.extra.entity;

import java.util.ArrayList;

public class SyFeedBackBean {
    private String type;
    private String content;
    private String contact;
    /**
     * Image entries as strings; ExtraFunctionModelImpl serializes this list to JSON for the
     * request.
     */
    private ArrayList<String> images;
    private Object extra;

    public String getType() {
        return type == null ? "" : type;
    }

    public SyFeedBackBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public SyFeedBackBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContact() {
        return contact == null ? "" : contact;
    }

    public SyFeedBackBean setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public ArrayList<String> getImages() {
        // The empty list returned for null is not stored, so adding to it does not change the
        // bean.
        return images == null ? new ArrayList<>() : images;
    }

    public SyFeedBackBean setImages(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public Object getExtra() {
        // An unset extra yields a new Object on every call, so two calls on the same bean return
        // different instances.
        return extra == null ? new Object() : extra;
    }

    public SyFeedBackBean setExtra(Object extra) {
        this.extra = extra;
        return this;
    }
}
