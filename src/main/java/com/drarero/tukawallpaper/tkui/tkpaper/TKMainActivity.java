/*
 * Hosts the app's four bottom tabs and switches between their fragments. On start it also
 * refreshes the stored user's profile and shows first-launch dialogs. onInit wires the tab icons
 * to onClick, then calls it for the home tab so a fragment is visible at once. onClick builds one
 * transaction per tap: it hides every fragment made so far, then adds the chosen one on first use
 * or shows it again, so each fragment is created once and kept. getUserInfo writes the server's
 * profile into SPUtils and static App fields. Back presses are tracked through the kill flag.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkmainBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.TkLoginBean;
import com.drarero.tukawallpaper.tkui.tkfragment.TKCustomFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TKHomeClassifyFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TKHomeFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TkMineFragment;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.TKDownloadUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TKMainActivity extends BaseActivity implements View.OnClickListener{
    private ActivityTkmainBinding mBinding;
    /**
     * The four tab fragments stay null until their tab is first tapped; hideAllFragment skips the
     * null ones.
     */
    private TKHomeFragment mainFragment;
    private TKHomeClassifyFragment classifyFragment;
    private TKCustomFragment tkCustomFragment;
    private TkMineFragment resourceFragment;
    /**
     * Replaced by a new transaction on every onClick, since a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction transaction;
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
    /**
     * Set by the first back press; once it is true, the next back press finishes the activity.
     */
    private boolean kill = false;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tkmain;
    }
    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        // The binding must be set before any listener below is attached to its views.
        mBinding = (ActivityTkmainBinding)getDataBinding();
        mBinding.ivMain.setOnClickListener(this);
        mBinding.ivClassify.setOnClickListener(this);
        mBinding.ivImgTool.setOnClickListener(this);
        mBinding.ivMine.setOnClickListener(this);
        mBinding.addFab.setOnClickListener(this);

        // Runs the home-tab branch of onClick directly, so the home fragment is added as soon as
        // the screen opens.
        onClick(mBinding.ivMain);
        // userId is assigned before getUserInfo, which sends this field with its request; with no
        // stored id the profile request is skipped.
        userId = spUtils.getString("userid");
        if(!TextUtils.isEmpty(userId)){
            getUserInfo();
        }
        //创建文件夹
        TKDownloadUtils.makeFile();

        // The count read here is checked before it is incremented and saved. With a stored 1 the
        // emoji dialog shows and 2 is saved; with a stored 2 and App.USERVIP 0 the free-VIP dialog
        // shows and 3 is saved; higher counts show neither.
        int openAppTimes = spUtils.getInt("openAppTimes");
        LogUtil.e("App打开的次数 openAppTimes:"+openAppTimes);
        if(openAppTimes == 1){
            DialogUtils.showEmojiNew(this);
        }
        if(App.USERVIP == 0 && openAppTimes == 2){
            DialogUtils.getFreeVipDialog(this);
        }
        openAppTimes++;
        spUtils.put("openAppTimes",openAppTimes);


        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.whiteColor));
        }
    }

    //获取用户信息
    private void getUserInfo() {
        // The stored token goes with userId; the reply is parsed as a TkLoginBean whose error_code
        // picks the branch below.
        String token = spUtils.getString("token");
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest request) {
                request.getUserInfo(new MyCallBack<String>(){
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TKUrl.GETUSERINFO+"  ==  "+ response);
                        TkLoginBean tkLoginBean = JSONObject.parseObject(response,TkLoginBean.class);
                        // 200 is success: profile fields are copied into SPUtils and the VIP
                        // fields into static App fields.
                        if(tkLoginBean.getError_code() == 200){
                           String headurl = tkLoginBean.getData().getHead_url();
                           String nickName = tkLoginBean.getData().getNick_name();
                           String userName = tkLoginBean.getData().getMobile();
                            if(!TextUtils.isEmpty(headurl)){
                                if(headurl.startsWith("http")){
                                    spUtils.put(SPUtils.HEADURL,headurl);
                                }else {
                                    spUtils.put(SPUtils.HEADURL,"https://"+headurl);
                                }
                            }else {
                                spUtils.put(SPUtils.HEADURL,"");
                            }

                            spUtils.put(SPUtils.NICKNAME,nickName);
                            spUtils.put(SPUtils.MOBILE, userName);
                            // The VIP value is stored with the constant added, not as the raw
                            // number; App.USERVIP below takes the raw value.
                            spUtils.put(SPUtils.OOPWERUERTRR,tkLoginBean.getData().getVip()+347532);
                            App.USERVIP = tkLoginBean.getData().getVip();
                            App.vip_expiration_time = tkLoginBean.getData().getVip_expiration_time();
                            App.vip_type = tkLoginBean.getData().getVip_type();
                            App.vip_buy_time = tkLoginBean.getData().getVip_buy_time();
                            // vip_name is overwritten only when the server sends a non-empty name;
                            // otherwise the earlier value stays.
                            if(!TextUtils.isEmpty(tkLoginBean.getData().getVip_name()))
                                App.vip_name = tkLoginBean.getData().getVip_name();
                        }else if (tkLoginBean.getError_code() == 999){
                            ToastUtils.show("登录失效");
                            App.userLogOut();
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("获取用户信息错误");
                    }
                },userId,token);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Clears all four icons; each caller then marks its own, so exactly one tab icon ends up
     * selected.
     */
    private void selected() {
        mBinding.ivMain.setSelected(false);
        mBinding.ivClassify.setSelected(false);
        mBinding.ivImgTool.setSelected(false);
        mBinding.ivMine.setSelected(false);
    }

    /**
     * Only queues hide operations on the caller's transaction; nothing is committed here.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (classifyFragment != null) {
            transaction.hide(classifyFragment);
        }
        if (tkCustomFragment != null) {
            transaction.hide(tkCustomFragment);
        }
        if (resourceFragment != null) {
            transaction.hide(resourceFragment);
        }
    }

    @Override
    public void onClick(View v) {
        transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (v.getId()) {
            case R.id.ivMain:
                // Tapping home while it is already selected posts SCROLL_TO_TOP on the default
                // EventBus. The check must come before selected() clears the flag.
                if (mBinding.ivMain.isSelected()) {
                    EventBusMessage message = new EventBusMessage();
                    message.setMessage("SCROLL_TO_TOP");
                    EventBus.getDefault().post(message);
                }
                selected();
                mBinding.ivMain.setSelected(true);
                if (mainFragment == null) {
                    mainFragment = new TKHomeFragment();
                    transaction.add(R.id.container, mainFragment);
                } else {
                    transaction.show(mainFragment);
                }
                transaction.commit();
                break;
            case R.id.ivClassify:
                selected();
                // An analytics event is sent on every tap of this tab, not only the first.
                UmEvent.sendEvent(this,UmEvent.home_classify);
                mBinding.ivClassify.setSelected(true);
                if (classifyFragment == null) {
                    classifyFragment = new TKHomeClassifyFragment();
                    transaction.add(R.id.container, classifyFragment);
                } else {
                    transaction.show(classifyFragment);
                }
                transaction.commit();
                break;
            case R.id.ivImgTool:
                selected();
                UmEvent.sendEvent(this,UmEvent.home_custom);
                mBinding.ivImgTool.setSelected(true);
                if (tkCustomFragment == null) {
                    tkCustomFragment = new TKCustomFragment();
                    transaction.add(R.id.container, tkCustomFragment);
                } else {
                    transaction.show(tkCustomFragment);
                }
                transaction.commit();
                break;
            case R.id.ivMine:
                selected();
                UmEvent.sendEvent(this,UmEvent.home_mine);
                mBinding.ivMine.setSelected(true);
                if (resourceFragment == null) {
                    resourceFragment = new TkMineFragment();
                    transaction.add(R.id.container, resourceFragment);
                } else {
                    transaction.show(resourceFragment);
                }
                transaction.commit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores the repeats of a held key, so holding back counts as one
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (kill){
                finish();
            }else {
                ToastUtils.show("再按一次返回键退出！");
                kill = true;
            }
            // Returning true consumes the back key, so the default handling does not also close
            // the screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super drops the saved fragment state. A recreated activity
        // then restores no fragments, and onInit and onClick add new ones.
        outState.clear();
    }
}
