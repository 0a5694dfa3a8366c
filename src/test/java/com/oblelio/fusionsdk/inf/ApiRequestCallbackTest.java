/*
 * Tests how ApiRequestCallback.onRequestCallback dispatches, using no server. A Request subclass
 * records each callback in calls as a string. A successful body is parsed and handed to both the
 * map callback and the JSON callback with its code and message, and the loading dialog is closed.
 * An unparsable body gives code -1 with a fixed message and null data. On a network error, whether
 * a retry dialog appears depends on the request code and on
 * FsInitParams.networkErrorReconnectType.
 */
package com.oblelio.fusionsdk.inf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.JyJsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestCallbackTest {
    /**
     * Entries accumulate within one test, so a test that triggers several requests sees every
     * callback in order.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private class Request extends ApiRequestCallback {
        Request(String loadingText) {
            super(activity, loadingText, "https://fusion.example/api/login");
        }

        @Override
        public void onApiRequestCallback(int code, String message, Map<String, Object> paramsMap) {
            // The uid is read from the parsed map, so the entry shows that the body's fields
            // arrived there and not just the code.
            calls.add("api " + code + " " + message + " " + (paramsMap == null ? null : paramsMap.get("uid")));
        }

        @Override
        public void onApiRequestJsonCallback(int code, String message, JSONObject jsonObject) {
            calls.add("json " + code + " " + (jsonObject == null ? null : jsonObject.optString("uid")));
        }

        @Override
        public void onNetworkErrOkCallback() {
            calls.add("ok");
        }

        @Override
        public void onNetworkErrCancelCallback() {
            calls.add("cancel");
        }

        @Override
        public JyJsonObject getDataJson(FsInitParams initParams) {
            return new JyJsonObject();
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The FsLocalSaveHelper singleton holds this setting across tests. Turning the loading
        // dialog on lets the success test check that the dialog gets closed.
        FsLocalSaveHelper.getInstance().showLoadingDialog = true;
    }

    @Test
    public void successHandsCodeMsgAndBodyToBothCallbacksAndClosesLoading() {
        // The body's code 0 and msg "ok" are passed through unchanged to both callbacks, and uid
        // u9 is found in the map and in the JSON object.
        assertFalse(new Request("登录中").onRequestCallback(107, true, "{\"code\":0,\"msg\":\"ok\",\"uid\":\"u9\"}"));
        // Closing the loading dialog may be posted to the main looper, so the looper is idled
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[api 0 ok u9, json 0 u9]", calls.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreadableBodyGivesServerError() {
        new Request(null).onRequestCallback(107, true, "<html>502</html>");

        // The body cannot be parsed, so both callbacks get -1. The map callback gets the fixed
        // server-error text and a null map, and the JSON callback gets a null object.
        assertEquals("[api -1 API请求发生服务器错误！请联系GM解决 null, json -1 null]", calls.toString());
    }

    @Test
    public void networkErrorOfLoginAsksToRetryWithOkAndCancel() {
        // With reconnect type 1 the dialog for code 108 has both buttons, and pressing the
        // negative one gives "cancel".
        FsLocalSaveHelper.getInstance().getFsInitParams().networkErrorReconnectType = 1;
        new Request(null).onRequestCallback(108, false, null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", calls.toString());

        // With type 2 the negative button is hidden, leaving only the positive one. Pressing it
        // appends "ok" after the earlier "cancel".
        FsLocalSaveHelper.getInstance().getFsInitParams().networkErrorReconnectType = 2;
        new Request(null).onRequestCallback(107, false, null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, ok]", calls.toString());
    }

    @Test
    public void networkErrorOfOtherRequestsIsOnlyLogged() {
        FsLocalSaveHelper.getInstance().getFsInitParams().networkErrorReconnectType = 1;
        new Request(null).onRequestCallback(101, false, null);

        // Code 101 opens no dialog and calls no callback, even with reconnect type 1.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(calls.isEmpty());
    }
}
