/*
 * Implements the extra-function model. Each method validates its inputs, reads the user from the
 * factory config and the current role from the global event holder, then sends an asynchronous
 * HTTP request through the factory's client. Both methods check in the same order: listener,
 * arguments, factory and config, then user and role. Every early exit except a null listener
 * reports fail with code "-1". The result arrives later on an EntityCallback, which turns the
 * response into the listener's success or fail.
 */
package com.torritor.sy.sdk.core.fun.extra;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.extra.entity.SyFeedBackBean;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyFeedBackReq;
import com.torritor.sy.sdk.core.http.entity.SyGameIconShowReq;
import com.torritor.sy.sdk.core.http.entity.SyGameIconShowResp;
import com.torritor.sy.sdk.core.listener.SyCallbackStatusListener;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.HashMap;

import retrofit2.Call;

public class ExtraFunctionModelImpl implements ExtraFunctionModel {
    private static final String TAG = "sy-ExtraFunctionModelImpl";
    /**
     * Supplies config, app key, HTTP client and JSON. Each method checks it and its config for
     * null before reading the user.
     */
    private final UtilFactory utilFactory;

    public ExtraFunctionModelImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void setGameMenuShowCallback(String type, SyCallbackStatusListener<HashMap<String, Object>> callbackListener) {
        Log.d(TAG, "setGameMenuShowCallback");
        // With no listener there is nowhere to report, so the call only logs and returns, and
        // nothing is sent.
        if (null == callbackListener) {
            Log.e(TAG, "setGameMenuShowCallback: callbackListener is null");
            return;
        }
        // A null or empty type fails at once, before any request is built.
        if (TextUtils.isEmpty(type)) {
            Log.e(TAG, "setGameMenuShowCallback: type is empty");
            callbackListener.fail("-1", "type is empty");
            return;
        }
        // This check must come before getUserInfo below, which would otherwise throw
        // NullPointerException on a null factory or config.
        if (utilFactory == null || utilFactory.config() == null) {
            Log.e(TAG, "setGameMenuShowCallback: utilFactory or config is null");
            callbackListener.fail("-1", "utilFactory or config is null");
            return;
        }
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        RoleMessage roleMessage = SyGlobalUtils.event().getRoleMessage();
        // The request needs both the user and the role IDs, so a missing one stops the call here
        // and no request is sent.
        if (userInfo == null || roleMessage == null) {
            Log.e(TAG, "setGameMenuShowCallback userInfo:" + userInfo + " roleMessage:" + roleMessage);
            callbackListener.fail("-1", "userInfo or roleMessage is null");
            return;
        }
        String appKey = utilFactory.base().appKey();
        // The request carries the app key, the numeric user id converted to a string, the role id,
        // the queried type and the access token. enqueue returns at once, and the listener is
        // called later from the callback.
        utilFactory.http().sy().getGameIconShow(new SyGameIconShowReq()
                .setAppkey(appKey)
                .setUserId(String.valueOf(userInfo.getUserId()))
                .setRoleId(roleMessage.getRoleId())
                .setType(type)
                .setAccessToken(userInfo.getAccessToken())).enqueue(new EntityCallback<SyResp<SyGameIconShowResp>>() {
            @Override
            public void onResponse(SyResp<SyGameIconShowResp> resp) throws Exception {
                Log.i(TAG, "getGameIconShow onResponse: " + utilFactory.gson().toJson(resp));
                SyGameIconShowResp content = resp.getContent();
                // A missing content or icon list counts as failure even though the HTTP call
                // itself completed.
                if (content == null || content.getIconData() == null) {
                    callbackListener.fail("-1", "data is null");
                    return;
                }
                HashMap<String, Object> result = new HashMap<>();
                // Each icon entry becomes a type to show-flag pair, and a repeated type keeps the
                // later flag. For example, entries (menu,true) then (menu,false) give
                // {menu=false}.
                for (SyGameIconShowResp.IconData iconData : content.getIconData()) {
                    result.put(iconData.getType(), iconData.isShow());
                }
                callbackListener.success(result);
            }

            @Override
            public void onFailure(Call<SyResp<SyGameIconShowResp>> call, Throwable throwable) {
                // The base EntityCallback handling runs first. The listener then gets a generic
                // failure that carries no detail from the throwable.
                super.onFailure(call, throwable);
                Log.e(TAG, "getGameIconShow onFailure: " + throwable.getMessage());
                callbackListener.fail("-1", "onFailure");
            }
        });

    }

    @Override
    public void submitFeedback(SyFeedBackBean bean, SyCallbackStatusListener<String> callbackListener) {
        Log.d(TAG, "submitFeedback: " + bean);
        if (null == callbackListener) {
            Log.e(TAG, "submitFeedback: callbackListener is null");
            return;
        }
        if (bean == null) {
            Log.e(TAG, "submitFeedback: bean is null");
            callbackListener.fail("-1", "bean is null");
            return;
        }
        // Rejects the bean only when type and content are both empty, so either one alone is
        // enough. The bean's getters turn null into "", so this covers null as well.
        if (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getType())) {
            Log.e(TAG, "submitFeedback: content is empty");
            callbackListener.fail("-1", "type and content is empty");
            return;
        }
        if (utilFactory == null || utilFactory.config() == null) {
            Log.e(TAG, "submitFeedback: utilFactory is null");
            callbackListener.fail("-1", "sdk error");
            return;
        }
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        RoleMessage roleMessage = SyGlobalUtils.event().getRoleMessage();
        if (userInfo == null || roleMessage == null) {
            Log.e(TAG, "setGameMenuShowCallback userInfo:" + userInfo + " roleMessage:" + roleMessage);
            callbackListener.fail("-1", "userInfo or roleMessage is null");
            return;
        }
        String appKey = utilFactory.base().appKey();
        // Bean and role fields map onto the snake_case request setters. getImages returns an empty
        // list in place of null, so the JSON image list is "[]" rather than "null".
        utilFactory.http().sy().submitFeedBack(new SyFeedBackReq()
                .setAppkey(appKey)
                .setUser_id(String.valueOf(userInfo.getUserId()))
                .setServer_id(roleMessage.getServerId())
                .setServer_name(roleMessage.getServerName())
                .setRole_id(roleMessage.getRoleId())
                .setRole_name(roleMessage.getRoleName())
                .setFeedback_type(bean.getType())
                .setFeedback_content(bean.getContent())
                .setAccess_token(userInfo.getAccessToken())
                .setImage_list(utilFactory.gson().toJson(bean.getImages()))
                .setContact_way(bean.getContact())
        ).enqueue(new EntityCallback<SyResp>() {
            @Override
            public void onResponse(SyResp resp) throws Exception {
                Log.i(TAG, "submitFeedback onResponse: " + utilFactory.gson().toJson(resp));
                // Reports success for any delivered response; the body is only logged, not
                // inspected.
                callbackListener.success("success");
            }

            @Override
            public void onFailure(Call<SyResp> call, Throwable throwable) {
                super.onFailure(call, throwable);
                Log.e(TAG, "submitFeedback onFailure: " + throwable.getMessage());
                // Like the menu request, the failure passes no detail from the throwable to the
                // listener.
                callbackListener.fail("-1", "fail");
            }
        });
    }
}
