/*
 * Builds the invite-for-membership screen. It shows two horizontal image strips, the user's invite
 * code, a row of up to five stars comparing invites made with invites needed, and buttons to share
 * the code and claim membership. onInit registers with EventBus, builds the strips, and calls
 * getShareMsg. That call fetches the invite data with the stored credentials and keeps yqCode,
 * countInt and needCountInt for the click handlers. Claiming runs exchangeVIP, and success chains
 * into getUserInfo, which stores the refreshed profile, posts TK_BUY_VIP_SUCCESS, sets RESULT_OK
 * and finishes. A TK_LOGIN_SUCCESS event reruns getShareMsg with the new login.
 */
package com.drarero.tukawallpaper.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityShareBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.ShareInfoBean;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkbean.TkLoginBean;
import com.drarero.tukawallpaper.tkui.tkadapter.MyShareAdapter;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShareUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShareBinding mBinding;
    /**
     * Drawable ids for the top strip, added in setImgList.
     */
    private ArrayList<Integer> bannerList = new ArrayList<>();
    /**
     * Drawable ids for the bottom strip, added as bot_two then bot_one and shown by a reversed
     * layout manager.
     */
    private ArrayList<Integer> bannerListBot = new ArrayList<>();
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
    /**
     * Assigned at the start of getShareMsg, which onInit calls, so both are set before any click
     * handler or VIP request reads them.
     */
    private String userid, token;
    /**
     * Invites the server has counted for this user, parsed from getCount. It decides which stars
     * turn yellow and whether a claim is allowed.
     */
    private int countInt;
    /**
     * Invites required, parsed from getNeed_count. It sets how many stars are shown and is the
     * threshold for claiming.
     */
    private int needCountInt;
    /**
     * Stays null until a code-200 reply from getShareMsg. The copy handler skips the copy while it
     * is null or empty.
     */
    private String yqCode;//邀请码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Registration lets MessageEvent receive the login event. onDestroy undoes it.
        EventBus.getDefault().register(this);
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityShareBinding) getDataBinding();
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.deep_blue_bg));
        mBinding.backTv.setOnClickListener(this);
        mBinding.shreButton.setOnClickListener(this);
        mBinding.getFreeButton.setOnClickListener(this);
        mBinding.yqCodeTv.setOnClickListener(this);

        // setImgList resizes views through mBinding, so it must run after getDataBinding.
        setImgList();
        getShareMsg();
    }

    private void getShareMsg() {
        // Credentials are re-read on every call, so the rerun after TK_LOGIN_SUCCESS sends the new
        // user id and token.
        userid = spUtils.getString(SPUtils.USERID);
        token = spUtils.getString(SPUtils.TOKEN);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getShareContent(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("分享会员信息：" + response);
                        ShareInfoBean shareInfoBean = JSON.parseObject(response, ShareInfoBean.class);
                        // Fields and views change only for code 200. Other codes keep whatever was
                        // shown before.
                        if (shareInfoBean.getError_code() == 200) {
                            yqCode = shareInfoBean.getData().getYq_code();
                            String needCountStr = shareInfoBean.getData().getNeed_count();
                            String countStr = shareInfoBean.getData().getCount();
                            String freeTwoStr = shareInfoBean.getData().getFree_two_text();
                            String freeOneStr = shareInfoBean.getData().getFree_one_text();

                            // Both counts arrive as strings. Integer.parseInt throws
                            // NumberFormatException on text that is not a number, including an
                            // empty string.
                            countInt = Integer.parseInt(countStr);
                            needCountInt = Integer.parseInt(needCountStr);
                            //设置界面
                            if (yqCode.isEmpty()) {
                                mBinding.yqCodeTv.setText("您的邀请码为：" + "请先登录");
                            } else {
                                mBinding.yqCodeTv.setText("您的邀请码为：" + yqCode);
                            }
                            mBinding.shareAllUserTv.setText(freeOneStr);
                            // Must come after the two parseInt calls, because setStartView reads
                            // countInt and needCountInt.
                            setStartView();

                            // Turns the server's bold heading into an h4 and every "</br>" into
                            // "<br>" before the text reaches setHtml. For example, "a</br>b"
                            // becomes "a<br>b".
                            String contentTwo = freeTwoStr.
                                    replace("<b>⭐️免费计划二：发帖领会员</b></span> </br>", "<h4>⭐️免费计划二：发帖领会员</h4> </span>").
                                    replace("</br>", "<br>");
                            mBinding.freeTwoTv.setHtml(contentTwo);

                            // Restyles the claim button only when the goal is met. Otherwise the
                            // layout's default look stays.
                            if (countInt >= needCountInt) {
                                mBinding.getFreeButton.setTextColor(ContextCompat.getColor(ShareActivity.this, R.color.yellow_light));
                                mBinding.getFreeButton.setBackgroundResource(R.drawable.round_40_yellowline_whitebg);
                            }
                        }
                    }
                }, userid, token);
            }
        });
    }

    /**
     * Works in two passes. The first shows startOne up to the needCountInt-th star. The second
     * sets the yellow image on the first countInt stars. For example, need 3 and count 2 shows
     * three stars with the first two yellow. Values outside 1 to 5 fall to default and change
     * nothing in that pass. With need 2 and count 4, startThree and startFour still get yellow
     * images although the first pass did not make them visible.
     */
    private void setStartView() {
        //先设置默认显示个数
        switch (needCountInt) {
            default:
                break;
            case 1:
                mBinding.startOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.startOne.setVisibility(View.VISIBLE);
                mBinding.startTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBinding.startOne.setVisibility(View.VISIBLE);
                mBinding.startTwo.setVisibility(View.VISIBLE);
                mBinding.startThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBinding.startOne.setVisibility(View.VISIBLE);
                mBinding.startTwo.setVisibility(View.VISIBLE);
                mBinding.startThree.setVisibility(View.VISIBLE);
                mBinding.startFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                mBinding.startOne.setVisibility(View.VISIBLE);
                mBinding.startTwo.setVisibility(View.VISIBLE);
                mBinding.startThree.setVisibility(View.VISIBLE);
                mBinding.startFour.setVisibility(View.VISIBLE);
                mBinding.startFive.setVisibility(View.VISIBLE);
                break;
        }

        //再设置黄色图片
        switch (countInt) {
            default:
                break;
            case 1:
                mBinding.startOne.setImageResource(R.mipmap.start_yellow);
                break;
            case 2:
                mBinding.startOne.setImageResource(R.mipmap.start_yellow);
                mBinding.startTwo.setImageResource(R.mipmap.start_yellow);
                break;
            case 3:
                mBinding.startOne.setImageResource(R.mipmap.start_yellow);
                mBinding.startTwo.setImageResource(R.mipmap.start_yellow);
                mBinding.startThree.setImageResource(R.mipmap.start_yellow);
                break;
            case 4:
                mBinding.startOne.setImageResource(R.mipmap.start_yellow);
                mBinding.startTwo.setImageResource(R.mipmap.start_yellow);
                mBinding.startThree.setImageResource(R.mipmap.start_yellow);
                mBinding.startFour.setImageResource(R.mipmap.start_yellow);
                break;
            case 5:
                mBinding.startOne.setImageResource(R.mipmap.start_yellow);
                mBinding.startTwo.setImageResource(R.mipmap.start_yellow);
                mBinding.startThree.setImageResource(R.mipmap.start_yellow);
                mBinding.startFour.setImageResource(R.mipmap.start_yellow);
                mBinding.startFive.setImageResource(R.mipmap.start_yellow);
                break;
        }
    }

    //设置邀请广告图
    private void setImgList() {
        // Both strips are 40% of the screen width tall, so a 1080 px wide screen gives 432 px. The
        // cast drops any fraction.
        int phoneWidth = DevicesUtils.getPhoneWidth(this);
        ViewGroup.LayoutParams layoutParams = mBinding.freeTopRv.getLayoutParams();
        layoutParams.height = (int) (phoneWidth * 0.4);
        mBinding.freeTopRv.setLayoutParams(layoutParams);

        bannerList.add(R.mipmap.free_share_one);
        bannerList.add(R.mipmap.free_share_two);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.freeTopRv.setLayoutManager(linearLayoutManager);
        MyShareAdapter bannerAdapter = new MyShareAdapter(this, bannerList, 0);
        mBinding.freeTopRv.setAdapter(bannerAdapter);

        ViewGroup.LayoutParams layoutParamsBot = mBinding.freeBotRv.getLayoutParams();
        // The bottom strip copies the top strip's computed height so the two rows match.
        layoutParamsBot.height = layoutParams.height;
        mBinding.freeBotRv.setLayoutParams(layoutParamsBot);

        //第二个图
        bannerListBot.add(R.mipmap.free_share_bot_two);
        bannerListBot.add(R.mipmap.free_share_bot_one);
        // reverseLayout true lays items out from the end. In a left-to-right layout the first
        // entry, free_share_bot_two, therefore sits at the right.
        LinearLayoutManager linearLayoutManagerBot = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mBinding.freeBotRv.setLayoutManager(linearLayoutManagerBot);
        MyShareAdapter bannerAdapterBot = new MyShareAdapter(this, bannerListBot, 1);
        mBinding.freeBotRv.setAdapter(bannerAdapterBot);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.yqCodeTv:
                // Copying only happens once a code has loaded. Before that the tap does nothing.
                if (!TextUtils.isEmpty(yqCode)) {
                    DevicesUtils.copyTextNoToast(this, yqCode);
                    ToastUtils.show("已复制邀请码到剪切板");
                }
                break;
            case R.id.shreButton:
                // An empty user id means logged out, so the user is sent to login instead of the
                // share sheet.
                if (userid.isEmpty()) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(this, TKLoginActivity.class));
                } else {
                    // The shared text embeds yqCode as loaded by getShareMsg.
                    ShareUtils.shareText(this, "我的图卡壁纸邀请码：" + yqCode + "\n" +
                            "每天都会更新一期高品质壁纸。还有好玩的定制功能，简洁无广告！真是壁纸App里的佳作。下载链接 https://download.example");
                }
                break;
            case R.id.getFreeButton:
                if (userid.isEmpty()) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(this, TKLoginActivity.class));
                } else {
                    // The request is sent only when countInt has reached needCountInt. Otherwise
                    // the toast names the required count, for example 3. The server reply still
                    // decides the outcome.
                    if (needCountInt > countInt) {
                        ToastUtils.show("您还没邀请满" + needCountInt + "个好友，暂不能领取");
                    } else {
                        exchangeVIP();
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to exchange the invites for membership. Code 200 shows a success toast and
     * then refreshes the profile through getUserInfo. Other codes show the server's message. This
     * callback does not override onError, so transport failures get only MyCallBack's own
     * handling.
     */
    private void exchangeVIP() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getExchangeVIP(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("兑换会员信息：" + response);
                        TkEmptyBean tkEmptyBean = JSON.parseObject(response, TkEmptyBean.class);
                        if (tkEmptyBean.getError_code() == 200) {
                            ToastUtils.show("兑换成功！");
                            getUserInfo();
                        } else {
                            ToastUtils.show("兑换失败：" + tkEmptyBean.getMessage());
                        }
                    }
                }, userid, token);
            }
        });
    }

    /**
     * Reloads the profile after a successful exchange so stored and in-memory membership data
     * match the server before the screen closes.
     */
    private void getUserInfo() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getUserInfo(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("兑换成功后获取用户信息：" + response);
                        TkLoginBean loginBean = JSONObject.parseObject(response, TkLoginBean.class);
                        if (loginBean.getError_code() == 200) {
                            String head_url = loginBean.getData().getHead_url();
                            String nick_name = loginBean.getData().getNick_name();
                            String mobile = loginBean.getData().getMobile();
                            if (!TextUtils.isEmpty(head_url)) {
                                if (!head_url.startsWith("http")) {
                                    head_url = "https://" + head_url;
                                }
                                spUtils.put(SPUtils.HEADURL, head_url);
                            } else {
                                // An empty head URL is stored as "", which clears any earlier
                                // avatar address.
                                spUtils.put(SPUtils.HEADURL, "");
                            }
                            spUtils.put(SPUtils.NICKNAME, nick_name);
                            spUtils.put(SPUtils.MOBILE, mobile);
                            spUtils.put(SPUtils.OOPWERUERTRR, loginBean.getData().getVip() + 347532);
                            App.USERVIP = loginBean.getData().getVip();
                            App.vip_expiration_time = loginBean.getData().getVip_expiration_time();
                            App.vip_type = loginBean.getData().getVip_type();
                            App.vip_buy_time = loginBean.getData().getVip_buy_time();
                            // vip_name is overwritten only when the reply has a non-empty name, so
                            // an empty value keeps the previous one.
                            if (!TextUtils.isEmpty(loginBean.getData().getVip_name())) {
                                App.vip_name = loginBean.getData().getVip_name();
                            }
                            // The purchase event is posted before finishing so other subscribers
                            // can refresh. RESULT_OK tells the caller the exchange succeeded.
                            EventBusMessage messageLocal = new EventBusMessage();
                            messageLocal.setMessage("TK_BUY_VIP_SUCCESS");
                            EventBus.getDefault().post(messageLocal);
                            setResult(RESULT_OK);
                            finish();
                        } else if (loginBean.getError_code() == 999) {
                            ToastUtils.show("登录失效");
                            App.userLogOut();
                            finish();
                        } else {
                            ToastUtils.show(loginBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("获取用户信息错误");
                    }
                }, userid, token);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage eventBean) {
        String event = eventBean.getMessage();
        switch (event) {
            case "TK_LOGIN_SUCCESS":
                getShareMsg();
                break;
        }
    }
}
