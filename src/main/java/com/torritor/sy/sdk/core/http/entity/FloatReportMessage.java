/*
 * Keeps one process-wide instance holding the current activity and bubble ids and names attached
 * to float-ball reports. All fields start null, and the class only offers getters; it never
 * assigns them itself.
 */
package com.torritor.sy.sdk.core.http.entity;

/**
 * 悬浮球上报时附带的当前活动与气泡
 */
public class FloatReportMessage {
    /**
     * Created eagerly when the class loads.
     */
    private static final FloatReportMessage INSTANCE = new FloatReportMessage();

    private String sumId;
    private String activityId;
    private String sumName;
    private String activityName;
    private String bubbleId;
    private String bubbleName;

    public static FloatReportMessage getInstance() {
        return INSTANCE;
    }

    public String getSumId() {
        return sumId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getSumName() {
        return sumName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public String getBubbleName() {
        return bubbleName;
    }
}
