/*
 * Holds the fields of a feedback submission as plain strings, each with a getter and a setter that
 * returns the same object so calls can be chained. Field names are written in snake_case and carry
 * no serialization annotations, so a serializer that uses field names would emit them as the keys;
 * user_id, access_token, appkey and role_id match the JSON keys declared on SyGameIconShowReq.
 */
package com.torritor.sy.sdk.core.http.entity;

public class SyFeedBackReq {

    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;
    /**
     * Held as one String rather than a list, so several images must be combined into a single
     * value before this is set.
     */
    private String image_list;
    private String feedback_type;
    private String feedback_content;
    private String contact_way;
    private String user_id;
    /**
     * Together with user_id and appkey this identifies the caller; nothing here checks that any
     * field is set, so unset ones stay null.
     */
    private String access_token;
    private String appkey;

    public String getImage_list() {
        return image_list;
    }

    /**
     * Returning this lets a request be built in one expression, such as new
     * SyFeedBackReq().setUser_id(id).setFeedback_content(text).
     */
    public SyFeedBackReq setImage_list(String image_list) {
        this.image_list = image_list;
        return this;
    }

    public String getContact_way() {
        return contact_way;
    }

    public SyFeedBackReq setContact_way(String contact_way) {
        this.contact_way = contact_way;
        return this;
    }

    public String getAppkey() {
        return appkey;
    }

    public SyFeedBackReq setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public String getUser_id() {
        return user_id;
    }

    public SyFeedBackReq setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getServer_id() {
        return server_id;
    }

    public SyFeedBackReq setServer_id(String server_id) {
        this.server_id = server_id;
        return this;
    }

    public String getServer_name() {
        return server_name;
    }

    public SyFeedBackReq setServer_name(String server_name) {
        this.server_name = server_name;
        return this;
    }

    public String getRole_id() {
        return role_id;
    }

    public SyFeedBackReq setRole_id(String role_id) {
        this.role_id = role_id;
        return this;
    }

    public String getRole_name() {
        return role_name;
    }

    public SyFeedBackReq setRole_name(String role_name) {
        this.role_name = role_name;
        return this;
    }

    public String getFeedback_type() {
        return feedback_type;
    }

    public SyFeedBackReq setFeedback_type(String feedback_type) {
        this.feedback_type = feedback_type;
        return this;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public SyFeedBackReq setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
        return this;
    }

    public String getAccess_token() {
        return access_token;
    }

    public SyFeedBackReq setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }
}
