package com.urqa.clientinterface;

import android.content.Context;

/** Stand-in for the crash-report service: it starts no session anywhere and only keeps the key. */
public final class URQAController {
    public static String sessionKey;

    public static void InitializeAndStartSession(Context context, String apiKey) {
        sessionKey = apiKey;
    }
}
