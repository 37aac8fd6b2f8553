/*
 * Demo screen that wires each button to one MaiySDKManager call: login, signed payment, role
 * reporting with and without a listener, user info lookup, pay status lookup, a box install check
 * and a jump into the box. initView binds the views by name, makes the activity their shared click
 * listener, initializes the manager and hands it the logout callback. onClick tells the buttons
 * apart by view id. The static Constants fields, miluSDKManager and firstTime are state shared
 * across clicks and lifecycle calls. The float ball follows onResume and onStop, and a double back
 * press recycles the manager and exits.
 */
package com.raldeto.maiysdk;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.ObjectBean;
import com.raldeto.maiysdk.interfaces.LoginErrorMsg;
import com.raldeto.maiysdk.interfaces.LogincallBack;
import com.raldeto.maiysdk.interfaces.OnLoginListener;
import com.raldeto.maiysdk.interfaces.OnPaymentListener;
import com.raldeto.maiysdk.interfaces.OnReportedDataListener;
import com.raldeto.maiysdk.interfaces.OnUserInfoListener;
import com.raldeto.maiysdk.interfaces.PayStatusErrorMsg;
import com.raldeto.maiysdk.interfaces.PayStatusListener;
import com.raldeto.maiysdk.interfaces.PaymentCallbackInfo;
import com.raldeto.maiysdk.interfaces.PaymentErrorMsg;
import com.raldeto.maiysdk.interfaces.PersonalCenterCallBack;
import com.raldeto.maiysdk.interfaces.ReporteErrorMsg;
import com.raldeto.maiysdk.interfaces.ReportedDataCallback;
import com.raldeto.maiysdk.interfaces.UserInfoErrorMsg;
import com.raldeto.maiysdk.net.BasesActivity;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DeviceUtil;
import com.raldeto.maiysdk.util.InstallGameBoxUtil;
import com.raldeto.maiysdk.util.JumpGameBoxUtil;
import com.raldeto.maiysdk.util.MD5;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.StringUtil;
import com.raldeto.maiysdk.util.URLEncoderUtils;
import com.raldeto.maiysdk.util.bgview.tool.utility.ui.ToastUtil;
import com.raldeto.maiysdk.widget.DownloadGameBoxDialog;

import java.util.HashMap;
import java.util.List;

public class SDKsActivity extends BasesActivity implements View.OnClickListener {
    TextView denglu;
    TextView zhifu;
    TextView shangbao;
    TextView shangbaos;
    TextView tv_getuserInfo;

    TextView tv_payStstus;
    TextView tv_download;
    TextView tv_jumpOneGame;

    /**
     * Read as text on each login or pay click; tv_jine supplies the amount, which showPay gets raw
     * and the signature gets URL-encoded.
     */
    TextView tv_gameid, tv_appid,tv_channel, tv_jine;

    /**
     * Read only by the pay branch; each must be non-empty after trimming or the payment is not
     * started.
     */
    EditText et_appKey, et_productName, et_productDesc;
    /**
     * Set once in initView and null before then, which is why onResume and onStop check it.
     */
    MaiySDKManager miluSDKManager;
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press only show the toast.
     */
    private long firstTime = 0;

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // The layout is resolved by name through ResourceUtil, and the ids in initView are looked
        // up by name the same way.
        setContentView(ResourceUtil.getLayoutId(this,"ml_sdk_activity_main"));
    }

    @Override
    public void initView() {
        // A name missing from the layout leaves its field null, and the setOnClickListener calls
        // below would then throw.
        denglu = findViewById(ResourceUtil.getId(this,"denglu"));
        zhifu = findViewById(ResourceUtil.getId(this,"zhifu"));

        shangbao = findViewById(ResourceUtil.getId(this,"shangbao"));
        shangbaos = findViewById(ResourceUtil.getId(this,"shangbaos"));
        tv_getuserInfo = findViewById(ResourceUtil.getId(this,"tv_getuserInfo"));
        tv_payStstus = findViewById(ResourceUtil.getId(this,"tv_payStstus"));
        tv_download = findViewById(ResourceUtil.getId(this,"tv_download"));
        tv_jumpOneGame = findViewById(ResourceUtil.getId(this,"tv_jumpOneGame"));

        tv_gameid = findViewById(ResourceUtil.getId(this,"tv_gameid"));
        tv_appid = findViewById(ResourceUtil.getId(this,"tv_appid"));
        tv_channel = findViewById(ResourceUtil.getId(this,"tv_channel"));
        tv_jine = findViewById(ResourceUtil.getId(this,"tv_jine"));

        et_appKey = findViewById(ResourceUtil.getId(this,"et_appKey"));
        et_productName = findViewById(ResourceUtil.getId(this,"et_productName"));
        et_productDesc = findViewById(ResourceUtil.getId(this,"et_productDesc"));


        // All eight clickable views share this activity as listener, so onClick must compare view
        // ids.
        denglu.setOnClickListener(this);
        zhifu.setOnClickListener(this);
        shangbao.setOnClickListener(this);
        shangbaos.setOnClickListener(this);
        tv_getuserInfo.setOnClickListener(this);
        tv_payStstus.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_jumpOneGame.setOnClickListener(this);

        //使用SDK的流程：
        //一、初始化
        MaiySDKManager.init(this);
        // MaiySDKManager.init runs before getInstance, and the logout callback is handed over
        // before any login; each login success hands it over again.
        miluSDKManager = MaiySDKManager.getInstance(this);
        LogOutInitialize();

    }

    @Override
    public void onClick(View view) {

        // The branches form one else-if chain; the tv_jumpOneGame check after it is a separate if
        // that is tested on every click but only matches its own view.
        if (view.getId() == denglu.getId()) {
            //二.显示登录窗口
            //        logintime 时间戳
            //        sign 签名

            Constants.gameid = tv_gameid.getText().toString().trim();
            // These Constants fields are static and the pay branch writes them too, so each click
            // overwrites what earlier clicks stored with the current trimmed texts.
            Constants.appid = tv_appid.getText().toString().trim();
            Constants.channel = tv_channel.getText().toString().trim();

            miluSDKManager.showLogin(this, new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack logincallBack) {
                    LogOutInitialize();

                    Log.e("xxxxx", "登陆成功进入游戏回传参数:" +
                            " altUsername===" + logincallBack.altUsername
                            + "     logintime====" + logincallBack.logintime
                            + "     sign" + logincallBack.sign);

                    // The digest covers username, a placeholder appkey and logintime in that
                    // order; it is only logged next to sign and is not compared with it here.
                    String md5 = MD5.getMD5("username=" + logincallBack.altUsername + "&appkey=YOUR_APP_KEY&logintime=" + logincallBack.logintime);

                    Log.e("xxxxx", "signature===" + md5);
                }

                @Override
                public void loginError(LoginErrorMsg loginErrorMsg) {

                }
            });

        } else if (view.getId() == zhifu.getId()) {

            Constants.gameid = tv_gameid.getText().toString().trim();
            Constants.appid = tv_appid.getText().toString().trim();
            Constants.channel = tv_channel.getText().toString().trim();

            String app_key = et_appKey.getText().toString().trim();
            String product_name = et_productName.getText().toString().trim();
            String product_desc = et_productDesc.getText().toString().trim();
            String  amount = tv_jine.getText().toString().trim();

            // Checks run in the order app_key, product_name, product_desc, amount; the first empty
            // one shows its toast and returns before any signing or SDK call.
            if(StringUtil.isEmpty(app_key)){
                ToastUtil.getInstance()._short(mContext,"请输入app_key");
                return;
            }
            if(StringUtil.isEmpty(product_name)){
                ToastUtil.getInstance()._short(mContext,"请输入商品名称");
                return;
            }

            if(StringUtil.isEmpty(product_desc)){
                ToastUtil.getInstance()._short(mContext,"请输入商品描述");
                return;
            }

            if(StringUtil.isEmpty(amount)){
                ToastUtil.getInstance()._short(mContext,"请输入要支付的金额");
                return;
            }

            // attach is the current time in milliseconds as a decimal string, so every pay click
            // produces a new attach and a new digest.
            String attach = String.valueOf(System.currentTimeMillis());

            // The gameid and uid in the signature come from DeviceUtil and DataUtil, not from the
            // TextViews copied into Constants above.
            String my_gameid = DeviceUtil.getGameId(mContext);
            String my_uid = DataUtil.getAltUsername(mContext);

            // Fixed role and server values containing spaces and punctuation; showPay receives
            // them raw while the signature holds their URL-encoded form.
            String role_id = "唐三 ~?!@#$^&%*+,:;='`<>()[]{}/";
            String service_id = "唐门 ~?!@#$^&%*+,:;='`<>()[]{}/";

            // 签名中的每个参数值都先做 URL 编码
            String signature = "amount="+URLEncoderUtils.encode(amount)+"&attach="+URLEncoderUtils.encode(attach)
                    +"&gameid="+URLEncoderUtils.encode(my_gameid)+"&product_desc="+URLEncoderUtils.encode(product_desc)
                    +"&product_name="+URLEncoderUtils.encode(product_name)+"&role_id="+URLEncoderUtils.encode(role_id)
                    +"&service_id="+URLEncoderUtils.encode(service_id)
                    +"&uid="+URLEncoderUtils.encode(my_uid)+"&app_key="+URLEncoderUtils.encode(app_key);

            // The keys run amount, attach, gameid, product_desc, product_name, role_id,
            // service_id, uid in alphabetical order, then app_key last; with amount "6" the string
            // starts "amount=6&attach=" plus the timestamp. app_key reaches showPay only inside
            // this MD5.
            String md5 = MD5.getMD5(signature);

            // The argument order (role, amount, server, name, desc, attach, sign) differs from the
            // key order used in the signature.
            miluSDKManager.showPay(this,
                    role_id,
                    amount,
                    service_id,
                    product_name,
                    product_desc,
                    attach,
                    md5,
                    new OnPaymentListener() {
                        // Both payment callbacks are empty, so the result is not shown or acted
                        // on.
                        @Override
                        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {

                        }
                        @Override
                        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        }
                    });
        } else if (view.getId() == shangbao.getId()) {
            // 上报角色数据
            miluSDKManager.setRoleDates("9527", "小书童", "999",
                    "1区", "华府",
                    new OnReportedDataListener() {
                        // Both outcomes toast their message; the shangbaos branch sends the same
                        // five values through setRoleDate with no listener, so its result is not
                        // shown.
                        @Override
                        public void reporteSuccess(ReportedDataCallback reportedDataCallback) {
                            Toast.makeText(getApplication(), reportedDataCallback.message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void reporteError(ReporteErrorMsg reporteErrorMsg) {
                            Toast.makeText(getApplication(), reporteErrorMsg.message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (view.getId() == tv_getuserInfo.getId()) {
            miluSDKManager.getUserinfo(this, new OnUserInfoListener() {
                @Override
                public void getUserinfoSuccess(List<ObjectBean> objectBeans) {
                    // Each entry is matched by key and a match shows its own toast, so several
                    // matches show several toasts in turn; other keys fall to default and are
                    // skipped.
                    for (int i = 0; i < objectBeans.size(); i++) {
                        ObjectBean objectBean = objectBeans.get(i);
                        switch (objectBean.getKey()) {
                            case "isAuth":
                                Toast.makeText(SDKsActivity.this, "是否实名认证 isAuthenticated==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();
                            break;
                            case "age"://年龄
                                Toast.makeText(SDKsActivity.this, "年龄 age==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();

                            break;
                            case "isOversea":

                                Toast.makeText(SDKsActivity.this, "是否是中国内地 isOversea==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();

                                break;
                            case "isAdult"://是否成年 isAdult

                                Toast.makeText(SDKsActivity.this, "是否成年 isAdult==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();

                                break;

                            default://代表不需要处理
                                break;
                        }
                    }
                }

                @Override
                public void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg) {
                    Toast.makeText(getApplication(), "错误码：" + userInfoErrorMsg.code + "     错误信息：" + userInfoErrorMsg.msg, Toast.LENGTH_SHORT).show();

                }
            });
        } else if (view.getId() == shangbaos.getId()) {
            miluSDKManager.setRoleDate("9527", "小书童", "999",
                    "1区", "华府");

        } else if (view.getId() == tv_payStstus.getId()) {
            // Queries one fixed order id; the status int is shown as received, with the toast text
            // giving its meaning.
            miluSDKManager.getPayStatus(this, "52520250722161433497971860", new PayStatusListener() {
                @Override
                public void getPayStatusSuccess(int status) {
                    Toast.makeText(getApplication(), "0: 未支付, 1: 支付成功 status ：" + status, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void getPayStatusError(PayStatusErrorMsg payStatusErrorMsg) {
                    Toast.makeText(getApplication(), "错误码：" + payStatusErrorMsg.code + "错误信息：" + payStatusErrorMsg.msg, Toast.LENGTH_SHORT).show();

                }
            });

        }else if (view.getId() == tv_download.getId()) {

            //检查游戏盒子是否安装
            if (InstallGameBoxUtil.isInstalledGameBox(this)){
                Toast.makeText(this, "有盒子", Toast.LENGTH_SHORT).show();

            }else{
                // The download dialog opens only when no box is installed; otherwise only a toast
                // appears.
                new DownloadGameBoxDialog(this).show();
            }
        }
            if (view.getId() == tv_jumpOneGame.getId()) {

                // params carries mainJumpType "1"; classRoad and packageName go to jumpGameBox in
                // that order.
                HashMap<String, Object> params = new HashMap<>();

                params.put("mainJumpType", "1");

                String packageName = "com.gznb.game.ui.main.activity.MainActivity";

                String classRoad = "mainActivity";

                //跳转到游戏盒子指定页面
                JumpGameBoxUtil.jumpGameBox(this, classRoad, packageName, params);
            }

        }

    /**
     * Passes logout a callback that asks the user to log in again; it is called from initView and
     * after each login success.
     */
    private void LogOutInitialize() {
        //三.退出的回调
        miluSDKManager.logout(new PersonalCenterCallBack() {
            @Override
            public void getCallBack() {
                // todo 自己游戏的代码放在这里
                Toast.makeText(SDKsActivity.this, "请重新登陆", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle runs without a null check; on the double-back path it is also called before
        // finish, so it can run twice there.
        miluSDKManager.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (miluSDKManager != null) {
            // Paired with hideFloatball in onStop, so each return to the foreground calls
            // showFloatball again.
            miluSDKManager.showFloatball();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (miluSDKManager != null) {
            miluSDKManager.hideFloatball();

        }
    }

    private void SwitchTrumpet() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press is handled. Example: firstTime 0 and a press
        // at 10000 ms gives a gap over 2000, so the toast shows and firstTime becomes 10000; a
        // press at 11500 gives 1500 and the app exits. A gap of exactly 2000 also exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    //如果两次按键时间间隔大于2000毫秒，则不退出
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                            .show();
                    firstTime = System.currentTimeMillis();// 更新firstTime
                } else {//两次按键小于2秒时，退出应用
                    // The manager is recycled before finish and System.exit, which end the process
                    // without waiting for the lifecycle.
                    miluSDKManager.recycle();
                    finish();
                    System.exit(0);
                }
                // Returning false without calling super keeps default back handling from seeing
                // this down event; other keys, key-up events and repeats still go to super.
                return false;
            }
        }
        return super.dispatchKeyEvent(event);

    }


}
