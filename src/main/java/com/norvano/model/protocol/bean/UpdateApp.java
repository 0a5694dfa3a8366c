/*
 * Reply of the version check: whether a newer version exists, the update type, the download URL
 * and the update text.
 */
package com.norvano.model.protocol.bean;

/**
 * 版本更新检查返回
 */
public class UpdateApp {
    /**
     * Boxed, so it is null when the key is missing; unboxing it straight into a boolean would
     * throw.
     */
    private Boolean newversion;
    private String updatetype;
    private String versionurl;
    private String updatecontent;

    public Boolean getNewversion() {
        return newversion;
    }

    public String getUpdatetype() {
        return updatetype;
    }

    public String getVersionurl() {
        return versionurl;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }
}
