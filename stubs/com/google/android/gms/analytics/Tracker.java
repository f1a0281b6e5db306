package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics tracker: it keeps the fields set on it and the hits sent through it,
 * in memory, and sends nothing anywhere.
 */
public class Tracker {
    public final Map<String, String> fields = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    /** Sets a field that goes with every later hit. */
    public void a(String name, String value) {
        fields.put(name, value);
    }

    /** Sends a hit: the tracker's fields with the hit's own. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        hits.add(sent);
    }
}
