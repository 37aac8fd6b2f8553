/*
 * Eagerly created single instance. MaiySDKManager calls _short only from replies it has already
 * posted to the main thread.
 */
package com.raldeto.maiysdk.util.bgview.tool.utility.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    public void _short(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
