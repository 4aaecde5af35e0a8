/*
 * Drives the profile ("mine") tab: it reads the login state and user fields from the TKSP
 * preference store and the static `App` membership fields, renders nickname, avatar, membership
 * label and update status, and sends each tapped menu row to its screen. `onInit` must run first:
 * it binds the layout, registers with EventBus and calls `initView`, which draws the initial state
 * and attaches this fragment as the click listener for every row. Later, login, VIP purchase and
 * logout messages arrive through `MessageEvent` and redraw the same views via `setUserInfo`.
 * `onDestroy` unregisters from EventBus. The `userid` field, the shared `dialog` field and the
 * `App` statics are the state shared across these paths.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.TkMineFragmentBinding;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.UpDataBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKChangeUserInfoActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKSettingActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TkCollectActivity;
import com.drarero.tukawallpaper.ui.setting.AboutNewActivity;
import com.drarero.tukawallpaper.ui.setting.AutoWallpaperActivity;
import com.drarero.tukawallpaper.ui.setting.ShareActivity;
import com.drarero.tukawallpaper.ui.setting.WebViewActivity;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TkMineFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "TkMineFragment";
    //保存用户信息
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
    private TkMineFragmentBinding mBinding;
    /**
     * Field initializers and instance initializer blocks run in source order, so the block below
     * replaces this value and `options` ends up holding only the blur transform.
     */
    RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Cached copy of the stored user id; an empty value means logged out. Click handlers re-read
     * it instead of trusting this copy.
     */
    private String userid;

    {
        //高斯模糊
        options = RequestOptions.bitmapTransform(new BlurTransformation(2, 1));
    }

    @Override
    protected void onInit(Bundle bundle) {
        // The cast holds only while `getLayoutId` returns `tk_mine_fragment`, whose generated
        // binding is `TkMineFragmentBinding`.
        mBinding = (TkMineFragmentBinding) getDataBinding();
        // Paired with the unregister in `onDestroy`. EventBus throws if the same subscriber
        // registers twice, so `onInit` must not run again without a destroy in between.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        // A missing or empty id shows the logged-out label and hides the membership tag; any other
        // value renders the stored profile.
        userid = spUtils.getString("userid");
        if (TextUtils.isEmpty(userid)) {
            mBinding.nickNameTv.setText("未登录");
            mBinding.vipTypeTv.setVisibility(View.GONE);
        } else {
            setUserInfo();
        }

        // Every row shares this fragment as its listener, and `onClick` tells them apart by view
        // id.
        mBinding.mineTopLl.setOnClickListener(this);
        mBinding.mineVIPLl.setOnClickListener(this);
        mBinding.collectLl.setOnClickListener(this);
        mBinding.settingAbout.setOnClickListener(this);
        mBinding.yinsiLl.setOnClickListener(this);
        mBinding.xieyiLl.setOnClickListener(this);
        mBinding.qaLl.setOnClickListener(this);
        mBinding.checkUpdateLl.setOnClickListener(this);
        mBinding.tuijianLl.setOnClickListener(this);
        mBinding.addVidgetLl.setOnClickListener(this);
        mBinding.mediaLl.setOnClickListener(this);
        mBinding.emailLl.setOnClickListener(this);
        mBinding.autoChangeLl.setOnClickListener(this);



        // The "latest version" text set here is what the `checkUpdateLl` branch of `onClick`
        // compares against, so the two strings must stay identical or every tap will open the
        // update dialog.
        if (App.hasNewVersion) {
            mBinding.checkUpdateTv.setText("有新版本,点我更新！！");
            mBinding.checkUpdateTv.setTextColor(getResources().getColor(R.color.colorAccentEnd));
        } else {
            mBinding.checkUpdateTv.setText("当前是最新版本");
        }
        String verName = DevicesUtils.getVerName(getActivity());
        mBinding.versionTv.setText("V" + verName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.media_ll:
                DevicesUtils.jumpToXHSProfileInfo(getActivity());
                break;
            case R.id.collectLl:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_collect);
                // Re-read so that a login completed since `initView` counts. With no id, the user
                // gets a prompt and the login screen instead of the collection.
                userid = spUtils.getString("userid");
                if (TextUtils.isEmpty(userid)) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getActivity(), TKLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TkCollectActivity.class));
                }
                break;
            case R.id.mineTopLl:
                userid = spUtils.getString("userid");
                if (TextUtils.isEmpty(userid)) {
                    startActivity(new Intent(getActivity(), TKLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TKChangeUserInfoActivity.class));
                }
                break;
            case R.id.mineVIPLl:
                startActivity(new Intent(getActivity(), TKVipActivity.class));
                break;
            case R.id.yinsi_ll:
                Intent yinsizhengce = new Intent(getActivity(), WebViewActivity.class);
                yinsizhengce.putExtra("title", "隐私政策");
                yinsizhengce.putExtra("url", TKUrl.YINSI_ZHENGCE);
                startActivity(yinsizhengce);
                break;
            case R.id.xieyi_ll:
                Intent yonghuxieyi = new Intent(getActivity(), WebViewActivity.class);
                yonghuxieyi.putExtra("title", "用户协议");
                yonghuxieyi.putExtra("url", TKUrl.YONGHU_XIEYI);
                startActivity(yonghuxieyi);
                break;
            case R.id.setting_about:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_about);
                startActivity(new Intent(getActivity(), AboutNewActivity.class));
                break;
            case R.id.qa_ll:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_setting);
                startActivity(new Intent(getActivity(), TKSettingActivity.class));
                break;
            case R.id.checkUpdateLl:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_update);
                // The label text stands in for the update flag. Any text other than the "latest"
                // string opens the dialog built from the update data saved under key `uploaData`.
                if (mBinding.checkUpdateTv.getText().equals("当前是最新版本")) {
                    ToastUtils.show("当前是最新版本");
                } else {
                    UpDataBean upDataBean = JSONObject.parseObject(SPUtils.getInstance(SPUtils.TKSP).getString("uploaData"), UpDataBean.class);
                    // The dialog is kept in a field so the anonymous listeners can dismiss it.
                    // Both listeners ignore `type` and only close the dialog.
                    dialog = DialogUtils.newVersionDialog(getActivity(), upDataBean, new DialogUtils.OnSelectListener() {
                        @Override
                        public void onSelectType(int type) {
                            dialog.dismiss();
                        }
                    }, new DialogUtils.OnSelectListener() {
                        @Override
                        public void onSelectType(int type) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tuijianLl:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_share);
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.addVidgetLl:
                UmEvent.sendEvent(getActivity(), UmEvent.mine_widget);
                DevicesUtils.setWidgetView(getActivity());
                break;
            case R.id.email_ll:
                // `ACTION_SENDTO` with a `mailto:` URI limits the handlers to email apps. The
                // subject is prefilled and the body is left empty.
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:feedback@mail.example"));
                data.putExtra(Intent.EXTRA_SUBJECT, "关于图卡壁纸");
                data.putExtra(Intent.EXTRA_TEXT, "");
                // A device without a mail app has nothing to handle the intent.
                try {
                    startActivity(data);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("未找到邮件应用");
                }
                break;
            case R.id.autoChangeLl:
                //自动更换壁纸设置
                startActivity(new Intent(getActivity(), AutoWallpaperActivity.class));
                break;

        }
    }

    /**
     * Request code used to pick this request's result out in `onRequestPermissionsResult`.
     */
    private static final int SHANG_PERMISSION = 0x02;
    /**
     * Holds the update dialog opened in `onClick` so its button listeners can dismiss it.
     */
    private Dialog dialog;

    // 检查是否有文件管理权限
    private void requestExternalStoragePermission() {
        // Asks for write access only when it is not already granted. The user's answer comes back
        // under `SHANG_PERMISSION`.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SHANG_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == SHANG_PERMISSION) {
            // An empty `grantResults` array (for example, a cancelled request) takes the denial
            // branch, the same as an explicit refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Log.e("------", "读写文件权限拒绝");
                ToastUtils.show("未允许权限，无法保存");
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_mine_fragment;
    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * EventBusMessage是消息实体类
     *
     * @param TKEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage TKEvent) {
        // Messages with any other text are ignored.
        String message = TKEvent.getMessage();
        switch (message) {
            // Login and VIP purchase both redraw from the preference store and the `App` fields,
            // which are expected to be current by the time the message arrives.
            case "TK_LOGIN_SUCCESS"://登录成功
                setUserInfo();
                break;
            case "TK_BUY_VIP_SUCCESS"://购买会员成功
                setUserInfo();
                break;
            case "TK_LOGIN_OUT"://退出登录
                // Restores the logged-out look. Unlike the logged-out branch of `initView`, it
                // also resets both avatar images, shows the VIP row again and hides the VIP head
                // badge.
                mBinding.headerIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_nobg));
                mBinding.nickNameTv.setText("未登录");
                mBinding.vipTypeTv.setVisibility(View.GONE);
                mBinding.mineVIPLl.setVisibility(View.VISIBLE);
                mBinding.vipHeadIv.setVisibility(View.GONE);
                mBinding.headerGaoIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_nobg));
                break;
        }
    }


    /**
     * Renders the stored profile. The nickname falls back to the mobile number when empty; for
     * example, an empty nickname with mobile "13800000000" shows the number.
     */
    private void setUserInfo() {
        String mNickName = spUtils.getString(SPUtils.NICKNAME);
        String mMobile = spUtils.getString(SPUtils.MOBILE);
        String mHeadUrl = spUtils.getString(SPUtils.HEADURL);

        //显示用户昵称、vip等级、头像
        if (TextUtils.isEmpty(mNickName)) {
            mBinding.nickNameTv.setText(mMobile);
        } else {
            mBinding.nickNameTv.setText(mNickName);
        }
        // Center-crops, then rounds the corners with a 300-pixel radius, and shows the launcher
        // icon if the load fails. `headerGaoIv` is not loaded from the URL here; it is only reset
        // in the no-URL branch.
        if (!TextUtils.isEmpty(mHeadUrl)) {
            Glide.with(getActivity())
                    .load(mHeadUrl)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(300))
                    )
                    .error(getResources().getDrawable(R.mipmap.ic_launcher_nobg))
                    .into(mBinding.headerIv);
        } else {
            mBinding.headerIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_nobg));
            mBinding.headerGaoIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_nobg));
        }
        mBinding.vipTypeTv.setVisibility(View.VISIBLE);
        // Showing the collection row here means it appears once any profile has been rendered.
        mBinding.collectLl.setVisibility(View.VISIBLE);
        // A `USERVIP` of 0 means non-member, shown in gray. Any other value shows the `vip_name`
        // label in the accent color, plus the head badge.
        if (App.USERVIP == 0) {
            //非会员
            mBinding.vipTypeTv.setTextColor(getResources().getColor(R.color.colorGray3));
            mBinding.vipTypeTv.setText("非会员");
            mBinding.vipHeadIv.setVisibility(View.GONE);
        } else {
            //是vip会员
            mBinding.vipTypeTv.setTextColor(getResources().getColor(R.color.colorAccentEnd));
            mBinding.vipTypeTv.setText(App.vip_name);
            mBinding.vipHeadIv.setVisibility(View.VISIBLE);
        }

        // Turns a null `vip_type` into "" so the `equals` calls below cannot throw.
        if (TextUtils.isEmpty(App.vip_type)) {
            App.vip_type = "";
        }
        // Exactly these three type codes hide the VIP purchase row; every other value, including
        // "", shows it.
        if (App.vip_type.equals("1003") || App.vip_type.equals("1006") || App.vip_type.equals("1007")) {
            mBinding.mineVIPLl.setVisibility(View.GONE);
        } else {
            mBinding.mineVIPLl.setVisibility(View.VISIBLE);
        }

        LogUtil.e("App.vip_type:  " + App.vip_type);
    }


}
