/*
 * Code and text of a failed role report; the text is in message, not msg.
 */
package com.raldeto.maiysdk.interfaces;

public class ReporteErrorMsg {
    public int code;
    public String message;

    public ReporteErrorMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
