/*
 * Declares two asynchronous extra functions: fetching show flags for game menu icons by type, and
 * submitting player feedback. Both report through a status listener.
 */
package com.torritor.sy.sdk.core.fun.extra;

import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.extra.entity.SyFeedBackBean;
import com.torritor.sy.sdk.core.listener.SyCallbackStatusListener;

import java.util.HashMap;

public interface ExtraFunctionModel extends ModelFactory {
    void setGameMenuShowCallback(String type, SyCallbackStatusListener<HashMap<String, Object>> callbackListener);

    void submitFeedback(SyFeedBackBean bean, SyCallbackStatusListener<String> callbackListener);
}
