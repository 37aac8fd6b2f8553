/*
 * Starts className inside the GAMEBOX_PACKAGE app, with classRoad and the HashMap params (sent as
 * a Serializable) as extras. If that app is missing, it shows DownloadGameBoxDialog instead and
 * starts nothing. className must be a fully qualified class name.
 */
package com.raldeto.maiysdk.util;

import android.app.Activity;
import android.content.Intent;

import com.raldeto.maiysdk.widget.DownloadGameBoxDialog;

import java.util.HashMap;

public class JumpGameBoxUtil {
    public static void jumpGameBox(Activity activity, String classRoad, String className, HashMap<String, Object> params) {
        if (!InstallGameBoxUtil.isInstalledGameBox(activity)) {
            new DownloadGameBoxDialog(activity).show();
            return;
        }
        activity.startActivity(new Intent().setClassName(Constants.GAMEBOX_PACKAGE, className)
                .putExtra("classRoad", classRoad).putExtra("params", params));
    }
}
