// Stand-in for the Fuiou pay SDK's result callback.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String msg, String code);
}
