package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ModelFactory;

import java.util.HashMap;

/**
 * 数据上报
 */
public interface DataReport extends ModelFactory {

    /**
     * 上报数据接口
     * <p>
     * 调用事件: 用于上报用户关键自定义如创角，提交订单等数据，拓展用户行为数据管理至自定义视角
     *
     * @param report      上报的数据封装引用, 包含上报的类型以及具体的信息
     * @param roleMessage 当前角色信息
     */
    void reportedData(Report report, RoleMessage roleMessage);

    /**
     * 游戏事件上报
     *
     * @param hashMap 事件对象
     */
    void reportGameBehaviorEvent(HashMap<String, Object> hashMap);

    /**
     * sdk主动激活
     *
     * @param activity 上下文
     */
    default void sdkActive(Activity activity) {

    }

    /**
     * sdk权限检查主动激活
     *
     * @param activity 上下文
     */
    default void activeForPermCheck(Activity activity) {

    }
}
