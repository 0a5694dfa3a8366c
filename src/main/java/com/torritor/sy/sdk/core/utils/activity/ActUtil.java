/*
 * Launches activities for a result through a headless fragment, passes Serializable data keyed by
 * class name, and resumes GLSurfaceViews under an activity's window. startActivityForResult adds a
 * ResultFragment whose onCreate starts the intent; its onActivityResult calls the listener and
 * removes the fragment, so each launch uses its own fragment.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * activity 工具
 */
public class ActUtil {
    private static final String RESULT_FRAGMENT_TAG = "sy-act-result";
    private static final int REQUEST_CODE = 0x5359;

    public static void startActivityForResult(Activity activity, Class<?> clazz, OnSyActivityResultListener listener) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.intent = new Intent(activity, clazz);
        fragment.listener = listener;
        // commitAllowingStateLoss lets this run even after the activity saved its state; the
        // launch itself happens later, when the fragment's onCreate runs.
        manager.beginTransaction().add(fragment, RESULT_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 以类名为键放入 intent, 与 {@link #getSerializable(Class, Bundle)} 对应
     */
    public static <T extends Serializable> Intent makeIntent(T data) {
        Intent intent = new Intent();
        // The key is the runtime class name, so getSerializable must be given that exact class,
        // not a supertype; null data gives an intent with no extra.
        if (data != null) intent.putExtra(data.getClass().getName(), data);
        return intent;
    }

    public static <T extends Serializable> Bundle makeBundle(T data) {
        Bundle bundle = new Bundle();
        // Unlike makeIntent, data must be non-null, since getClass is called on it.
        bundle.putSerializable(data.getClass().getName(), data);
        return bundle;
    }

    public static <T> T getSerializable(Class<T> clazz, Bundle bundle) {
        if (bundle == null) return null;
        Serializable value = bundle.getSerializable(clazz.getName());
        // Returns null when the bundle is null, the key is missing or the stored value has another
        // type.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    /**
     * 恢复游戏主界面里的 GLSurfaceView
     */
    public static void onGLSurfaceViewResume(Activity activity) {
        View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        // A missing window gives a null view, which resumeGl ignores.
        resumeGl(decor);
    }

    private static void resumeGl(View view) {
        // Depth-first: every GLSurfaceView in the tree is resumed, including nested ones.
        if (view instanceof GLSurfaceView) {
            ((GLSurfaceView) view).onResume();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) resumeGl(group.getChildAt(i));
        }
    }

    /**
     * 无界面的 fragment, 代为启动并接收结果
     */
    public static class ResultFragment extends Fragment {
        Intent intent;
        OnSyActivityResultListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set only by startActivityForResult; when intent is null the fragment
            // starts nothing.
            if (intent != null) startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && listener != null) listener.onActivityResult(resultCode, data);
            // The fragment removes itself after any result, even one with another request code,
            // which then reaches no listener.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
