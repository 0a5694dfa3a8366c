/*
 * Operations a host activity offers to fragments; BaseFragment.finish calls remove.
 */
package com.torritor.sy.sdk.core.base;

/**
 * 承载 BaseFragment 的 activity
 */
public interface FragmentActivityEvent {
    void replace(BaseFragment fragment);

    void add(BaseFragment fragment);

    void remove(BaseFragment fragment);
}
