// Stand-in for the Fuiou pay SDK's order parameters.
package com.fuiou.pay.sdk;

public class FUPayParamModel {
    public String mchntCd, subMchntCd, orderDate, orderId, backNotifyUrl, goodsName, goodsDetail;
    public String orderTmStart, orderTmEnd, userId, topTitleName, miniprogramType, order_token;
    public long orderAmt;
    public int supportBankCardType;
    public boolean isBankH5PayEnable, isHideQueryDialog;
}
