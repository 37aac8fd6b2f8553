/*
 * Robolectric tests that press SDKsActivity's views against a PlatformServer on a free local port,
 * then check toasts, the stored account name, started intents and server state. The server is
 * static and started once, so its orders, roles and paid flag persist across the tests of this
 * class. Requests run on real threads, so results are awaited by idling the main looper.
 */
package com.raldeto.maiysdk;

import android.view.*;
import android.widget.TextView;

import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.*;

import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SDKsActivityTest {
    static PlatformServer server;
    /**
     * A fresh activity for each test, already taken through create, start and resume.
     */
    SDKsActivity a = Robolectric.setupActivity(SDKsActivity.class);

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PlatformServer("YOUR_APP_KEY");
        // The server binds port 0, so the OS picks a free port; baseUrl must be set before any
        // request.
        Constants.baseUrl = "http://localhost:" + server.http.getAddress().getPort() + "/";
    }

    // 点一下（null：对话框的确定键），等 toast
    String tap(String id) {
        // Polls at most 150 times with a 20 ms pause, about 3 s in all, and idles the main looper
        // each time so replies posted through runOnUiThread get to run. If no new toast appears in
        // time, it returns whatever toast was latest.
        int shown = shownToastCount();
        (id == null ? getLatestAlertDialog().getButton(BUTTON_POSITIVE) : a.findViewById(ResourceUtil.getId(a, id))).performClick();
        for (int i = 0; i < 150 && shownToastCount() == shown; i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(a.getMainLooper()).idle();
        }
        return getTextOfLatestToast();
    }

    /**
     * Types the account into the first field of the login dialog, leaves the password empty, and
     * confirms.
     */
    String login(String account) {
        tap("denglu");
        ((TextView) ((ViewGroup) shadowOf(getLatestAlertDialog()).getView()).getChildAt(0)).setText(account);
        return tap(null);
    }

    /**
     * Expects content child 1 (the floatball) to be shown after setup, hidden after pause and
     * stop, and removed on destroy, which leaves one child.
     */
    @Test
    public void start() {
        var controller = Robolectric.buildActivity(SDKsActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View ball = content.getChildAt(1);
        assertTrue(ball.isShown());
        controller.pause().stop();
        assertFalse(ball.isShown());
        controller.destroy();
        assertEquals(1, content.getChildCount());
    }

    /**
     * An empty account gets the server's 账号不能为空. Then the first log line under the tag must end
     * with "sign" followed by the second log line's text from index 12 on.
     */
    @Test
    public void login() {
        assertEquals("账号不能为空", login(""));
        login("u");
        assertEquals("u", DataUtil.getAltUsername(a));
        var logs = org.robolectric.shadows.ShadowLog.getLogsForTag("xxxxx");
        assertTrue(logs.get(0).msg.endsWith("sign" + logs.get(1).msg.substring(12)));
    }

    @Test
    public void pay() {
        // Before the form is filled the activity refuses with 请输入app_key. After login, pay gets
        // 未支付 until server.paid makes the same call succeed.
        assertEquals("请输入app_key", tap("zhifu"));
        for (String id : new String[]{"et_appKey", "et_productName", "et_productDesc"}) {
            ((TextView) a.findViewById(ResourceUtil.getId(a, id))).setText("钻石");
        }
        login("p");
        assertEquals("未支付", tap("zhifu"));
        server.paid = true;
        assertEquals("成功", tap("zhifu"));
    }

    /**
     * No order exists under the id sent, so the server answers code 1 with 订单不存在, which the
     * activity formats as shown.
     */
    @Test
    public void payStatus() {
        assertEquals("错误码：1错误信息：订单不存在", tap("tv_payStstus"));
    }

    /**
     * shangbaos must report the role without adding a toast: after it, only shangbao's 成功 raises
     * the toast count, by exactly one.
     */
    @Test
    public void reportRole() {
        assertEquals("未登录", tap("shangbao"));
        login("r");
        int shown = shownToastCount();
        tap("shangbaos");
        assertEquals("小书童", server.roles.get("r").optString("role_name"));
        assertEquals("成功", tap("shangbao"));
        assertEquals(shown + 1, shownToastCount());
    }

    /**
     * Before login the server answers 未登录. After login, the server's data {age: 18} must show as
     * 年龄 age==18.
     */
    @Test
    public void userInfo() {
        assertEquals("错误码：1     错误信息：未登录", tap("tv_getuserInfo"));
        login("u");
        server.userinfo.put("u", Map.of("age", "18"));
        assertEquals("年龄 age==18", tap("tv_getuserInfo"));
    }

    /**
     * Without the package, both jump and download show the download dialog, and its button opens
     * gamebox.apk. Once the package is registered, download reports 有盒子 and jump starts the
     * expected class with classRoad and params extras.
     */
    @Test
    public void gameBox() {
        tap("tv_jumpOneGame");
        tap(null);
        assertEquals(Constants.baseUrl + "gamebox.apk", shadowOf(a).getNextStartedActivity().getDataString());
        tap("tv_download");
        assertTrue(getLatestAlertDialog().isShowing());
        shadowOf(a.getPackageManager()).addPackage(Constants.GAMEBOX_PACKAGE);
        assertEquals("有盒子", tap("tv_download"));
        tap("tv_jumpOneGame");
        var intent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.gznb.game.ui.main.activity.MainActivity", intent.getComponent().getClassName());
        assertEquals("mainActivity", intent.getStringExtra("classRoad"));
        assertEquals(Map.of("mainJumpType", "1"), intent.getSerializableExtra("params"));
    }

    /**
     * Pressing the floatball's logout button must toast 请重新登陆 and clear the stored name.
     */
    @Test
    public void logout() {
        DataUtil.setAltUsername(a, "u");
        ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertEquals("请重新登陆", tap(null));
        assertEquals("", DataUtil.getAltUsername(a));
    }

    /**
     * A single back press must only warn with 再按一次退出程序.
     */
    @Test
    public void back() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", getTextOfLatestToast());
    }
}
