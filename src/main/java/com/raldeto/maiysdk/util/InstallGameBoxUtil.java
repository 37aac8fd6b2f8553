/*
 * Reports whether the GAMEBOX_PACKAGE app is installed. A lookup that throws NameNotFoundException
 * means absent, and a lookup that returns means present.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallGameBoxUtil {
    public static boolean isInstalledGameBox(Context context) {
        try {
            context.getPackageManager().getPackageInfo(Constants.GAMEBOX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
