/*
 * Update prompt dialog: the constructor keeps the text, the forced flag and a click listener, and
 * onCreate inflates the layout by name, shows the text and wires both buttons to that one
 * listener. A forced update hides the later button, leaving only the update button.
 */
package com.norvano.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvano.constants.AppConfig;

/**
 * 版本更新提示框；强制更新时不显示“下次再说”
 */
public class UpdataDialog extends Dialog {
    private final String content;
    private final boolean forced;
    private final UpdataListener listener;

    public UpdataDialog(Context context, int themeResId, String content, boolean forced, UpdataListener listener) {
        super(context, themeResId);
        this.content = content;
        this.forced = forced;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setContentView(AppConfig.resourceId(context, "kl_dialog_updata", "layout"));
        ((TextView) findViewById(AppConfig.resourceId(context, "text_updata_content", "id"))).setText(content);
        View next = findViewById(AppConfig.resourceId(context, "next_button_updata", "id"));
        // GONE rather than INVISIBLE, so the hidden button also gives up its space.
        next.setVisibility(forced ? View.GONE : View.VISIBLE);
        next.setOnClickListener(listener::onClick);
        // Both buttons share one onClick, so the listener tells them apart by the view passed in;
        // the dialog does not dismiss itself.
        findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(listener::onClick);
    }

    public interface UpdataListener {
        void onClick(View v);
    }
}
