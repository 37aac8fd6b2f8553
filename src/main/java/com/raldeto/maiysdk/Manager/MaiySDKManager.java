/*
 * Turns each SDK entry point into a JSON post to Constants.baseUrl plus a path, and maps the
 * reply's code onto the matching listener, with code 0 meaning success. Every call goes through
 * request, which adds gameid, appid, channel and the stored account name as uid. So login, which
 * saves altUsername through DataUtil, decides which account later pay, role and userinfo calls act
 * for, and the floatball's logout button clears it. init must run before getInstance. The Activity
 * given to init backs the floatball and runOnUiThread, while the activity parameters of showLogin
 * and showPay only back their dialog and toasts.
 */
package com.raldeto.maiysdk.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.bean.ObjectBean;
import com.raldeto.maiysdk.interfaces.*;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.bgview.tool.utility.ui.ToastUtil;

import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MaiySDKManager {
    /**
     * Set by init, and each init replaces it; getInstance returns null until init has run.
     */
    private static MaiySDKManager instance;
    private final Activity activity;
    /**
     * Must be set through logout before the floatball's logout button is pressed, since that
     * button calls it directly.
     */
    private PersonalCenterCallBack personalCenterCallBack;
    /**
     * Built lazily by showFloatball and added to the init activity's content view; recycle
     * detaches it and resets it to null, so the next showFloatball builds a new view.
     */
    private TextView floatball;

    /**
     * Reply handler; code is -1 and msg is 网络错误 whenever no reply was parsed.
     */
    interface Reply {
        void on(int code, String msg, JSONObject json);
    }

    private MaiySDKManager(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        instance = new MaiySDKManager(activity);
    }

    /**
     * Returns the instance made by init whatever activity is passed, and null before init.
     */
    public static MaiySDKManager getInstance(Activity activity) {
        return instance;
    }

    // 子线程请求平台服务器，回复交给主线程
    private void request(String path, Reply reply, String... fields) {
        // uid is read once, when request is called, so a later change to the stored name does not
        // alter this call.
        String uid = DataUtil.getAltUsername(activity);
        new Thread(() -> {
            JSONObject json = new JSONObject();
            // Any failure, such as no connection or a body that is not JSON, leaves json as the
            // empty object, so the reply gets -1 and 网络错误.
            try {
                JSONObject params = new JSONObject().put("gameid", Constants.gameid).put("appid", Constants.appid)
                        .put("channel", Constants.channel).put("uid", uid);
                // fields holds name/value pairs: ("orderid", "7") adds orderid=7. An odd count
                // throws on fields[i + 1]; the catch swallows it and the reply reports -1.
                for (int i = 0; i < fields.length; i += 2) {
                    params.put(fields[i], fields[i + 1]);
                }
                // The path is appended with no slash, so baseUrl must end with "/": a base ending
                // in "/" plus "login" gives ".../login".
                var conn = new URL(Constants.baseUrl + path).openConnection();
                // Enabling output makes HttpURLConnection send the body as a POST.
                conn.setDoOutput(true);
                conn.getOutputStream().write(params.toString().getBytes(UTF_8));
                json = new JSONObject(new String(conn.getInputStream().readAllBytes(), UTF_8));
            } catch (Exception ignored) {
            }
            // Copied into a final local because the lambda below cannot capture the reassigned
            // json.
            JSONObject result = json;
            activity.runOnUiThread(() -> reply.on(result.optInt("code", -1), result.optString("msg", "网络错误"), result));
        }).start();
    }

    /**
     * The fields are read when 登录 is pressed, not when the dialog opens. The account is trimmed
     * and the password is sent as typed. The server's msg is toasted on success and on failure
     * alike.
     */
    public void showLogin(Activity activity, OnLoginListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(activity), password = new EditText(activity);
        account.setHint("账号");
        password.setHint("密码");
        layout.addView(account);
        layout.addView(password);
        new AlertDialog.Builder(activity).setTitle("登录").setView(layout).setPositiveButton("登录", (dialog, which) ->
                request("login", (code, msg, json) -> {
                    ToastUtil.getInstance()._short(activity, msg);
                    if (code != 0) {
                        listener.loginError(new LoginErrorMsg(code, msg));
                        return;
                    }
                    LogincallBack logincallBack = new LogincallBack();
                    logincallBack.altUsername = json.optString("altUsername");
                    logincallBack.logintime = json.optString("logintime");
                    logincallBack.sign = json.optString("sign");
                    // Saved before loginSuccess, so requests the listener starts already carry the
                    // new uid.
                    DataUtil.setAltUsername(activity, logincallBack.altUsername);
                    listener.loginSuccess(logincallBack);
                }, "username", account.getText().toString().trim(), "password", password.getText().toString())).show();
    }

    /**
     * Sends the arguments unchecked. On code 0 the orderid comes from the reply, and it is empty
     * if the reply has none.
     */
    public void showPay(Activity activity, String role_id, String amount, String service_id, String product_name,
                        String product_desc, String attach, String sign, OnPaymentListener listener) {
        request("pay", (code, msg, json) -> {
            ToastUtil.getInstance()._short(activity, msg);
            if (code == 0) {
                listener.paymentSuccess(new PaymentCallbackInfo(json.optString("orderid")));
            } else {
                listener.paymentError(new PaymentErrorMsg(code, msg));
            }
        }, "role_id", role_id, "amount", amount, "service_id", service_id, "product_name", product_name,
                "product_desc", product_desc, "attach", attach, "sign", sign);
    }

    /**
     * Unlike login and pay, it shows no toast. status is 0 when the reply lacks it.
     */
    public void getPayStatus(Activity activity, String orderid, PayStatusListener listener) {
        request("paystatus", (code, msg, json) -> {
            if (code == 0) {
                listener.getPayStatusSuccess(json.optInt("status"));
            } else {
                listener.getPayStatusError(new PayStatusErrorMsg(code, msg));
            }
        }, "orderid", orderid);
    }

    /**
     * listener may be null, in which case the reply is fetched and then dropped. On success the
     * server's msg becomes the callback's message.
     */
    public void setRoleDates(String role_id, String role_name, String role_level, String zone_name,
                             String server_name, OnReportedDataListener listener) {
        request("role", (code, msg, json) -> {
            if (listener == null) {
                return;
            }
            if (code == 0) {
                listener.reporteSuccess(new ReportedDataCallback(msg));
            } else {
                listener.reporteError(new ReporteErrorMsg(code, msg));
            }
        }, "role_id", role_id, "role_name", role_name, "role_level", role_level, "zone_name", zone_name,
                "server_name", server_name);
    }

    /**
     * Fire-and-forget report: the null listener means the outcome reaches no one.
     */
    public void setRoleDate(String role_id, String role_name, String role_level, String zone_name, String server_name) {
        setRoleDates(role_id, role_name, role_level, zone_name, server_name, null);
    }

    /**
     * Requires code-0 replies to carry a data object, since data.keys() is called on it directly.
     * Each key becomes one ObjectBean with its value as a string, so {"age":"18"} gives one bean
     * age/18.
     */
    public void getUserinfo(Activity activity, OnUserInfoListener listener) {
        request("userinfo", (code, msg, json) -> {
            if (code != 0) {
                listener.getUserInfoError(new UserInfoErrorMsg(code, msg));
                return;
            }
            var objectBeans = new ArrayList<ObjectBean>();
            JSONObject data = json.optJSONObject("data");
            data.keys().forEachRemaining(key -> objectBeans.add(new ObjectBean(key, data.optString(key))));
            listener.getUserinfoSuccess(objectBeans);
        });
    }

    // 在个人中心点“退出登录”时回调
    public void logout(PersonalCenterCallBack personalCenterCallBack) {
        // Only stores the callback; nothing is cleared or sent here.
        this.personalCenterCallBack = personalCenterCallBack;
    }

    /**
     * The first call builds the view and adds it; later calls only make it visible again after
     * hideFloatball.
     */
    public void showFloatball() {
        if (floatball == null) {
            floatball = new TextView(activity);
            floatball.setText("个人");
            floatball.setBackgroundColor(0xFFFFC107);
            floatball.setOnClickListener(v -> new AlertDialog.Builder(activity).setTitle("个人中心")
                    .setMessage("账号：" + DataUtil.getAltUsername(activity))
                    .setPositiveButton("退出登录", (dialog, which) -> {
                        // Cleared before the callback runs, so the callback already sees no stored
                        // account.
                        DataUtil.setAltUsername(activity, "");
                        personalCenterCallBack.getCallBack();
                    }).show());
            activity.addContentView(floatball, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        floatball.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before the first showFloatball or after recycle.
     */
    public void hideFloatball() {
        if (floatball != null) {
            floatball.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the view from its parent and forgets it, so a later showFloatball adds a fresh one.
     */
    public void recycle() {
        if (floatball != null) {
            ((ViewGroup) floatball.getParent()).removeView(floatball);
            floatball = null;
        }
    }
}
