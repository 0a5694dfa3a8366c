/*
 * Shows the second consent screen, where the user can finally refuse or accept the protocol. Its
 * layout depends on the GAME_NAME_UI manifest meta-data, and both buttons report to the host
 * through the OnActivityEventCallback taken in onAttach.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

public class GuidanceDisagreeTipFragment extends Fragment {

    /**
     * Set only when the host implements the interface; both button clicks call through it.
     */
    private OnActivityEventCallback onActivityEventCallback;

    public GuidanceDisagreeTipFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnActivityEventCallback) {
            onActivityEventCallback = (OnActivityEventCallback) context;
        }
    }

    /**
     * Older platforms call only this overload, so it supplies the callback there. The null check
     * keeps a callback that the Context overload has already set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnActivityEventCallback && null == onActivityEventCallback) {
            onActivityEventCallback = (OnActivityEventCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Meta-data values that match none of the GameUi names, and a missing key read as "", fall
        // through to the default layout.
        String ui = GuidanceFragment.getMetaData(getActivity(), "GAME_NAME_UI", "");
        if (GameUi.ysmdsl.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip_ysmdsl, container, false);
        } else if (GameUi.dhcl.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip_dhcl, container, false);
        } else if (GameUi.dhmx.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip_dhmx, container, false);
        } else if (GameUi.ssxcz.name().equals(ui)) {
            return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip_ssxcz, container, false);
        } else {
            return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip, container, false);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvRefuse = view.findViewById(R.id.btn_refuse);
        TextView tvAgree = view.findViewById(R.id.btn_agree);

        // Refusing on this screen calls disagreeProtocol. On the first guidance screen, refusing
        // only calls replaceToTip.
        tvRefuse.setOnClickListener((btn) -> onActivityEventCallback.disagreeProtocol());
        tvAgree.setOnClickListener((btn) -> onActivityEventCallback.agreeProtocol());
    }
}
