/*
 * Routes onActivityResult to listeners registered by request code; each listener fires once and is
 * then forgotten.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/**
 * 无界面的 fragment, 接收 startActivityForResult 的结果并交给按请求码登记的监听
 */
public class ResultFragment extends Fragment {
    private final SparseArray<Listener> listeners = new SparseArray<>();

    /**
     * The system needs a public no-argument constructor to re-create the fragment, and a
     * re-created fragment starts with no listeners.
     */
    public ResultFragment() {
    }

    /**
     * Registering the same request code again replaces the earlier listener.
     */
    public ResultFragment setResultListener(int requestCode, Listener listener) {
        listeners.put(requestCode, listener);
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Listener listener = listeners.get(requestCode);
        if (listener != null) {
            // The listener is removed before it is called, so it can register itself again for the
            // same code and stay registered.
            listeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }

    public interface Listener {
        void onResult(int resultCode, Intent data);
    }
}
