// Stand-in for the Fuiou pay SDK's payment kinds.
package com.fuiou.pay.sdk;

public enum FUPayType {
    ALIPAYJL, WX_MINI_PROGRAM
}
