package com.norvano.common.network.request;

import android.app.Application;

import com.norvano.KLApplication;
import com.norvano.common.network.result.BaseBean;
import com.norvano.model.protocol.bean.ResCertificate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

import static com.norvano.KLTestSupport.await;
import static org.junit.Assert.assertEquals;

/** HttpRequestClient's dispatch: onResponse for every reply, onSuccess only when result, onFailure on errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KLApplication.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HttpRequestClientTest {

    @BeforeClass
    public static void server() {
        // The ok route copies the posted appid into isautonym, so the success entry shows a field
        // that the client added itself, since the test posts an empty Object.
        StandInServer.start()
                .handle("POST", "/kltest/ok", r -> json(
                        "{\"result\":true,\"msg\":\"ok\",\"data\":{\"isautonym\":\"" + r.json().get("appid").getAsString() + "\"}}"))
                .handle("POST", "/kltest/refused", r -> json(
                        "{\"result\":false,\"msg\":\"no\",\"data\":{\"isnonage\":\"1\"}}"))
                .handle("POST", "/kltest/garbled", r -> json("<html>"));
    }

    /**
     * Every route answers 200 with a JSON content type, so the garbled case fails in parsing, not
     * on the HTTP status.
     */
    private static StandInServer.Response json(String text) {
        return new StandInServer.Response(200, "application/json", text);
    }

    private List<String> call(String path) {
        List<String> seen = new CopyOnWriteArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        HttpRequestClient.sendPostRequest(path, new Object(), ResCertificate.class,
                new HttpRequestClient.ResultHandler<ResCertificate>(app) {
                    @Override
                    public void onResponse(BaseBean bean) {
                        // The simple class name of getData shows whether the data was parsed into
                        // ResCertificate or left raw, as a JsonObject.
                        seen.add("response " + bean.isResult() + " " + bean.getMsg() + " " + bean.getData().getClass().getSimpleName());
                    }

                    @Override
                    public void onSuccess(ResCertificate data) {
                        seen.add("success " + data.getIsautonym());
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        seen.add("failure");
                    }
                });
        // The wait ends once the last entry is anything other than "response true…". On success
        // onSuccess follows onResponse, so stopping at that entry would return before "success" is
        // added. In the other cases the first entry is the last one.
        await(path, () -> !seen.isEmpty() && !seen.get(seen.size() - 1).startsWith("response true"));
        return seen;
    }

    @Test
    public void successRepliesGoToOnResponseThenOnSuccessWithTheData() {
        // the common appid field comes from the manifest's XY_APPID
        assertEquals("[response true ok ResCertificate, success 30001]", call("/kltest/ok").toString());
    }

    @Test
    public void refusalsGoToOnResponseOnlyWithTheRawData() {
        assertEquals("[response false no JsonObject]", call("/kltest/refused").toString());
    }

    @Test
    public void httpAndParseErrorsGoToOnFailure() {
        // /kltest/none has no handler registered, so it counts as an HTTP error.
        assertEquals("[failure]", call("/kltest/none").toString());
        assertEquals("[failure]", call("/kltest/garbled").toString());
    }
}
