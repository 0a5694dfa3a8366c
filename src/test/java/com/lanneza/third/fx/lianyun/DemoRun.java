package com.lanneza.third.fx.lianyun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import com.torritor.fx.platform.sy.yw.SyYwPlatform;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.wx.fx.core.application.WXFXSDKApplication;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the device. It starts the stand-in server and the application the manifest names, opens
 * MainActivity, types the text given for edit_level and edit_money, presses the buttons named (by their id names,
 * in order; "back" is the back key, "confirm" the last dialog's positive button, "agree_protocol" stores the
 * user-protocol agreement as its screen does) and prints the toasts and dialogs that follow. An sy page the app
 * opens has its script's part played (SyPages; the login page logs in as -Dsy_user, default "demo").
 * The app's log goes to stdout with -Drobolectric.logging=stdout.
 * <pre>mvn -q test -Dtest=DemoRun#channel -Dbuttons=btn_login,btn_pay -Dedit_money=600 -Drobolectric.logging=stdout</pre>
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DemoRun {
    private int toasts;
    private int dialogs;
    private MainActivity activity;

    /** The channel build: the manifest's ThirdGameApplication and ThirdGamePlugins. */
    @Test
    public void channel() {
        run();
    }

    /** The sy build: WXFXSDKApplication, and the sy platform in the manifest's meta-data. */
    @Test
    @Config(application = SyBuild.class)
    public void sy() {
        run();
    }

    public static class SyBuild extends WXFXSDKApplication {
        @Override
        protected void attachBaseContext(Context base) {
            shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                    .applicationInfo.metaData.putString("WX_FX_PLATFORM", SyYwPlatform.class.getName());
            super.attachBaseContext(base);
        }
    }

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private void run() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        type(activity, "edit_level");
        type(activity, "edit_money");
        for (String name : System.getProperty("buttons", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            System.out.println("[run] press " + name.trim());
            if ("back".equals(name.trim())) {
                activity.onBackPressed();
            } else if ("confirm".equals(name.trim())) {
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if ("agree_protocol".equals(name.trim())) {
                activity.getSharedPreferences(UserProtocolActivity.USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE).edit()
                        .putBoolean(UserProtocolActivity.USER_PROTOCOL_AGREE_KEY, true).apply();
            } else {
                View button = activity.findViewById(id(name.trim()));
                button.performClick();
            }
            settle();
        }
    }

    private void type(MainActivity activity, String name) {
        String text = System.getProperty(name);
        if (text != null) ((EditText) activity.findViewById(id(name))).setText(text);
    }

    private static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view named " + name);
        return id;
    }

    /** Lets the main looper and the network threads run, then prints what the app showed. */
    private void settle() {
        long end = System.currentTimeMillis() + Long.getLong("wait", 1500);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        ActivityController<SyWebActivity> page = activity == null ? null : SyPages.open(activity);
        if (page != null) {
            SyPages.play(page.get(), System.getProperty("sy_user", "demo"), "demo-pass");
            settle();
            return;
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("[run] toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        List<Dialog> open = ShadowDialog.getShownDialogs();
        for (; dialogs < open.size(); dialogs++) {
            Dialog dialog = open.get(dialogs);
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
                System.out.println("[run] dialog: " + shadow.getTitle() + " | " + shadow.getMessage());
            } else {
                System.out.println("[run] dialog: " + dialog.getClass().getName());
            }
        }
    }
}
