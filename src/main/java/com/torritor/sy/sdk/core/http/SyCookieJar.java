/*
 * In-memory OkHttp cookie jar shared by all instances through a static map keyed by host. Saving
 * replaces a stored cookie that has the same name and path. Loading removes expired cookies and
 * returns the rest that match the URL.
 */
package com.torritor.sy.sdk.core.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 进程内的 cookie 存储, 按 host 保存, 过期的 cookie 不再发送
 */
public class SyCookieJar implements CookieJar {
    /**
     * Static, so cookies are shared across jars and lost when the process ends.
     */
    private static final Map<String, List<Cookie>> STORE = new ConcurrentHashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = STORE.computeIfAbsent(url.host(), h -> new ArrayList<>());
        // Each host's list is locked on itself because ArrayList is not thread-safe, while the
        // concurrent map only protects the lookup.
        synchronized (list) {
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = list.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) it.remove();
                }
                list.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = STORE.get(url.host());
        if (list == null) return result;
        long now = System.currentTimeMillis();
        synchronized (list) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired entries are removed on read, so the list shrinks only when a request
                // goes to that host.
                if (cookie.expiresAt() < now) it.remove();
                else if (cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }
}
