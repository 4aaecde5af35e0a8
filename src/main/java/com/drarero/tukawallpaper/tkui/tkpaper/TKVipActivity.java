/*
 * Runs the VIP purchase page: it loads the privilege list and up to three price tiers from the
 * server, lets the user pick a tier, and pays with WeChat or Alipay. Both payment paths follow the
 * same chain: create an order on the server, hand it to the payment SDK, ask the server to verify
 * the order by its trade number, then refresh the user profile and close the page. The chosen tier
 * lives in chooseVipType and the pending trade numbers in wxOutTradeNo and outTradeNo. Those
 * fields must be set before the later steps read them. The WeChat result arrives through a static
 * listener that onInit installs and onDestroy clears.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkvipBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.CheckOrderZfbBean;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.PayResult;
import com.drarero.tukawallpaper.tkbean.TKVipInfoBean;
import com.drarero.tukawallpaper.tkbean.TKVipPrivilegeBean;
import com.drarero.tukawallpaper.tkbean.TkLoginBean;
import com.drarero.tukawallpaper.tkbean.ZfbOrderBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKVipPrivilegeItemAdapter;
import com.drarero.tukawallpaper.ui.setting.WebViewActivity;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.wxapi.WXPayEntryActivity;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

// 图卡会员页面
public class TKVipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Data binding for the page, cast in onInit. Every view access below goes through it, so
     * nothing may touch it before onInit assigns it.
     */
    private ActivityTkvipBinding mbind;

    /**
     * Backing list shared with the privilege adapter; getVipPrivilege appends server entries to it
     * and then notifies the adapter.
     */
    private ArrayList<String> vipPrivilegeList = new ArrayList<>();
    private TKVipPrivilegeItemAdapter tkVipPrivilegeItemAdapter;
    /**
     * The vip_type of the selected tier, sent to the server when an order is created. An empty
     * string means no tier is chosen, and both pay buttons then show a prompt instead of ordering.
     */
    private String chooseVipType = "";
    /**
     * Null until the tier reply is parsed. The tier click handlers return early while it is null
     * and otherwise read vip_type from it by index.
     */
    private TKVipInfoBean tkVipInfoBean;

    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
    /**
     * Price strings copied from the tier reply; in this class they only build the price labels,
     * with the unit character appended.
     */
    private String oneMoney, twoMoney, threeMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tkvip;
    }

    /**
     * Builds the page in a set order: theme, binding, backgrounds, list adapter, neutral tier
     * outlines, then the two async requests. The neutral outlines are set first so the
     * preselection that getVipInfo applies later stays on top. Click listeners, the WeChat result
     * listener and the WeChat API handle follow.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.deep_blue));
        }
        StatusBarUtil.darkMode(this);

        mbind = (ActivityTkvipBinding) getDataBinding();
        UmEvent.sendEvent(this, UmEvent.open_vip);

        // Rounded backgrounds are built in code with a corner size of 30. The bottom bar rounds
        // only its two top corners: 40, 40, 0, 0.
        mbind.vipTopTv.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.deep_blue, R.color.deep_blue, 30));
        mbind.vipVX.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.whiteColor, R.color.whiteColor, 30));
        mbind.vipZFB.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.whiteColor, R.color.whiteColor, 30));
        mbind.vipBotLl.setBackground(ShapeUtils.getDrable4float(this, R.color.deep_blue, R.color.deep_blue, 40, 40, 0, 0));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mbind.vipRv.setLayoutManager(manager);

        // The adapter starts with the empty shared list and fills once getVipPrivilege's reply
        // arrives.
        tkVipPrivilegeItemAdapter = new TKVipPrivilegeItemAdapter(this, vipPrivilegeList);
        mbind.vipRv.setAdapter(tkVipPrivilegeItemAdapter);

        // Gives all three tiers the unselected outline before any data arrives.
        setStartPriceView();

        getVipPrivilege();
        getVipInfo();

        mbind.priceOneRl.setOnClickListener(this);
        mbind.priceTwoRl.setOnClickListener(this);
        mbind.priceThreeRl.setOnClickListener(this);

        mbind.vipVX.setOnClickListener(this);
        mbind.vipZFB.setOnClickListener(this);
        mbind.vuoxieyiTv.setOnClickListener(this);
        mbind.backTv.setOnClickListener(this);

        // A reported WeChat success is not treated as final. It only triggers a server-side check
        // of the stored trade number. A failure or an unfinished payment just shows a toast.
        WXPayEntryActivity.setOnWeiXinPayFinishListener(new WXPayEntryActivity.OnWeiXinPayFinishListener() {
            @Override
            public void onWeiXinPayFinish(boolean isSuccess) {
                if (isSuccess) {
                    toCheckWxOrder();
                } else {
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onWeiXinPaying(String s, String s2) {

            }

            @Override
            public void callbackWeiXin(boolean b) {
                ToastUtils.show("未完成支付");
            }
        });

        /******微信支付初始化*****/
        wxapi = WXAPIFactory.createWXAPI(this, App.WE_CHAT_APP_ID);
        // wxapi must be ready before toWxPay runs, since that method reads it for the install
        // check and to send the pay request.
        wxapi.registerApp(App.WE_CHAT_APP_ID);

        /*** 已持有以下会员类型时隐藏前两档价格*/
        if (TextUtils.isEmpty(App.vip_type)) {
            // A null or empty vip_type becomes "" so the equals calls below cannot throw. For any
            // listed type the first two tier views are hidden, leaving only the third.
            App.vip_type = "";
        }
        if (App.vip_type.equals("1001") ||
                App.vip_type.equals("1004") ||
                App.vip_type.equals("1002") ||
                App.vip_type.equals("1005") ||
                App.vip_type.equals("122") ||
                App.vip_type.equals("123")
        ) {
            mbind.priceOneRl.setVisibility(View.GONE);
            mbind.priceTwoRl.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the privilege texts. Each successful call appends to the list, so
     * calling it twice would list every entry twice; onInit calls it once.
     */
    private void getVipPrivilege() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.getVipPrivilege(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        // An error_code of 200 marks success. Any other code shows the server's
                        // message and leaves the list empty.
                        TKVipPrivilegeBean tkVipPrivilegeBean = JSON.parseObject(response, TKVipPrivilegeBean.class);
                        if (tkVipPrivilegeBean.getError_code() == 200) {
                            vipPrivilegeList.addAll(tkVipPrivilegeBean.getData());
                            tkVipPrivilegeItemAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(tkVipPrivilegeBean.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps reply entries 0, 1 and 2 onto the first, second and third tier views. Entries beyond
     * the third are ignored. A tier whose entry is missing is hidden, and a null entry leaves its
     * view with the layout defaults.
     */
    private void getVipInfo() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.getVIPInfo(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Stored in the field rather than a local because the tier click handlers
                        // later read vip_type from this same object.
                        tkVipInfoBean = JSON.parseObject(response, TKVipInfoBean.class);
                        if (tkVipInfoBean.getError_code() == 200) {
                            // Example: with two entries, tiers one and two get their price, name
                            // and description. Tier three is hidden, so chooseVipType stays empty
                            // until the user taps a tier.
                            if (tkVipInfoBean.getData().size() > 0) {
                                if (tkVipInfoBean.getData().size() >= 1) {
                                    if (tkVipInfoBean.getData().get(0) != null) {
                                        oneMoney = tkVipInfoBean.getData().get(0).getMoney();
                                        String one_vipName = tkVipInfoBean.getData().get(0).getVip_name();
                                        String one_describe = tkVipInfoBean.getData().get(0).getDescribe();
                                        mbind.moneyOneTv.setText(oneMoney + "元");
                                        mbind.vipNameOneTv.setText(one_vipName);
                                        mbind.oneDescribeTv.setText(one_describe);
                                    }
                                } else {
                                    mbind.priceOneRl.setVisibility(View.GONE);
                                }

                                // Second tier: same handling as the first, from index 1.
                                if (tkVipInfoBean.getData().size() >= 2) {
                                    if (tkVipInfoBean.getData().get(1) != null) {
                                        twoMoney = tkVipInfoBean.getData().get(1).getMoney();
                                        String two_vipName = tkVipInfoBean.getData().get(1).getVip_name();
                                        String two_describe = tkVipInfoBean.getData().get(1).getDescribe();
                                        mbind.moneyTwoTv.setText(twoMoney + "元");
                                        mbind.vipNameTwoTv.setText(two_vipName);
                                        mbind.twoDescribeTv.setText(two_describe);
                                    }
                                } else {
                                    mbind.priceTwoRl.setVisibility(View.GONE);
                                }

                                // Only the third tier is preselected when it exists, using the
                                // same highlight colours as a tap.
                                if (tkVipInfoBean.getData().size() >= 3) {
                                    if (tkVipInfoBean.getData().get(2) != null) {
                                        threeMoney = tkVipInfoBean.getData().get(2).getMoney();
                                        String three_vipName = tkVipInfoBean.getData().get(2).getVip_name();
                                        String three_describe = tkVipInfoBean.getData().get(2).getDescribe();
                                        String vip_type = tkVipInfoBean.getData().get(2).getVip_type();
                                        mbind.moneyThreeTv.setText(threeMoney + "元");
                                        mbind.vipNameThreeTv.setText(three_vipName);
                                        mbind.threeDescribeTv.setText(three_describe);

                                        mbind.priceThreeRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.touming_30, R.color.whiteColor, 30, 7));
                                        // The default choice, so the user can pay without tapping
                                        // a tier; a later tap overwrites it.
                                        chooseVipType = vip_type;
                                    }
                                } else {
                                    mbind.priceThreeRl.setVisibility(View.GONE);
                                }
                            } else {
                                // No tier came back, so none is left to tap.
                                mbind.priceOneRl.setVisibility(View.GONE);
                                mbind.priceTwoRl.setVisibility(View.GONE);
                                mbind.priceThreeRl.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show(tkVipInfoBean.getMessage());
                            // A failed reply carries no tiers; tapping one would index a missing list.
                            mbind.priceOneRl.setVisibility(View.GONE);
                            mbind.priceTwoRl.setVisibility(View.GONE);
                            mbind.priceThreeRl.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resets all three tiers to the unselected outline. Each tap calls this before highlighting
     * its own tier, so only one tier ever looks chosen.
     */
    private void setStartPriceView() {
        mbind.priceOneRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.shallow_blue, R.color.whiteColor, 30, 3));
        mbind.priceTwoRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.shallow_blue, R.color.whiteColor, 30, 3));
        mbind.priceThreeRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.shallow_blue, R.color.whiteColor, 30, 3));
    }

    /**
     * Dispatches by view id. The three tier cases set chooseVipType and the highlight. The
     * agreement link opens a web page. The two pay buttons need a stored user id and a chosen tier
     * before they order.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.priceOneRl:
                // The tier reply has not arrived yet; ignoring the tap keeps the index read below
                // from running on a null object.
                if (tkVipInfoBean == null) {
                    return;
                }
                // View-to-index mapping: the first tier reads entry 0, the second entry 1, the
                // third entry 2, matching the order getVipInfo used to fill them.
                chooseVipType = tkVipInfoBean.getData().get(0).getVip_type();
                setStartPriceView();
                mbind.priceOneRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.touming_30, R.color.whiteColor, 30, 10));

                // Each tier sends its own analytics event; the event names are fixed per view
                // position, not derived from the data.
                UmEvent.sendEvent(this, UmEvent.open_vip_month);
                break;
            case R.id.priceTwoRl:
                if (tkVipInfoBean == null) {
                    return;
                }
                chooseVipType = tkVipInfoBean.getData().get(1).getVip_type();
                setStartPriceView();
                mbind.priceTwoRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.touming_30, R.color.whiteColor, 30, 10));

                UmEvent.sendEvent(this, UmEvent.open_vip_year);
                break;
            case R.id.priceThreeRl:
                if (tkVipInfoBean == null) {
                    return;
                }
                chooseVipType = tkVipInfoBean.getData().get(2).getVip_type();
                setStartPriceView();
                mbind.priceThreeRl.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(TKVipActivity.this, R.color.touming_30, R.color.whiteColor, 30, 10));

                UmEvent.sendEvent(this, UmEvent.open_vip_life);
                break;
            case R.id.vuoxieyiTv:
                // Opens the shared web view with a title and the agreement URL as extras.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", TKUrl.YONGHU_XIEYI);
                startActivity(intent);
                break;
            case R.id.vipVX:
                // With no stored user id the login page opens and the click ends. The chosen tier
                // stays in chooseVipType, so paying after returning needs no new tap.
                final String useridwx = spUtils.getString(SPUtils.USERID);
                if (TextUtils.isEmpty(useridwx)) {
                    intent = new Intent(this, TKLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Both the login check and a chosen tier must pass before the WeChat order request
                // is sent.
                if (!TextUtils.isEmpty(chooseVipType)) {
                    UmEvent.sendEvent(this, UmEvent.open_vip_wx);

                    wxPayNet(useridwx);
                } else {
                    ToastUtils.show("请选择价格");
                }
                break;
            case R.id.vipZFB:
                final String userid = spUtils.getString(SPUtils.USERID);
                if (TextUtils.isEmpty(userid)) {
                    intent = new Intent(this, TKLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(chooseVipType)) {
                    // The token is read at click time and sent with the user id and tier to create
                    // an Alipay order. The reply goes to toZfbPay.
                    final String token = spUtils.getString(SPUtils.TOKEN);
                    UmEvent.sendEvent(this, UmEvent.open_vip_zfb);

                    TKReqest.newInstance(this, new TKReqest.TKNetListener() {
                        @Override
                        public void doNet(TKReqest tkReqest) {
                            tkReqest.buyVIPZFB(new MyCallBack<String>() {
                                @Override
                                public void onResponse(String response, int id) {
                                    toZfbPay(response);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    // A network failure only shows a toast; no order state
                                    // changes, so the user can simply tap again.
                                    ToastUtils.show("数据错误，请稍后再试");
                                }
                            }, userid, token, chooseVipType);
                        }
                    });
                } else {
                    ToastUtils.show("请选择价格");
                }
                break;
        }
    }

    /**
     * 购买会员-微信支付
     */
    private void wxPayNet(String useridwx) {
        // Creates a WeChat order on the server for the chosen tier. A successful reply is passed
        // to toWxPay and a network error is logged and toasted.
        final String token = spUtils.getString(SPUtils.TOKEN);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.buyVIPWx(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        toWxPay(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e(e.toString());
                        ToastUtils.show("数据错误，请稍后再试");
                    }
                }, useridwx, token, chooseVipType);
            }
        });
    }

    /**
     * WeChat API handle created and registered in onInit.
     */
    private IWXAPI wxapi;

    /**
     * Trade number of the last WeChat order. toWxPay sets it, and toCheckWxOrder reads it once the
     * listener reports success.
     */
    private String wxOutTradeNo;

    /**
     * 创建订单成功  请求微信支付
     */
    private void toWxPay(String response) {
        // Error code 999 logs the user out and opens login. Any other code other than 200 shows
        // the server message. Otherwise a pay request is built from the order fields the server
        // returned.
        LogUtil.e(response);
        ZfbOrderBean zfbOrderBean = JSON.parseObject(response, ZfbOrderBean.class);
        if (zfbOrderBean.getError_code() == 999) {
            ToastUtils.show("请重新登录");
            App.userLogOut();
            Intent intent = new Intent(this, TKLoginActivity.class);
            startActivity(intent);
            return;
        }
        if (zfbOrderBean.getError_code() != 200) {
            ToastUtils.show(zfbOrderBean.getMessage());
            return;
        }
        boolean isInstall = wxapi.isWXAppInstalled();
        if (!isInstall) {
            ToastUtils.show("请安装微信");
        }
        final IWXAPI msgApi = wxapi;

        // Stored before the request is sent, because the verify step that follows the SDK result
        // reads this field.
        wxOutTradeNo = zfbOrderBean.getData().getOut_trade_no();

        // Fields come straight from the server reply except the app id, partner id and package
        // value. The numeric timestamp becomes a string by concatenation with "".
        PayReq request = new PayReq();
        request.appId = App.WE_CHAT_APP_ID;
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = zfbOrderBean.getData().getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = zfbOrderBean.getData().getNonceStr();
        request.timeStamp = zfbOrderBean.getData().getTimeStamp() + "";
        request.sign = zfbOrderBean.getData().getSign();
        // This returns at once; the result comes back later through the WXPayEntryActivity
        // listener set in onInit.
        msgApi.sendReq(request);
    }

    /**
     * 验证订单是否成功
     */
    private void toCheckWxOrder() {
        // Asks the server to verify the stored WeChat trade number, sending the user id, token,
        // trade number and "1". A pay_status of 0 shows a failure toast. A pay_status of 1 shows
        // success and refreshes the profile. Any other status shows nothing.
        final String userid = spUtils.getString(SPUtils.USERID);
        final String token = spUtils.getString(SPUtils.TOKEN);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.checkOrderWX(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("wx验证信息： " + response);
                        CheckOrderZfbBean checkOrderZfbBean = JSON.parseObject(response, CheckOrderZfbBean.class);
                        if (checkOrderZfbBean.getError_code() != 200) {
                            ToastUtils.show(checkOrderZfbBean.getMessage());
                            return;
                        }
                        int pay_status = checkOrderZfbBean.getData().getPay_status();
                        if (pay_status == 0) {
                            ToastUtils.show("此订单支付失败");
                        } else if (pay_status == 1) {
                            ToastUtils.showTop("此订单支付成功，您已经是图卡壁纸VIP");
                            //支付成功刷新个人中心
                            getUserInfo();
                        }
                    }
                }, userid, token, wxOutTradeNo, "1");
            }
        });
    }

    //--------------------------------支付宝----start--------------------------------------------

    /**
     * 创建订单成功  请求支付宝支付
     */
    private void toZfbPay(String response) {
        // Same reply handling as toWxPay: 999 forces login, non-200 shows the message. A
        // successful reply yields the signed order string and a trade number.
        LogUtils.e("支付宝" + response);
        ZfbOrderBean zfbOrderBean = JSON.parseObject(response, ZfbOrderBean.class);
        if (zfbOrderBean.getError_code() == 999) {
            ToastUtils.show("请重新登录");
            App.userLogOut();
            Intent intent = new Intent(this, TKLoginActivity.class);
            startActivity(intent);
            return;
        }
        if (zfbOrderBean.getError_code() != 200) {
            ToastUtils.show(zfbOrderBean.getMessage());
            return;
        }
        final String orderInfo = zfbOrderBean.getData().getOrderInfo();
        // Must be set before the payment thread starts, since the handler path ends in
        // checkOrderZFB, which reads it.
        outTradeNo = zfbOrderBean.getData().getOut_trade_no();

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted back through mHandler to continue on the thread that owns the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TKVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // 1311 is only a tag; handleMessage ignores messages without it.
                msg.what = 1311;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        //启动支付
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * Trade number of the last Alipay order, read by checkOrderZFB.
     */
    private String outTradeNo;

    /**
     * Built during construction with the constructing thread's looper, the main one for an
     * activity, so the result handling below can show toasts and start requests.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1311) {
                PayResult payResult = new PayResult((Map<String, String>) message.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String message1 = payResult.getMemo();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    checkOrderZFB();
                } else {
                    // 支付失败
                    ToastUtils.show("支付失败: " + message1);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * 验证订单是否成功
     */
    private void checkOrderZFB() {
        // Same check as the WeChat one, but it uses the Alipay endpoint and outTradeNo. Only
        // pay_status 1 leads to the profile refresh that closes the page.
        final String userid = spUtils.getString(SPUtils.USERID);
        final String token = spUtils.getString(SPUtils.TOKEN);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.checkOrderZFB(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("验证信息： " + response);
                        CheckOrderZfbBean checkOrderZfbBean = JSON.parseObject(response, CheckOrderZfbBean.class);
                        if (checkOrderZfbBean.getError_code() != 200) {
                            ToastUtils.show(checkOrderZfbBean.getMessage());
                            return;
                        }
                        int pay_status = checkOrderZfbBean.getData().getPay_status();
                        if (pay_status == 0) {
                            ToastUtils.show("此订单支付失败");
                        } else if (pay_status == 1) {
                            ToastUtils.showTop("此订单支付成功，您已经是图卡壁纸VIP");
                            //支付成功刷新个人中心
                            getUserInfo();
                        }
                    }
                }, userid, token, outTradeNo, "1");
            }
        });
    }
    //--------------------------------支付宝----end--------------------------------------------

    @Override
    protected void onDestroy() {
        // Runs the base teardown first, then drops the static WeChat callback.
        super.onDestroy();
        // The WeChat listener is static; clearing it lets the closed page go and keeps late
        // results from acting on it.
        WXPayEntryActivity.setOnWeiXinPayFinishListener(null);
    }

    //刷新个人中心vip 信息字段
    private void getUserInfo() {
        // Reloads the profile after a verified payment. It updates the stored head URL, nickname,
        // mobile and VIP fields and the matching App statics, posts a success event, and finishes
        // with RESULT_OK. A non-200 reply changes nothing and leaves the page open.
        final String token = spUtils.getString(SPUtils.TOKEN);
        final String userId = spUtils.getString(SPUtils.USERID);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.getUserInfo(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkLoginBean tkLoginBean = JSONObject.parseObject(response, TkLoginBean.class);
                        if (tkLoginBean.getError_code() == 200) {
                            String headUrlTag = tkLoginBean.getData().getHead_url();
                            String nick_name = tkLoginBean.getData().getNick_name();
                            String mobile = tkLoginBean.getData().getMobile();
                            if (!TextUtils.isEmpty(headUrlTag)) {
                                if (!headUrlTag.startsWith("http")) {
                                    headUrlTag = "https://" + headUrlTag;
                                }
                                spUtils.put(SPUtils.HEADURL, headUrlTag);
                            }
                            spUtils.put(SPUtils.NICKNAME, nick_name);
                            spUtils.put(SPUtils.MOBILE, mobile);

                            //更新VIP
                            spUtils.put(SPUtils.OOPWERUERTRR, tkLoginBean.getData().getVip() + 347532);
                            // Besides the stored copy under OOPWERUERTRR, which combines the vip
                            // value with a fixed constant, the App statics receive the raw values.
                            // vip_name is only replaced when the reply has a non-empty one.
                            App.USERVIP = tkLoginBean.getData().getVip();
                            /*** 会员到期时间*/
                            App.vip_expiration_time = tkLoginBean.getData().getVip_expiration_time();
                            /*** 会员类型 */
                            App.vip_type = tkLoginBean.getData().getVip_type();
                            App.vip_buy_time = tkLoginBean.getData().getVip_buy_time();
                            if (!TextUtils.isEmpty(tkLoginBean.getData().getVip_name())) {
                                App.vip_name = tkLoginBean.getData().getVip_name();
                            }

                            //刷新个人中心
                            EventBusMessage messagePayBuySuccess = new EventBusMessage();
                            // Other screens listening on the default EventBus recognise a purchase
                            // by this exact message string.
                            messagePayBuySuccess.setMessage("TK_BUY_VIP_SUCCESS");
                            EventBus.getDefault().post(messagePayBuySuccess);

                            // The caller sees RESULT_OK only on this path, after the server has
                            // confirmed payment and the profile was reloaded.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }, userId, token);
            }
        });
    }
}
