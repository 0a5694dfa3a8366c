/*
 * Anti-addiction notice page: it reuses the shared notice layout, fills the text and button label
 * from resources looked up by name, and closes when the button is tapped.
 */
package com.norvano.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norvano.constants.AppConfig;

/**
 * 防沉迷提示页
 */
public class Perlate extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups happen by name at run time, so these layout, id and string names must exist in
        // the packaged resources.
        setContentView(AppConfig.resourceId(this, "kl_activity_notice", "layout"));
        ((TextView) findViewById(AppConfig.resourceId(this, "kl_notice_text", "id")))
                .setText(AppConfig.resourceId(this, "kl_perlate_tip", "string"));
        Button button = findViewById(AppConfig.resourceId(this, "kl_notice_button", "id"));
        button.setText(AppConfig.resourceId(this, "kl_know", "string"));
        // Only closes the page; nothing is returned to the opener.
        button.setOnClickListener(v -> finish());
    }
}
