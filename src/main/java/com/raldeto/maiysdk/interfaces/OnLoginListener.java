/*
 * Receives showLogin's outcome, posted through the init activity's runOnUiThread.
 */
package com.raldeto.maiysdk.interfaces;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
