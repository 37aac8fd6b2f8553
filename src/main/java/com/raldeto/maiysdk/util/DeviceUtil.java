/*
 * Returns Constants.gameid and ignores the context.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

public class DeviceUtil {
    public static String getGameId(Context context) {
        return Constants.gameid;
    }
}
