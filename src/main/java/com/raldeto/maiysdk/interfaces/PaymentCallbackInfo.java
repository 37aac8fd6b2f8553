/*
 * Holds the orderid of a pay reply with code 0; it is empty if the reply has none.
 */
package com.raldeto.maiysdk.interfaces;

public class PaymentCallbackInfo {
    public String orderid;

    public PaymentCallbackInfo(String orderid) {
        this.orderid = orderid;
    }
}
