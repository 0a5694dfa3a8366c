/*
 * Builds String-keyed maps fluently; put chains calls and build returns a new map each time.
 */
package com.torritor.sy.sdk.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map 构造工具
 */
public class MapUtil {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> map = new HashMap<>();

        public Builder put(String key, Object value) {
            map.put(key, value);
            return this;
        }

        /**
         * 值类型由调用处决定（Map&lt;String,String&gt; 时放入的值须为 String）
         */
        @SuppressWarnings("unchecked")
        public <V> Map<String, V> build() {
            // Copying means later puts on the builder do not change maps already built; the cast
            // checks nothing, so a wrong value type fails only where a value is read as V.
            return (Map<String, V>) new HashMap<>(map);
        }
    }
}
