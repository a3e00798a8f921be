// Stand-in for the V5 customer-service client's V5ClientAgent: init records the app id and answers onSuccess.
package com.v5kf.client.lib;

import android.content.Context;

import com.v5kf.client.lib.callback.V5InitCallback;

public class V5ClientAgent {
    private static String sAppId;

    public static void init(Context context, String appId, String key, V5InitCallback callback) {
        boolean again = appId.equals(sAppId);
        sAppId = appId;
        callback.onSuccess(again ? "already initialized" : "initialized");
    }
}
