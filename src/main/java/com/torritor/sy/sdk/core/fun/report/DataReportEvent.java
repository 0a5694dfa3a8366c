/*
 * Reporting hooks: read or clear a RoleMessage, and send floating-ball or game events with a
 * ReportEnum and a parameter map.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.content.Context;

import com.torritor.sy.sdk.core.entity.RoleMessage;

import java.util.Map;

/**
 * 数据上报事件
 */
public interface DataReportEvent {
    RoleMessage getRoleMessage();

    void clearRoleMessage();

    void floatBallReport(Context context, ReportEnum reportEnum, Map<String, Object> params);

    void gameEvent(Context context, ReportEnum reportEnum, Map<String, Object> params);
}
