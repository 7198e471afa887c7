// Stand-in for Google Analytics' HitBuilders (not served here): a hit is the map of its fields.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            // The real builders use their own field keys, not these plain names.
            return Map.of("type", "screenview");
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new TreeMap<>(Map.of("type", "event"));

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new TreeMap<>(hit);
        }
    }
}
