package com.lanneza.third.fx.lianyun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.torritor.fx.platform.sy.yw.SyYwPlatform;
import com.torritor.sy.sdk.core.web.SyPages;
import com.torritor.sy.sdk.core.web.SyWebActivity;
import com.wx.fx.core.application.WXFXSDKApplication;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the device. It starts the stand-in server and the application the manifest names, opens
 * MainActivity, types the text given for edit_level and edit_money, presses the buttons named (by their id names,
 * or a view's class name for a view with none, in order, on the screen on top; "back" is the back key, "confirm" the
 * last dialog's positive button) and prints the toasts and dialogs that follow. The screens
 * the app starts are opened, and their results handed back when they close; an sy page has its script's part played
 * (SyPages; the login page logs in as -Dsy_user, default "demo"). The app's log goes to stdout
 * with -Drobolectric.logging=stdout.
 * <pre>mvn -q test -Dtest=DemoRun#channel -Dbuttons=btn_login,btn_pay -Dedit_money=600 -Drobolectric.logging=stdout</pre>
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DemoRun {
    private int toasts;
    private int dialogs;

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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.push(new Screen(activity, null, -1, null));
        settle();
        type(activity, "edit_level");
        type(activity, "edit_money");
        for (String name : System.getProperty("buttons", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            System.out.println("[run] press " + name.trim());
            if ("back".equals(name.trim())) {
                screens.peek().activity.onBackPressed();
            } else if ("confirm".equals(name.trim())) {
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else {
                find(name.trim()).performClick();
            }
            settle();
        }
    }

    /** An activity the app opened, and who opened it for a result. */
    private static class Screen {
        final Activity activity;
        final Activity caller;
        final int requestCode;
        final Intent intent;

        Screen(Activity activity, Activity caller, int requestCode, Intent intent) {
            this.activity = activity;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final Deque<Screen> screens = new ArrayDeque<>();

    /** The view of that id name, or of that class (a view with no id), in the screen on top, else below it. */
    private View find(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        for (Screen screen : screens) {
            View view = id != 0 ? screen.activity.findViewById(id) : byClass(screen.activity.getWindow().getDecorView(), name);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view named " + name + " on the open screens");
    }

    private static View byClass(View view, String name) {
        if (view.getClass().getSimpleName().equals(name)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byClass(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the activities the app started and hands the results of the finished ones back, as the device does. */
    private void followScreens() {
        for (Screen screen : new ArrayList<>(screens)) {
            ShadowActivity.IntentForResult started = shadowOf(screen.activity).getNextStartedActivityForResult();
            if (started == null) continue;
            shadowOf(screen.activity).getNextStartedActivity();
            open(started.intent, screen.activity, started.requestCode);
        }
        Intent plain;
        while ((plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(plain, null, -1);
        }
        while (screens.size() > 1 && screens.peek().activity.isFinishing()) {
            Screen done = screens.pop();
            System.out.println("[run] closed " + done.activity.getClass().getSimpleName());
            if (done.caller != null && done.requestCode >= 0) {
                shadowOf(done.caller).receiveResult(done.intent, shadowOf(done.activity).getResultCode(),
                        shadowOf(done.activity).getResultIntent());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[run] opened " + type.getSimpleName() + " " + intent.getExtras());
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup().get(), caller, requestCode, intent));
            if (type == SyWebActivity.class) SyPages.play(screens.peek().activity, System.getProperty("sy_user", "demo"), "demo-pass");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void type(MainActivity activity, String name) {
        String text = System.getProperty(name);
        if (text != null) ((EditText) find(name)).setText(text);
    }

    /** Lets the main looper (its clock keeping pace) and the network threads run, then prints what the app showed. */
    private void settle() {
        long end = System.currentTimeMillis() + Long.getLong("wait", 1500);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followScreens();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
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
