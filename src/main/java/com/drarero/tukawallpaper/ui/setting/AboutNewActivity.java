/*
 * Shows the about screen: it sets the title and version label, wires two rows to onClick, and asks
 * the server for the about text, which it writes into contentOne. Tapping writeContentLl reads the
 * stored user id and token. With no user id it opens the login screen. Otherwise it shows the
 * suggestion dialog, and the text submitted there goes to suggessNet, which posts it with those
 * same credentials. suggessDialog is kept in a field so the success callback can close the dialog
 * that sent the message.
 */
package com.drarero.tukawallpaper.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityAboutNewBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.TKAboutBean;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import okhttp3.Call;

public class AboutNewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAboutNewBinding mBinding;
    /**
     * Replaced each time the dialog opens. The success branch of suggessNet dismisses whichever
     * instance was opened last.
     */
    private Dialog suggessDialog;
    /**
     * Read from spUtils on every writeContentLl click and reused by suggessNet, so a message is
     * sent with the credentials stored when its dialog was opened.
     */
    private String userid, token;
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_new;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityAboutNewBinding) getDataBinding();
        mBinding.titleBar.ibtClose.setOnClickListener(view -> finish());
        mBinding.titleBar.setTitle("关于");
        String verName = DevicesUtils.getVerName(this);
        // The version name gets a "V" prefix, so a version name of "2.1" shows as "V2.1".
        mBinding.tvVersion.setText("V" + verName);

        mBinding.xiaohongshuLl.setOnClickListener(this);
        mBinding.writeContentLl.setOnClickListener(this);

        mBinding.contentOne.setVisibility(View.VISIBLE);
        mBinding.contentTwo.setVisibility(View.VISIBLE);

        //获取关于内容
        getMineMsg();
    }

    /**
     * Calls TKReqest.getAboutContent. Only error_code 200 changes the screen. Any other code
     * leaves contentOne with its layout text.
     */
    private void getMineMsg() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getAboutContent(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TKAboutBean tkAboutBean = JSON.parseObject(response, TKAboutBean.class);
                        if (tkAboutBean.getError_code() == 200) {
                            // The server text holds literal backslash-n pairs, and replace turns
                            // each pair into a real newline. For example, "a\\nb" becomes two
                            // lines, "a" and "b".
                            mBinding.contentOne.setText(tkAboutBean.getData().getAbout_tk_text().replace("\\n", "\n"));

                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.writeContentLl:
                userid = spUtils.getString(SPUtils.USERID);
                token = spUtils.getString(SPUtils.TOKEN);
                // A null or empty user id counts as not logged in, so the login screen opens
                // instead of the dialog.
                if (TextUtils.isEmpty(userid)) {
                    startActivity(new Intent(this, TKLoginActivity.class));
                } else {
                    //发表建议
                    suggessDialog = DialogUtils.suggestDialag(this, new DialogUtils.OnBackCallListener() {
                        @Override
                        public void onResult(String strContent) {
                            suggessNet(strContent);
                        }
                    });
                }
                break;
            case R.id.xiaohongshuLl:
                // Hands off to DevicesUtils.jumpToXHSProfileInfo with this activity as context.
                DevicesUtils.jumpToXHSProfileInfo(this);
                break;
        }
    }

    /**
     * Sends content through sendSuggess with the userid and token set in onClick. On code 200 a
     * top toast confirms and the dialog closes. Any other code shows a retry toast and leaves the
     * dialog open so the text can be resent. Transport failures run MyCallBack's onError first and
     * then show a generic error toast.
     */
    private void suggessNet(final String content) {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.sendSuggess(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkEmptyBean tkEmptyBean = JSON.parseObject(response, TkEmptyBean.class);
                        if (tkEmptyBean.getError_code() == 200) {
                            ToastUtils.showTop("已发送留言");
                            suggessDialog.dismiss();
                        } else {
                            ToastUtils.showTop("留言失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("数据异常");
                    }
                }, content, userid, token);
            }
        });
    }
}
