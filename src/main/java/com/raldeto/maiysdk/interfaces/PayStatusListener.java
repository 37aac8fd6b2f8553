/*
 * Gets getPayStatus's result: the reply's status (0 if absent), or an error.
 */
package com.raldeto.maiysdk.interfaces;

public interface PayStatusListener {
    void getPayStatusSuccess(int status);

    void getPayStatusError(PayStatusErrorMsg payStatusErrorMsg);
}
