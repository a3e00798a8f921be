// Stand-in for the Fuiou pay SDK: every payment answers "not paid" (user cancelled) through the callback.
package com.fuiou.pay.sdk;

import android.app.Activity;

public class FUPaySDK {
    public static void setPayEnvType(EnvType envType) {
    }

    public static void initWXApi(String wxAppId) {
    }

    public static void setShowFUResultView(boolean show) {
    }

    public static void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack) {
        callBack.payResultCallBack(false, "用户取消", "-1");
    }
}
