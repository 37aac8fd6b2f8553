/*
 * Gets showPay's outcome: the orderid on code 0, otherwise the code and message.
 */
package com.raldeto.maiysdk.interfaces;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
