/*
 * Rejects repeat calls to Retrofit methods annotated with DebounceRequest when they come sooner
 * than durationMs after the last call that was let through for the same key. The key is the HTTP
 * method plus the path template from the Retrofit annotation, or the request's encoded URL path
 * when no template is found. One map of timestamps, held by the single shared instance, serves
 * every request. A time is recorded only when a call is let through, so rejected calls do not
 * extend the window. Entries are never removed.
 */
package com.torritor.sy.sdk.core.http.intercept;

import android.util.Log;

import com.torritor.sy.sdk.core.http.DebounceRequest;
import com.torritor.sy.sdk.core.http.RequestDebouncedException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 客户端防抖拦截器
 */
public class DebounceInterceptor implements Interceptor {


    private final String TAG = "sy-DebounceInterceptor";

    // 存储每个接口最后一次请求的时间戳
    private final ConcurrentHashMap<String, Long> lastRequestTimestamps = new ConcurrentHashMap<>();

    /**
     * volatile makes sure a thread that sees a non-null instance outside the lock also sees it
     * fully built, which the double-checked getInstance relies on.
     */
    private volatile static DebounceInterceptor instance;

    private DebounceInterceptor() {
    }


    public static DebounceInterceptor getInstance() {
        if (instance == null) {
            synchronized (DebounceInterceptor.class) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an instance.
                if (instance == null) {
                    instance = new DebounceInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * 拦截
     *
     * @param chain chain
     * @return Response
     * @throws IOException IOException   OkHttp IO异常
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Retrofit attaches an Invocation tag to the requests it builds, so requests built
        // directly through OkHttp have none and are passed on without debouncing.
        Invocation invocation = request.tag(Invocation.class);

        if (invocation == null) {
            Log.w(TAG, "Invocation tag is null. Request: " + request.url());
            return chain.proceed(request);
        }

        Method method = invocation.method();
        DebounceRequest annotation = method.getAnnotation(DebounceRequest.class);

        if (annotation == null) {
            return chain.proceed(request);
        }

        // With durationMs 1000 and an accepted call at t=5000, a call at 5600 gives 600 < 1000 and
        // is rejected, while a call at 6000 gives 1000, is not less, passes and records 6000.
        long durationMs = annotation.durationMs();
        String interfaceIdentifier = getInterfaceIdentifier(method, request);

        // 获取当前时间戳
        long currentTime = System.currentTimeMillis();

        // 检查与记录在同一把锁内，同时到达的请求只放行一个
        synchronized (lastRequestTimestamps) {
            Long lastTime = lastRequestTimestamps.get(interfaceIdentifier);

            // 检查是否在防抖窗口内
            if (lastTime != null && currentTime - lastTime < durationMs) {
                Log.w(TAG, interfaceIdentifier + " 请求频繁 Interval: " + (currentTime - lastTime) + "ms");
                // Throwing here means the request never reaches later interceptors or the network.
                throw new RequestDebouncedException("Request for " + request.url()
                        + " was debounced. Please wait ");
            }

            // 记录当前请求时间
            lastRequestTimestamps.put(interfaceIdentifier, currentTime);
        }

        // 继续执行请求
        return chain.proceed(request);
    }

    /**
     * 从Method中获取接口标识
     */
    private String getInterfaceIdentifier(Method method, Request request) {

        String path = null;

        // 方法1：从Retrofit注解获取
        for (Annotation annotation : method.getAnnotations()) {
            // The loop returns at the first HTTP-method annotation with a non-empty path, so an
            // empty value such as @GET("") lets the search continue and may end in the URL
            // fallback.
            if (annotation instanceof GET) {
                path = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                path = ((POST) annotation).value();
            } else if (annotation instanceof PUT) {
                path = ((PUT) annotation).value();
            } else if (annotation instanceof DELETE) {
                path = ((DELETE) annotation).value();
            } else if (annotation instanceof PATCH) {
                path = ((PATCH) annotation).value();
            } else if (annotation instanceof HEAD) {
                path = ((HEAD) annotation).value();
            } else if (annotation instanceof OPTIONS) {
                path = ((OPTIONS) annotation).value();
            } else if (annotation instanceof HTTP) {
                path = ((HTTP) annotation).path();
            }

            if (path != null && !path.isEmpty()) {
                // The key uses the template, so "GET:user/{id}" gives every id one shared window.
                return request.method().toUpperCase() + ":" + path;
            }
        }

        Log.w(TAG, "无法从注解中获取路径: " + method.getName());

        // 方法2：从请求URL中提取路径（作为后备方案）
        return request.method().toUpperCase() + ":" + request.url().encodedPath();
    }
}
