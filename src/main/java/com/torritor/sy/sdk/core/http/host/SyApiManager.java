/*
 * Keeps one process-wide SyApiManager that fetches the host list with failover across the known
 * hosts. compensateRequest takes the hosts from SyHostUtil and tries each in order with a 200 ms
 * timeout, giving every host two attempts before reporting it failed and moving on. When every
 * host has failed, one last request goes to the first host with a 15 second timeout, and whichever
 * result arrives is passed to the callback held in mCallback. Later getInstance calls replace that
 * callback and the factory and re-run host initialization, so requests still in flight report to
 * the newest callback.
 */
package com.torritor.sy.sdk.core.http.host;

import android.content.Context;
import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyHostsReq;
import com.torritor.sy.sdk.core.utils.host.SyHostUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class SyApiManager {

    private static final String TAG = "sy-SyApiManager";

    /**
     * Stores the application context so the singleton does not keep an Activity alive.
     */
    private final Context context;

    private SyRequestCallback<SyResp> mCallback;
    private UtilFactory mUtilFactory;

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private volatile static SyApiManager instance;

    private SyApiManager(Context context,
                         UtilFactory mUtilFactory,
                         String appkey,
                         SyRequestCallback<SyResp> mCallback) {

        this.context = context.getApplicationContext();
        this.mCallback = mCallback;
        this.mUtilFactory = mUtilFactory;

        SyHostUtil.initHosts(context, appkey);
    }

    public static SyApiManager getInstance(Context context,
                                           UtilFactory mUtilFactory,
                                           String appkey,
                                           SyRequestCallback<SyResp> mCallback) {

        if (instance == null) {
            synchronized (SyApiManager.class) {
                if (instance == null) {
                    instance = new SyApiManager(context, mUtilFactory, appkey, mCallback);
                }
            }
        } else {
            // The context passed on later calls is used only for initHosts; the stored application
            // context is never replaced.
            instance.mCallback = mCallback;
            instance.mUtilFactory = mUtilFactory;
            SyHostUtil.initHosts(context, appkey);
        }
        return instance;
    }

    public void compensateRequest(String appkey, String sign) {
        List<String> hosts = SyHostUtil.getAllHosts(context);
        if (hosts == null || hosts.isEmpty()) {
            Log.e(TAG, "compensateRequest: host list is empty");
            return;
        }
        attemptRequestWithHosts(hosts, appkey, sign, 0, 0);
    }

    /**
     * With three hosts that all fail, this runs indexes 0, 0, 1, 1, 2, 2 at 200 ms each, then one
     * 15 s request to host 0: seven requests in all.
     */
    private void attemptRequestWithHosts(List<String> hosts, String appkey, String sign, int hostIndex, int retryCount) {
        // All hosts failed on the short timeout: fall back to the first host with the default timeout
        if (hostIndex >= hosts.size()) {
            // hosts has at least one entry here because compensateRequest returns early on an
            // empty list.
            attemptDefaultTimeoutRequest(hosts.get(0), appkey, sign);
            return;
        }

        String currentHost = hosts.get(hostIndex);
        mUtilFactory.http().sy(currentHost, 200L, TimeUnit.MILLISECONDS).getSyHostList(new SyHostsReq(appkey, sign)).enqueue(new EntityCallback<SyResp>() {
            @Override
            public void onResponse(SyResp response) {
                Log.d(TAG, "attemptRequestWithHosts onResponse: " + currentHost);
                mCallback.onResponse(response);
            }

            @Override
            public void onFailure(Call<SyResp> call, Throwable t) {
                // Base-class failure handling runs first, then the retry decision.
                super.onFailure(call, t);
                Log.e(TAG, "attemptRequestWithHosts onFailure: " + currentHost);
                handleShortTimeoutFailure(hosts, appkey, sign, hostIndex, retryCount, currentHost);
            }
        });
    }

    private void attemptDefaultTimeoutRequest(String host, String appkey, String sign) {
        mUtilFactory.http().sy(host, 15L, TimeUnit.SECONDS).getSyHostList(new SyHostsReq(appkey, sign)).enqueue(new EntityCallback<SyResp>() {
            @Override
            public void onResponse(SyResp response) {
                Log.d(TAG, "attemptDefaultTimeoutRequest onResponse: " + host);
                mCallback.onResponse(response);
            }

            @Override
            public void onFailure(Call<SyResp> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, "attemptDefaultTimeoutRequest onFailure: " + host);
                mCallback.onFailure(call, t);
            }
        });
    }

    // Retries the same host once, then reports it as failed and moves on to the next one
    private void handleShortTimeoutFailure(List<String> hosts, String appkey, String sign, int hostIndex, int retryCount, String currentHost) {
        if (retryCount < 1) {
            attemptRequestWithHosts(hosts, appkey, sign, hostIndex, retryCount + 1);
        } else {
            // The next host is taken from the list captured when compensateRequest started, not
            // from this call's result.
            SyHostUtil.reportFailedAndGetNext(context, currentHost);
            attemptRequestWithHosts(hosts, appkey, sign, hostIndex + 1, 0);
        }
    }

}
