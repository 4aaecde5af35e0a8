/*
 * Runs a sign-in screen where one field takes either a phone number or an email, and a one-time
 * code proves it. A text watcher on that field sets loginWay and shows the invitation-code row
 * only in phone mode. Clicks check the input and then either ask for a code, after a confirmation
 * dialog, or submit the login. On a 200 reply, a code request starts a countdown, and a login
 * stores the token and profile in SPUtils, copies VIP fields into App, posts TK_LOGIN_SUCCESS on
 * EventBus and finishes with RESULT_OK. Each click reads the views into fields, and the request
 * methods read those fields afterwards.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityTkloginBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkbean.TkLoginBean;
import com.drarero.tukawallpaper.ui.setting.WebViewActivity;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.youth.banner.util.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick switch, keyed on view id, handles every button, and loginWay picks the phone or
 * email branch inside it. loginWay starts at 0, so an untouched field is treated as email.
 */
public class TKLoginActivity extends BaseActivity implements View.OnClickListener {

//  获取验证码的手机号 //获取验证码的邮箱
    private String mPhonenumber;
    /**
     * These two fields are overwritten on every send-code or sign-in click. The dialog's confirm
     * lambdas read mPhonenumber or mEmailNumber only when tapped, so they send whatever the field
     * holds at that moment.
     */
    private String mEmailNumber;

    //    验证码
    private String smsCode;
    //    邀请码
    private String yqCode;

    //        1代表使用手机号登录 0 代表邮箱登录
    private int loginWay = 0;
    /**
     * Assigned in onInit. Every handler reaches its views through it, so none of them may run
     * before onInit.
     */
    ActivityTkloginBinding mbind;
    /**
     * Holds only the latest confirmation dialog, so its own button lambdas can dismiss it. Each
     * valid send-code click replaces it.
     */
    private Dialog mShareWorldDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tklogin;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        // The cast depends on getLayoutId returning activity_tklogin, whose generated binding
        // class is ActivityTkloginBinding.
        mbind = (ActivityTkloginBinding) getDataBinding();
        mbind.titleBar.setTitle("登录");
        // Closing only calls finish without setResult, so a caller waiting for a result gets
        // Android's default RESULT_CANCELED.
        mbind.titleBar.ibtClose.setOnClickListener(v -> finish());

        // This activity is the single listener for five views, and onClick tells them apart by id.
        mbind.tkLoginSendSmsTv.setOnClickListener(this);
        mbind.signInButton.setOnClickListener(this);
        mbind.yinsiTv.setOnClickListener(this);
        mbind.xieyiTv.setOnClickListener(this);
        mbind.deleteEmailIv.setOnClickListener(this);

        // Both buttons get the same ShapeUtils background built with 80. downTime later rebuilds
        // the send button's background with 40, and onFinish keeps 40, so it does not return to
        // this look.
        mbind.signInButton.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.darckColor, R.color.darckColor, 80));
        mbind.tkLoginSendSmsTv.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.darckColor, R.color.darckColor, 80));
       mbind.etLogin.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // An empty or blank field shows the invitation row but leaves loginWay as it was,
               // so clearing the field keeps the previous mode.
               if (TextUtils.isEmpty(s.toString().trim())) {
                   mbind.yqCodeLl.setVisibility(View.VISIBLE);

               } else {
                   // 含字母或@视为邮箱，否则视为手机号
                   String checkStr = s.toString().trim();
                   // The character class matches a single character, and find() succeeds if any
                   // one character anywhere is a letter or '@'. For example, "abc" gives email
                   // (0), "13800138000" gives phone (1), and "+86 138" also gives phone because it
                   // has no letter or '@'.
                   String regex="[a-zA-Z@]";
                   Pattern pattern=Pattern.compile(regex);
                   Matcher matcher = pattern.matcher(checkStr);

                   if (matcher.find()) {
                       // The row is hidden because the email path, toLoginUseEmail, never sends
                       // yqCode.
                       mbind.yqCodeLl.setVisibility(View.GONE);
                       LogUtils.e("邮箱登录");
                       loginWay = 0;

                   } else {
                       mbind.yqCodeLl.setVisibility(View.VISIBLE);
                       LogUtils.e("手机号登录");
                       loginWay = 1;

                   }

               }
           }
       });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting "" fires the text watcher, which shows the invitation row and keeps the
            // current loginWay.
            case R.id.deleteEmailIv:
                mbind.etLogin.setText("");
                mbind.deleteEmailIv.setVisibility(View.GONE);
                break;
            case R.id.signInButton:
                // Each branch checks in this order: address format, a non-empty code, then the
                // agreement checkbox. The first failure shows a toast and returns from onClick, so
                // only one problem is reported per tap.
                if (loginWay == 1) {

                mPhonenumber = mbind.etLogin.getText().toString().trim();
                smsCode = mbind.etLoginSmsCode.getText().toString().trim();
                // The invitation code is not checked and may be empty. It goes to toLogin exactly
                // as typed, after trimming.
                yqCode = mbind.yqCodeEt.getText().toString().trim();

                if (!DevicesUtils.checkingPhoneNumber(mPhonenumber)) {
                    ToastUtils.showTop("请检查输入的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showTop("请输入验证码");
                    return;
                }
                if (!mbind.loginCheckBox.isChecked()) {
                    ToastUtils.showTop("请阅读并勾选下方协议");
                    return;
                }
                // toLogin takes no arguments and reads mPhonenumber, smsCode and yqCode, so these
                // fields must be set before this call.
                toLogin();

                } else {
                    // The email branch does not read yqCode.
                    mEmailNumber = mbind.etLogin.getText().toString().trim();
                    smsCode = mbind.etLoginSmsCode.getText().toString().trim();
                    if (!DevicesUtils.checkEmail(mEmailNumber)) {
                        ToastUtils.showTop("请检查输入的邮箱");
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showTop("请输入验证码");
                        return;
                    }
                    if (!mbind.loginCheckBox.isChecked()) {
                        ToastUtils.showTop("请阅读并勾选下方协议");
                        return;
                    }
                    // toLoginUseEmail reads mEmailNumber and smsCode from the fields set just
                    // above.
                    toLoginUseEmail();
                }

                break;
            case R.id.tkLoginSendSmsTv:  //发送验证码
                // The request goes out only when the dialog's confirm button is tapped, and cancel
                // just dismisses the dialog. Invalid input here uses ToastUtils.show, whereas the
                // sign-in checks use showTop.
                if (loginWay == 1) {
                    mPhonenumber = mbind.etLogin.getText().toString().trim();
                    if (DevicesUtils.checkingPhoneNumber(mPhonenumber)) {
                        mShareWorldDialog = DialogUtils.showContentTwoButtonDialog(this, "我们将会发送验证码到：\n" + mPhonenumber,
                                "确认手机号码", "取消", "确认", ee -> mShareWorldDialog.dismiss(), t -> {
                                    toGetSMSCodeNet(mPhonenumber);
                                    mShareWorldDialog.dismiss();
                                });
                    } else {
                        ToastUtils.show("请检查输入的手机号");
                    }
                } else {
                    mEmailNumber = mbind.etLogin.getText().toString().trim();
                    if (DevicesUtils.checkEmail(mEmailNumber)) {
                        mShareWorldDialog = DialogUtils.showContentTwoButtonDialog(this, "我们将会发送验证码到：\n" + mEmailNumber,
                                "确认邮箱", "取消", "确认", ee -> mShareWorldDialog.dismiss(), t -> {
                                    toGetEmailCodeNet(mEmailNumber);
                                    mShareWorldDialog.dismiss();
                                });
                    } else {
                        ToastUtils.show("请检查输入的邮箱");
                    }
                }
                break;
            // Both agreement links open WebViewActivity and pass the page title and address as the
            // "title" and "url" extras.
            case R.id.xieyiTv:
                Intent xieyiTvIntent = new Intent(TKLoginActivity.this, WebViewActivity.class);
                xieyiTvIntent.putExtra("title", "用户协议");
                xieyiTvIntent.putExtra("url", TKUrl.YONGHU_XIEYI);
                startActivity(xieyiTvIntent);
                break;
            case R.id.yinsiTv:

                Intent yinsiTvIntent = new Intent(TKLoginActivity.this, WebViewActivity.class);
                yinsiTvIntent.putExtra("title", "隐私政策");
                yinsiTvIntent.putExtra("url", TKUrl.YINSI_ZHENGCE);
                startActivity(yinsiTvIntent);
                break;
        }
    }

    /**
     * The send button is hidden behind the progress bar before the request goes out, so it cannot
     * be tapped again while the request is in flight. Both callbacks bring the button back.
     */
    private void toGetEmailCodeNet(String email) {
        mbind.tkLoginSendSmsTv.setVisibility(View.INVISIBLE);
        mbind.sendSmsPb.setVisibility(View.VISIBLE);

        // The request is made inside the listener given to TKReqest.newInstance, which hands it
        // the reqest object.
        TKReqest.newInstance(this, reqest -> {
            reqest.getSendEmailCode(new MyCallBack<String>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils.showTop("数据错误");
                    // The send button comes back so the user can ask for a code again.
                    mbind.tkLoginSendSmsTv.setVisibility(View.VISIBLE);
                    mbind.sendSmsPb.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response, int id) {
                    // The reply is parsed with fastjson, and only error_code 200 counts as sent.
                    // Any other code leaves the button label unchanged and starts no countdown.
                    TkEmptyBean emptyBean = JSON.parseObject(response, TkEmptyBean.class);
                    if (emptyBean.getError_code() == 200) {
                        ToastUtils.showTop("已发送");
                        downTime();
                    } else {
                        ToastUtils.showTop("发送失败");
                    }

                    // The button is made visible again even on success. The countdown's onTick
                    // then disables it and shows the remaining seconds.
                    mbind.tkLoginSendSmsTv.setVisibility(View.VISIBLE);
                    mbind.sendSmsPb.setVisibility(View.GONE); //发送中

                }
            }, email);

        });
    }

    /**
     * Sends mEmailNumber and smsCode. On a 200 reply it saves the session and VIP state and closes
     * the screen; any other code keeps the screen open.
     */
    private void toLoginUseEmail() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.toLoginEmail(new MyCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("数据错误");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TkLoginBean loginBean = JSON.parseObject(response, TkLoginBean.class);
                        if (loginBean.getError_code() == 200) {
                            SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
                            spUtils.put(SPUtils.TOKEN, loginBean.getData().getToken());
                            spUtils.put(SPUtils.USERID, loginBean.getData().getUser_id());
                            spUtils.put(SPUtils.NICKNAME, loginBean.getData().getNick_name());
                            // OOPWERUERTRR stores getVip() + 347532, whereas App.USERVIP below
                            // receives getVip() without the addition.
                            spUtils.put(SPUtils.OOPWERUERTRR, loginBean.getData().getVip() + 347532);

                            if (!TextUtils.isEmpty(loginBean.getData().getHead_url()))
                                spUtils.put(SPUtils.HEADURL, loginBean.getData().getHead_url().startsWith("http") ? loginBean.getData().getHead_url() : "https://" + loginBean.getData().getHead_url());
                            // In email mode, the MOBILE key holds the email. loginWay is read when
                            // the response arrives.
                            if (loginWay == 0) {
                                spUtils.put(SPUtils.MOBILE, loginBean.getData().getEmail());
                            } else {
                                spUtils.put(SPUtils.MOBILE, loginBean.getData().getMobile());
                            }
                            // USERVIP is always overwritten. The four string VIP fields change
                            // only when the reply has a non-empty value, so otherwise App keeps
                            // whatever they held before.
                            App.USERVIP = loginBean.getData().getVip();
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_expiration_time())) {
                                App.vip_expiration_time = loginBean.getData().getVip_expiration_time();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_type())) {
                                App.vip_type = loginBean.getData().getVip_type();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_buy_time())) {
                                App.vip_buy_time = loginBean.getData().getVip_buy_time();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_name())) {
                                App.vip_name = loginBean.getData().getVip_name();
                            }
                            //          登录成功改变ui
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            // TK_LOGIN_SUCCESS tells EventBus subscribers to refresh for the
                            // signed-in user.
                            eventBusMessage.setMessage("TK_LOGIN_SUCCESS");
                            EventBus.getDefault().post(eventBusMessage);
                            ToastUtils.showTop("登录成功");
                            // The result is set before finish so that a caller started for a
                            // result sees RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On failure the screen stays open and the server's message is
                            // appended to the toast.
                            ToastUtils.showTop("登录失败:" + loginBean.getMessage());
                        }
                    }

                }, mEmailNumber, smsCode);
            }
        });
    }

    /**
     * This is the phone counterpart of toLoginUseEmail. It also sends yqCode, logs the reply's
     * error_code and message, and always stores the mobile number under MOBILE.
     */
    private void toLogin() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.toLogin(new MyCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("数据错误");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TkLoginBean loginBean = JSON.parseObject(response, TkLoginBean.class);
                        // The log line uses loginBean before the 200 check, so it runs for failed
                        // replies too.
                        LogUtil.e("登录信息：" + loginBean.getError_code() + " " + loginBean.getMessage());

                        if (loginBean.getError_code() == 200) {
                            SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
                            spUtils.put(SPUtils.TOKEN, loginBean.getData().getToken());
                            spUtils.put(SPUtils.USERID, loginBean.getData().getUser_id());
                            spUtils.put(SPUtils.NICKNAME, loginBean.getData().getNick_name());
                            spUtils.put(SPUtils.OOPWERUERTRR, loginBean.getData().getVip() + 347532);

                            if (!TextUtils.isEmpty(loginBean.getData().getHead_url()))
                                spUtils.put(SPUtils.HEADURL, loginBean.getData().getHead_url().startsWith("http") ? loginBean.getData().getHead_url() : "https://" + loginBean.getData().getHead_url());
                            spUtils.put(SPUtils.MOBILE, loginBean.getData().getMobile());
                            App.USERVIP = loginBean.getData().getVip();
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_expiration_time())) {
                                App.vip_expiration_time = loginBean.getData().getVip_expiration_time();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_type())) {
                                App.vip_type = loginBean.getData().getVip_type();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_buy_time())) {
                                App.vip_buy_time = loginBean.getData().getVip_buy_time();
                            }
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_name())) {
                                App.vip_name = loginBean.getData().getVip_name();
                            }
                            //          登录成功改变ui
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setMessage("TK_LOGIN_SUCCESS");
                            EventBus.getDefault().post(eventBusMessage);
                            ToastUtils.showTop("登录成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showTop("登录失败:" + loginBean.getMessage());

                        }

                    }
                }, mPhonenumber, smsCode, yqCode);
            }
        });
    }

    /**
     * The parameter has the same name as the field and shadows it. The confirm lambda passes the
     * field's value at the moment it is tapped.
     */
    private void toGetSMSCodeNet(String mPhonenumber) {
        mbind.tkLoginSendSmsTv.setVisibility(View.INVISIBLE);
        mbind.sendSmsPb.setVisibility(View.VISIBLE);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                // The flow matches toGetEmailCodeNet, except that the number goes to
                // getSendSmsCode.
                reqest.getSendSmsCode(new MyCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showTop("数据错误");
                        mbind.tkLoginSendSmsTv.setVisibility(View.VISIBLE);
                        mbind.sendSmsPb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TkEmptyBean emptyBean = JSON.parseObject(response, TkEmptyBean.class);
                        if (emptyBean.getError_code() == 200) {
                            ToastUtils.showTop("已发送");
                            downTime();
                        } else {
                            ToastUtils.showTop("发送失败");
                        }
                        mbind.tkLoginSendSmsTv.setVisibility(View.VISIBLE);
                        mbind.sendSmsPb.setVisibility(View.GONE); //发送中
                    }
                }, mPhonenumber);
            }
        });

    }

    /**
     * Only the timer from the latest downTime call is kept in this field. It stays null until a
     * code has been sent successfully.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts a new 60-second countdown on the send button, ticking every second. onDestroy
     * cancels it.
     */
    final void downTime() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled and restyled on every tick, not just the first. Integer
                // division truncates the seconds, so 45300 ms left shows "45 S".
                mbind.tkLoginSendSmsTv.setEnabled(false);
                mbind.tkLoginSendSmsTv.setTextColor(getResources().getColor(R.color.whiteColor));
                mbind.tkLoginSendSmsTv.setBackground(ShapeUtils.getDrable4floatUseSize(TKLoginActivity.this,R.color.darckColor,R.color.darckColor,40));
                mbind.tkLoginSendSmsTv.setText(millisUntilFinished / 1000 + " S");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled and its label returns to "获取"
                // so a new code can be requested.
                mbind.tkLoginSendSmsTv.setEnabled(true);
                mbind.tkLoginSendSmsTv.setTextColor(getResources().getColor(R.color.whiteColor));
                mbind.tkLoginSendSmsTv.setBackground(ShapeUtils.getDrable4floatUseSize(TKLoginActivity.this,R.color.darckColor,R.color.darckColor,40));
                mbind.tkLoginSendSmsTv.setText("获取");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen closed before any code was sent. Cancelling stops later
        // ticks from reaching the destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
