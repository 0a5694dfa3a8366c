package com.torritor.sy.sdk.core.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * sdk 页面的 fragment, 由实现 FragmentActivityEvent 的 activity 承载
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 关闭本页面: 交给承载的 activity 移除; 不在容器里时直接关闭 activity
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentActivityEvent) {
            ((FragmentActivityEvent) activity).remove(this);
        } else if (activity != null) {
            activity.finish();
        }
    }
}
