/*
 * Keeps an ordered list of at most four host strings in shared preferences as one comma-joined
 * value, where the first entry is the host to use now. initHosts seeds the list once from a
 * comma-separated build string, and getHost reads the head. reportFailedAndGetNext rotates a
 * failing host to the tail, while addNewHost places a host second so the current head stays in
 * use. Each public method that touches the list reloads it from preferences, edits it and saves it
 * back while holding one static read-write lock, so within a process a read-modify-write never
 * interleaves with another.
 */
package com.torritor.sy.sdk.core.utils.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 地址管理工具类
 */
public class SyHostUtil {
    private static final String TAG = "sy-SyHostUtil";
    private static final String PREF_NAME = "sy_host_cache_sp";
    private static final String KEY_HOST_LIST = "sy_host_list";
    private static final String HOST_SEPARATOR = ","; // 定义分隔符常量
    /**
     * Upper bound applied when seeding and after each addNewHost; reportFailedAndGetNext only
     * reorders, so it cannot grow the list.
     */
    private static final int MAX_HOST_COUNT = 4;
    /**
     * Matches one or more slashes at the very end, so h/// and h normalize to the same host.
     */
    private static final Pattern TRAILING_SLASHES = Pattern.compile("/+$");

    // 添加读写锁
    private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Public getters take the read lock and every mutator takes the write lock; the private cache
     * helpers take none and rely on the caller holding one.
     */
    private static final ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
    private static final ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();

    /**
     * 初始化host列表，传进来的地址会裁剪地址结尾的/,如果缓存中已存在host列表，则不进行操作
     * 1. 取出缓存里面的保存的host列表
     * 2. 判空,如果不为空则跳过下面步骤
     * 3. 默认host加入缓存
     *
     * @param context    上下文
     * @param buildHosts 默认host列表,用逗号,隔开
     */
    public static void initHosts(Context context, String buildHosts) {
        if (context == null) {
            Log.e(TAG, "initHosts: context is null");
            return;
        }
        if (TextUtils.isEmpty(buildHosts)) {
            Log.e(TAG, "initHosts: buildHosts is empty");
            return;
        }
        // Entries come back trimmed, without trailing slashes and with empties dropped, so the
        // emptiness check below also catches a string like ",,/".
        List<String> defaultHosts = getHostListFormat(buildHosts);
        if (defaultHosts == null || defaultHosts.isEmpty()) {
            Log.e(TAG, "initHosts: defaultHosts is empty");
            return;
        }
        writeLock.lock(); // 使用写锁，因为可能会修改数据
        try {
            List<String> cachedHosts = getHostListFromCache(context);
            // A non-empty cache wins, so a different buildHosts string passed later does not
            // replace hosts saved earlier; clearHosts must run first to reseed.
            if (cachedHosts.isEmpty()) {
                // 缓存中没有数据，从默认host列表初始化
                List<String> filteredHosts = new ArrayList<>();
                // Only the first MAX_HOST_COUNT entries are kept, e.g. six defaults save the first
                // four.
                for (int i = 0; i < Math.min(defaultHosts.size(), MAX_HOST_COUNT); i++) {
                    if (!TextUtils.isEmpty(defaultHosts.get(i))) {
                        filteredHosts.add(defaultHosts.get(i));
                    }
                }
                saveHostListToCache(context, filteredHosts);
            }
        } catch (Exception e) {
            Log.e(TAG, "initHosts error: " + e.getMessage());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 获取当前应该使用的地址
     * 1. 取出缓存里面的保存的地址列表
     * 2. 判空，如果为空则返回空字符串，不为空继续下一步
     * 3. 返回当前应使用的地址（列表第一个）
     */
    public static String getHost(Context context) {
        if (context == null) {
            Log.e(TAG, "getHost: context is null");
            return "";
        }
        readLock.lock(); // 使用读锁，因为只是读取数据
        try {
            List<String> cachedHosts = getHostListFromCache(context);
            return cachedHosts.isEmpty() ? "" : cachedHosts.get(0);
        } catch (Exception e) {
            Log.e(TAG, "getHost error: " + e.getMessage());
            return "";
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 报告当前地址失败并获取下一个地址
     * 1. 取出缓存里面的保存的地址列表
     * 2. 判空,如果空则返回空,如果不为空继续下
     * 3. 当前使用的地址移到末尾
     * 4. 返回下一个可用地址（现在列表第一个）
     *
     * @param failedHost 失败的地址
     * @return 下一个可用地址
     */
    public static String reportFailedAndGetNext(Context context, String failedHost) {
        if (context == null) {
            Log.e(TAG, "reportFailedAndGetNext: context is null");
            return null;
        }
        if (TextUtils.isEmpty(failedHost)) {
            Log.e(TAG, "reportFailedAndGetNext: failedHost is empty");
            // Falls back to the current head unchanged; getHost takes only the read lock, before
            // this method takes any lock.
            return getHost(context);
        }
        writeLock.lock(); // 使用写锁，因为需要修改数据
        try {
            // Normalized the same way as stored entries, so a reported host with a trailing slash
            // still matches.
            failedHost = formatHostEnd(failedHost);
            List<String> cachedHosts = getHostListFromCache(context);
            if (cachedHosts.isEmpty()) {
                return null;
            }

            // 找到失败的地址并移到末尾
            // remove drops the first match only. A host not in the list is not added, e.g.
            // [a,b,c] failing a gives [b,c,a] and returns b.
            if (cachedHosts.remove(failedHost)) {
                cachedHosts.add(failedHost);
            }

            // 保存更新后的列表
            saveHostListToCache(context, cachedHosts);

            // 返回下一个可用地址（现在列表第一个）
            return cachedHosts.isEmpty() ? null : cachedHosts.get(0);
        } catch (Exception e) {
            Log.e(TAG, "reportFailedAndGetNext error: " + e.getMessage());
            return null;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 添加新的可用地址
     * 1. 取出缓存里面的保存的地址列表
     * 2. 检查地址列表是否已存在
     * 3. 如果不存在则插入列表第二个
     * 4. 如果存在则先拿出来,后面插入列表第二个
     * 5. 判断插入位置,为空的话插入第一个否则第二个
     *
     * @param newHost 新的地址
     */
    public static void addNewHost(Context context, String newHost) {
        if (context == null) {
            Log.e(TAG, "addNewHost: context is null");
            return;
        }
        if (TextUtils.isEmpty(newHost)) {
            Log.e(TAG, "addNewHost: newHost is empty");
            return;
        }
        writeLock.lock(); // 使用写锁，因为需要修改数据
        try {
            newHost = formatHostEnd(newHost);
            List<String> cachedHosts = getHostListFromCache(context);
            // 检查是否已存在
            int existingIndex = cachedHosts.indexOf(newHost);
            // 如果存在且已经是第一个，则不需要操作
            if (existingIndex != -1) {
                if (existingIndex == 0) {
                    // 已经是当前使用的，不需要操作
                    return;
                } else {
                    // 先移除
                    cachedHosts.remove(existingIndex);
                }
            }
            // Inserting at index 1 keeps the current host first, so the new host is tried next
            // after a failure; an empty list takes it as the head.
            int targetIndex = cachedHosts.isEmpty() ? 0 : 1;
            cachedHosts.add(targetIndex, newHost);
            // 确保列表不超过最大地址数量
            while (cachedHosts.size() > MAX_HOST_COUNT) {
                cachedHosts.remove(cachedHosts.size() - 1);
            }
            // 保存更新后的列表
            saveHostListToCache(context, cachedHosts);
        } catch (Exception e) {
            Log.e(TAG, "addNewHost error: " + e.getMessage());
        } finally {
            writeLock.unlock();
        }
    }


    public static List<String> getAllHosts(Context context) {
        if (context == null) {
            Log.e(TAG, "getAllHosts: context is null");
            return new ArrayList<>();
        }
        readLock.lock(); // 使用读锁，因为只是读取数据
        try {
            // Returns a list the caller can modify without touching the stored value.
            return new ArrayList<>(getHostListFromCache(context));
        } catch (Exception e) {
            Log.e(TAG, "getAllHosts error: " + e.getMessage());
            return new ArrayList<>();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 清空所有地址缓存
     */
    public static void clearHosts(Context context) {
        if (context == null) {
            Log.e(TAG, "clearHosts: context is null");
            return;
        }
        writeLock.lock(); // 使用写锁，因为需要修改数据
        try {
            // Removing the key makes the next read return an empty list, so a following initHosts
            // seeds from its defaults again.
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .remove(KEY_HOST_LIST)
                    .apply();
        } catch (Exception e) {
            Log.e(TAG, "clearHosts error: " + e.getMessage());
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 从缓存中获取地址列表
     *
     * @return 地址列表
     */
    private static List<String> getHostListFromCache(Context context) {
        List<String> hosts = new ArrayList<>();
        try {
            String savedHosts = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_HOST_LIST, "");
            if (!TextUtils.isEmpty(savedHosts)) {
                // A host containing a comma would be split into separate entries on read; empty
                // segments such as those from "a,,b" are skipped.
                for (String host : savedHosts.split(HOST_SEPARATOR)) {
                    if (!TextUtils.isEmpty(host)) {
                        hosts.add(host);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getHostListFromCache error: " + e.getMessage());
        }
        // On a preferences error, the list is returned empty or partial instead of throwing.
        return hosts;
    }

    /**
     * 保存地址列表到缓存
     *
     * @param hosts 地址列表
     */
    private static void saveHostListToCache(Context context, List<String> hosts) {
        if (hosts == null) return;
        try {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // 使用StringBuilder优化字符串拼接
            StringBuilder sb = new StringBuilder();
            // An empty list is stored as an empty string, which reads back as an empty list.
            for (int i = 0; i < hosts.size(); i++) {
                sb.append(hosts.get(i));
                if (i < hosts.size() - 1) {
                    sb.append(HOST_SEPARATOR);
                }
            }

            sp.edit().putString(KEY_HOST_LIST, sb.toString()).apply();
        } catch (Exception e) {
            Log.e(TAG, "saveHostListToCache error: " + e.getMessage());
        }
    }

    private static String formatHostEnd(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // Whitespace is trimmed before slashes are stripped, e.g. " h// " becomes h; a string of
        // only slashes becomes empty.
        Matcher matcher = TRAILING_SLASHES.matcher(host.trim());
        return matcher.replaceAll("");
    }

    public static List<String> getHostListFormat(String buildHosts) {
        if (TextUtils.isEmpty(buildHosts)) {
            return new ArrayList<>();
        }
        // Splits on a literal comma, the same as HOST_SEPARATOR, so the seed string uses the same
        // format as the cache.
        String[] split = buildHosts.split(",");
        return Arrays.stream(split)
                .map(SyHostUtil::formatHostEnd)
                .filter(host -> !TextUtils.isEmpty(host))
                .collect(Collectors.toList());
    }
}
