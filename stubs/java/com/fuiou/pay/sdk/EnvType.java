// Stand-in for the Fuiou pay SDK's environment setting.
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
