/*
 * Login reply fields for loginSuccess; each is empty when the reply lacks it.
 */
package com.raldeto.maiysdk.interfaces;

public class LogincallBack {
    public String altUsername, logintime, sign;
}
