/*
 * Keeps the logged-in account name in private maiysdk preferences. A missing name reads as empty,
 * and apply lets a following get see the new value at once.
 */
package com.raldeto.maiysdk.net;

import android.content.Context;

public class DataUtil {
    public static String getAltUsername(Context context) {
        return context.getSharedPreferences("maiysdk", 0).getString("altUsername", "");
    }

    public static void setAltUsername(Context context, String altUsername) {
        context.getSharedPreferences("maiysdk", 0).edit().putString("altUsername", altUsername).apply();
    }
}
