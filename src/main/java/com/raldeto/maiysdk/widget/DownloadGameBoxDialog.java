/*
 * Asks whether to download the game box. Its 下载 button opens gamebox.apk under Constants.baseUrl
 * with an ACTION_VIEW intent, and baseUrl is read at click time. The dialog has no negative
 * button.
 */
package com.raldeto.maiysdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raldeto.maiysdk.util.Constants;

public class DownloadGameBoxDialog extends AlertDialog {
    public DownloadGameBoxDialog(Context context) {
        super(context);
        setMessage("未安装游戏盒子，是否下载？");
        setButton(BUTTON_POSITIVE, "下载", (dialog, which) -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.baseUrl + "gamebox.apk"))));
    }
}
