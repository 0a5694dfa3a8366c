/*
 * Shows the first consent screen. It holds the protocol text, with two clickable links that open
 * ProtocolWebActivity, and refuse and agree buttons. The layout and an optional style change are
 * chosen from the GAME_NAME_UI manifest meta-data, read through the static getMetaData, which the
 * tip fragment also uses. The link targets come from the fragment arguments, with default URLs
 * when none are given. The buttons forward to the host's OnActivityEventCallback, which onAttach
 * stores, so the host must implement it before clicks can do anything.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

public class GuidanceFragment extends Fragment {
    private OnActivityEventCallback onActivityEventCallback;

    /**
     * 构造方法
     */
    public GuidanceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnActivityEventCallback) {
            onActivityEventCallback = (OnActivityEventCallback) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On older platforms only this overload runs; the null check keeps a callback that the
        // Context overload has already set.
        if (activity instanceof OnActivityEventCallback && null == onActivityEventCallback) {
            onActivityEventCallback = (OnActivityEventCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each known GameUi name picks its own layout, and anything else gets the default. All the
        // variants must define the view ids that onViewCreated looks up.
        String ui = GuidanceFragment.getMetaData(getActivity(), "GAME_NAME_UI", "");
        if (GameUi.ysmdsl.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_ysmdsl, container, false);
        } else if (GameUi.dhcl.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_dhcl, container, false);
        } else if (GameUi.dhmx.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_dhmx, container, false);
        } else if (GameUi.ssxcz.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_ssxcz, container, false);
        } else {
            return inflater.inflate(R.layout.wx_lib_view_guidance, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, an empty Bundle lets both getString calls fall back to their built-in
        // default URLs.
        Bundle bundle = getArguments();
        if (null == bundle) {
            bundle = new Bundle();
        }
        String appKey = getMetaData(getActivity(), "SY_APP_KEY", "");
        String userUrl = bundle.getString("User_url_tag", "https://static.sdk.example/Lianyun/yinsi/fuwu-wx.html");
        // The default privacy URL carries this app's SY_APP_KEY as a query parameter, so it
        // differs per app.
        String privateUrl = bundle.getString("PRIVATE_URL_TAG", "https://h5.sdk.example/game/info/private?appkey=" + appKey);
        String sourceString = getString(R.string.wx_person_provider_guidance_protocol_msg);
        Log.w("sy-GuidanceFragment", "privateUrl:\n " + privateUrl);
        TextView tvRefuse = view.findViewById(R.id.btn_refuse);
        TextView tvAgree = view.findViewById(R.id.btn_agree);
        LinearLayout llGuidance = view.findViewById(R.id.ll_guidance);
        ScrollView scrollView = view.findViewById(R.id.sl_guidance_content);
        String ui = GuidanceFragment.getMetaData(getActivity(), "GAME_NAME_UI", "");
        // This value has no layout of its own: it uses the default layout, and its title,
        // backgrounds and buttons are restyled here.
        if ("tgfml2".equals(ui)) {
            TextView title = view.findViewById(R.id.tx_title);
            title.setPadding(20, 80, 0, 30);
            title.setTextColor(getResources().getColor(R.color.default_background_color));
            llGuidance.setBackgroundResource(R.drawable.sy_tg2_bg);
            scrollView.setBackgroundResource(R.drawable.sy_tg2_bg2);
            tvRefuse.setBackgroundResource(R.drawable.sy_switch_cancel_btn);
            tvAgree.setBackgroundResource(R.drawable.sy_tg2_switch_switch_btn);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceString);

        ClickableSpan userPrivateLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(getActivity(), privateUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.wx_default_primary_color));
            }
        };

        ClickableSpan userProtocolLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(getActivity(), userUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.wx_default_primary_color));
            }
        };

        // The span runs from the start of the bracketed title to 10 characters past it, which is
        // the length of 《用户隐私保护协议》 including both brackets, so the whole title is clickable.
        spannableStringBuilder.setSpan(userPrivateLink, sourceString.indexOf("《用户隐私保护协议》"), sourceString.indexOf("《用户隐私保护协议》") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // As above, but 8 characters, the length of 《用户服务协议》 with its brackets. Both titles must
        // appear in the string resource for the spans to be placed.
        spannableStringBuilder.setSpan(userProtocolLink, sourceString.indexOf("《用户服务协议》"), sourceString.indexOf("《用户服务协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so
        // neither link would open.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Refusing here does not decline the protocol; it hands control to the host through
        // replaceToTip.
        tvRefuse.setOnClickListener((btn) -> onActivityEventCallback.replaceToTip());

        tvAgree.setOnClickListener((btn) -> onActivityEventCallback.agreeProtocol());

    }

    /**
     * Returns a manifest meta-data value as trimmed text, with a leading "id=" removed, or def
     * when the package info, the meta-data bundle or the key is missing. Non-string values are
     * converted with String.valueOf. For example, 12345 gives "12345" and "id= abc" gives "abc".
     */
    public static String getMetaData(Context context, String key, String def) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) return def;
            Object value = appInfo.metaData.get(key);
            if (value == null) return def;
            String result = String.valueOf(value);
            return result.startsWith("id=") ? result.substring(3).trim() : result.trim();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return def;
        }
    }

}
