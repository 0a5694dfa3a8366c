/*
 * Shows a consent screen for the user agreement and privacy policy until the user accepts it, and
 * remembers acceptance as a boolean in private SharedPreferences. Callers go through toSkip, which
 * returns at once when the stored flag is true. Otherwise toSkip makes sure a headless
 * ResultFragment is attached to the calling activity, and on a later main-loop turn starts this
 * activity for a result through it: RESULT_OK saves the flag and calls agree(), any other code
 * calls unAgree(). The activity is a screen-scaled container hosting a guidance fragment, which a
 * disagree-tip fragment can replace; the OnActivityEventCallback methods set the result and
 * finish.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

public class UserProtocolActivity extends Activity implements OnActivityEventCallback {
    private static final String TAG = "sy-UserProtocolActivity";

    /**
     * Tag for looking up the ResultFragment, so repeated toSkip calls on one activity reuse a
     * single instance instead of adding another.
     */
    private static final String FRAGMENT_TAG = "result-fragment";

    /**
     * xml sp-name
     */
    public static final String USER_PROTOCOL_SP_NAME = "AgreementResult-key-name";
    /**
     * xml value-key-name
     */
    public static final String USER_PROTOCOL_AGREE_KEY = "userAgreementResult";
    /**
     * 用户协议跳转传参key：用户协议url地址key
     */
    public static final String USER_URL_TAG = "User_url_tag";
    /**
     * 隐私政策协议跳转传参key：隐私政策协议url地址key
     */
    public static final String PRIVATE_URL_TAG = "PRIVATE_URL_TAG";

    public static final String WX_USER_PRIVATE_PROTOCOL = "https://h5.sdk-host.example/game/info/private";

    public static final String WX_USER_SERVER_PROTOCOL = "https://static.sdk-host.example/protocol/service.html";

    /**
     * Fraction of the screen width that the container takes in portrait; smallContainer() picks
     * this or the landscape value.
     */
    public static final double PORTRAIT_RATIO = 0.9;

    /**
     * Fraction of the screen height that the container takes in landscape.
     */
    public static final double LANDSCAPE_RATIO = 0.85;

    /**
     * 设置页面宽高占比率，默认竖屏0.75,横屏0.75
     */
    public static final double rate = 0.75;

    /**
     * 跳转用户协议界面
     *
     * @param activity activity
     * @param listener OnUserProtocolResponseListener 回调
     */
    public static void toSkip(Activity activity, OnUserProtocolResponseListener listener) {
        toSkip(activity, null, null, listener);
    }

    /**
     * 跳转用户协议界面
     *
     * @param activity    activity
     * @param userUrl     用户协议url
     * @param privacyUrl  隐私政策url
     * @param listener    OnUserProtocolResponseListener 回调
     */
    public static void toSkip(
            Activity activity,
            final String userUrl,
            final String privacyUrl,
            final OnUserProtocolResponseListener listener
    ) {
        // 1.判断是否同意过用户协议
        SharedPreferences shared =
                activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so on a fresh install the screen is shown.
        boolean result = shared.getBoolean(USER_PROTOCOL_AGREE_KEY, false);
        // 2.用户协议是否同意：result，true 不再呈现 false 每次呈现
        if (result) {
            // The stored agreement short-circuits everything: no fragment is added, no activity
            // starts, and the listener is called synchronously on the caller's thread.
            listener.agree();
            return;
        }
        // 　添加Fragment，使用fragment管理onActivityResult
        ResultFragment resultFragment =
                (ResultFragment)activity
                        .getFragmentManager()
                        .findFragmentByTag(FRAGMENT_TAG);
        // Null on the first call for this activity; commitAllowingStateLoss lets the add go
        // through even after the caller's state was saved.
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .add(resultFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }

        // 3.弹出用户协议界面
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USER_URL_TAG, userUrl);
        bundle.putString(PRIVATE_URL_TAG, privacyUrl);
        intent.putExtras(bundle);
        // Effectively final copy so the posted lambda can capture it.
        ResultFragment finalResultFragment = resultFragment;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Runs on a later main-loop turn so that the add committed above has taken effect. A
            // fragment that was never attached cannot start an activity for a result.
            if (!finalResultFragment.isAdded() || finalResultFragment.isDetached()) {
                Log.w(TAG, "ResultFragment not in a valid " +
                        "state to start activity for result.");
                if (listener != null) {
                    listener.unAgree();
                }
            } else {
                Log.w(TAG, "finalResultFragment.setResultListener");
                // The same request code, 100, is passed here and to startActivityForResult below;
                // change both together.
                finalResultFragment
                        .setResultListener(
                                100,
                                (resultCode, data) -> {
                                    Log.w(TAG, "finalResultFragment setResultListener " +
                                            "resultCode:" + resultCode);
                                    // 4.监听用户操作结果
                                    if (listener != null) {
                                        // Only RESULT_OK counts as agreement; RESULT_CANCELED from
                                        // disagreeProtocol, or any other code, calls unAgree and
                                        // leaves the stored flag untouched.
                                        if (resultCode == RESULT_OK) {
                                            SharedPreferences.Editor edit = shared.edit();
                                            edit.putBoolean(USER_PROTOCOL_AGREE_KEY, true);
                                            // apply writes to disk in the background, but the
                                            // in-memory value changes at once, so agree(activity)
                                            // called straight after returns true.
                                            edit.apply();
                                            Log.w(TAG, "finalResultFragment " +
                                                    "setResultListener agree");
                                            listener.agree();
                                        } else {
                                            Log.w(TAG, "finalResultFragment " +
                                                    "setResultListener unAgree");
                                            listener.unAgree();
                                        }
                                    }
                                }
                        )
                        .startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 是否同意过协议
     *
     * @param activity activity
     * @return boolean，同意过true，否则false
     */
    public static boolean agree(Activity activity) {
        SharedPreferences shared =
                activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE);
        // Reads the same preference file and key that toSkip reads and writes.
        return shared.getBoolean(USER_PROTOCOL_AGREE_KEY, false);
    }

    /**
     * 设置协议状态
     *
     * @param activity activity
     * @param result   boolean，同意true,否则false
     */
    public static void setAgree(Activity activity, boolean result) {
        // Writing false makes the next toSkip show the screen again; writing true makes it skip
        // the screen.
        activity
                .getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(USER_PROTOCOL_AGREE_KEY, result)
                .apply();
    }

    private GuidanceFragment guidanceFragment;
    private GuidanceDisagreeTipFragment guidanceDisagreeTipFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The layout must be set before smallContainer(), which looks up the container view in it.
        setContentView(R.layout.wx_lib_protocol_container);
        smallContainer();
        // Transparent backgrounds let the caller's screen show around the smaller container.
        this.findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
        this.findViewById(R.id.wx_protocol_container_top_view).setBackgroundColor(Color.TRANSPARENT);
        // On recreation the FragmentManager restores the guidance fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            if (guidanceFragment == null) {
                guidanceFragment = new GuidanceFragment();
            }
            guidanceFragment.setArguments(bundle);
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.wx_protocol_container, guidanceFragment)
                    .commit();
        }
    }

    protected void smallContainer() {
        // Example: a 1080x1920 portrait screen gives a 972x729 container; a 1920x1080 landscape
        // screen gives 1224x918.
        smallContainer(isLandscape()
                ? LANDSCAPE_RATIO
                : PORTRAIT_RATIO, rate);
    }

    protected boolean isLandscape() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A square screen counts as portrait.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * In portrait the first argument scales the screen width and the second gives height as width
     * times it. In landscape the first scales the screen height and width is height divided by the
     * second, so the container keeps the same 4:3 shape in both orientations.
     */
    protected void smallContainer(double width, double height) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double realWidth;
        double realHeight;
        if (!isLandscape()) {
            realWidth = (int) (dm.widthPixels * width);
            realHeight = realWidth * height;
        } else {
            realHeight = (int) (dm.heightPixels * width);
            realWidth = realHeight / height;
        }
        FrameLayout container = this.findViewById(R.id.wx_protocol_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The doubles are truncated to whole pixels here; the first dimension was already
        // truncated above.
        layoutParams.width = (int)realWidth;
        layoutParams.height = (int)realHeight;
        container.setLayoutParams(layoutParams);
    }

    @Deprecated
    private void defaultOnCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Bundle.getString falls back to the default when the key is absent or holds null, as the
        // two-argument toSkip leaves it.
        String userUrl = bundle.getString(USER_URL_TAG, "https://static.sdk-host.example/protocol/user.html");
        String privacyUrl = bundle.getString(PRIVATE_URL_TAG, "https://static.sdk-host.example/protocol/privacy.html");

        setContentView(this.getResources().getIdentifier("iyw_lib_view_user_protocol", "layout", this.getPackageName()));

        SpannableStringBuilder builder = new SpannableStringBuilder(
                "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看《隐私政策》和《用户协议》");
        // The clickable range starts where indexOf finds the bracketed title; +6 covers the
        // opening bracket, four characters and the closing bracket. The second span below uses the
        // same arithmetic.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, privacyUrl);
            }
        }, "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看《隐私政策》和《用户协议》".indexOf("《隐私政策》"), "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看《隐私政策》和《用户协议》".indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, userUrl);
            }
        }, "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看《隐私政策》和《用户协议》".indexOf("《用户协议》"), "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看《隐私政策》和《用户协议》".indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Ids and the layout are resolved by name at runtime rather than through the R class.
        TextView tv_title = findViewById(this.getResources().getIdentifier("tx_title", "id", this.getPackageName()));
        tv_title.setText("用户协议和隐私政策说明");

        TextView tv_content = findViewById(this.getResources().getIdentifier("tv_content", "id", this.getPackageName()));
        tv_content.setText(builder);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        Button btn_agree = findViewById(this.getResources().getIdentifier("btn_agree", "id", this.getPackageName()));
        Button btn_refuse = findViewById(this.getResources().getIdentifier("btn_refuse", "id", this.getPackageName()));

        // These result codes match agreeProtocol and disagreeProtocol, so toSkip's handling is the
        // same for this layout.
        btn_agree.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });

        btn_refuse.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Not calling super prevents the default finish, which would report RESULT_CANCELED to toSkip
     * without a choice being made.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored; the user has to choose agree or disagree
    }

    /**
     * Called by the hosted fragment through OnActivityEventCallback; RESULT_OK is what makes
     * toSkip save the flag and call agree().
     */
    @Override
    public void agreeProtocol() {
        //点击了同意，直接回调SDK Activity
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void replaceToTip() {
        // One tip instance is reused across calls; replace removes the guidance fragment from the
        // container, and with no back-stack entry it is not brought back.
        if (guidanceDisagreeTipFragment == null) {
            guidanceDisagreeTipFragment = new GuidanceDisagreeTipFragment();
        }
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.wx_protocol_container, guidanceDisagreeTipFragment)
                .commit();
    }

    /**
     * RESULT_CANCELED makes toSkip call unAgree and keep the stored flag as it was.
     */
    @Override
    public void disagreeProtocol() {
        //点击了引导界面的退出游戏
        setResult(RESULT_CANCELED);
        finish();
    }
}
