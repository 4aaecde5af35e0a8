/*
 * Shows the signed-in user's profile and lets them change their nickname or head image, log out,
 * or delete the account. Stored preferences supply the nickname, phone number, head image URL,
 * user id and token, and App's static fields supply the VIP status. A head image change runs in
 * order: pick, crop and compress an image, upload it, fetch the user info again, save the returned
 * URL, notify subscribers, then load the new image into the view. Nickname and account deletion
 * each call the server once and act on the parsed error_code, where 200 means success.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityTkChangeUserinfoBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.TkChangeHeadImgBean;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkbean.TkLoginBean;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks through onClick. Each field below is written by one step and read by a
 * later callback.
 */
public class TKChangeUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTkChangeUserinfoBinding mbind;
    /**
     * Each dialog is kept in a field so a callback that runs later can dismiss it: dialog after
     * the nickname request returns, chooseImgDialog once its button is pressed, and
     * deleteUserDialog on cancel or on a successful deletion.
     */
    private Dialog dialog, chooseImgDialog, deleteUserDialog;
    /**
     * Read once in onInit and passed to the nickname dialog as the text it starts with.
     */
    private String nickName;
    /**
     * Shared store for every network method; each one reads the user id and token from it just
     * before its request.
     */
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        // The cast only holds because getLayoutId returns the layout that generates
        // ActivityTkChangeUserinfoBinding.
        mbind = (ActivityTkChangeUserinfoBinding) getDataBinding();
        mbind.titleBar.ibtClose.setOnClickListener(v -> {
            finish();
        });
        mbind.titleBar.setTitle("个人信息");
        mbind.nickNameLl.setOnClickListener(this);
        mbind.headerIv.setOnClickListener(this);
        mbind.changeUserHeadTv.setOnClickListener(this);
        mbind.logoutBut.setOnClickListener(this);
        mbind.deleteUser.setOnClickListener(this);
        //搞个背景
        mbind.logoutBut.setBackground(ShapeUtils.getDrable4floatUseSize(this,
                R.color.colorTextGray1, R.color.colorTextGray1, 30));
        // A USERVIP of 0 hides the expiry row. Any other value shows vip_name, and the expiry row
        // stays hidden only for a name containing "终身".
        if (App.USERVIP == 0) {
            mbind.vipTypeTv.setTextColor(getResources().getColor(R.color.colorGray4));
            mbind.vipTypeTv.setText("非会员");
            mbind.vipExpirationTimeLl.setVisibility(View.GONE);
        } else {
            mbind.vipTypeTv.setTextColor(getResources().getColor(R.color.colorAccentEnd));
            mbind.vipTypeTv.setText(App.vip_name);
            if (App.vip_name.contains("终身")) {
                mbind.vipExpirationTimeLl.setVisibility(View.GONE);
            } else {
                mbind.vipExpirationTimeTv.setTextColor(getResources().getColor(R.color.colorAccentEnd));
                mbind.vipExpirationTimeLl.setVisibility(View.VISIBLE);
                // Appending "000" to the stored value multiplies it by 1000 as text before it is
                // formatted, so 1700000000 becomes "1700000000000".
                mbind.vipExpirationTimeTv.setText(DateUtils.stampToDateDay(App.vip_expiration_time + "000"));
            }
        }
        nickName = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.NICKNAME);
        String mobile = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.MOBILE);
        String headerurl = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.HEADURL);
        // When no nickname is stored, the phone number fills the name field instead.
        if (!TextUtils.isEmpty(nickName)) {
            mbind.nickNameTv.setText(nickName);
        } else {
            mbind.nickNameTv.setText(mobile);
        }
        // With no stored URL the layout's own image stays. RoundedCorners(300) uses a 300-pixel
        // radius, so after CenterCrop a square up to 600 pixels wide shows as a circle. The error
        // drawable only covers a failed load.
        if (!TextUtils.isEmpty(headerurl))
            //加载已保存的头像，失败时显示默认图标
            Glide.with(this).load(headerurl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(300))).error(getResources().getDrawable(R.mipmap.ic_launcher_nobg)).into(mbind.headerIv);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickNameLl:
                // The dialog passes the entered text to onResult, which sends it straight to the
                // server. The returned dialog is kept so the server response can close it.
                dialog = DialogUtils.changeNickNameDialog(this, nickName, new DialogUtils.OnBackCallListener() {
                    @Override
                    public void onResult(String result) {
                        toSetNicknameNet(result);
                    }
                });
                break;
            case R.id.headerIv:
            case R.id.changeUserHeadTv:
                // When read access is not yet granted, an explanation dialog appears first and its
                // button opens the picker. No permission request is made here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    chooseImgDialog = DialogUtils.showContentDialog(this, "为了方便你修改头像，需要访问你的相册用来选取照片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toChoosePicture();
                            chooseImgDialog.dismiss();
                        }
                    });
                } else {
                    toChoosePicture();
                }
                break;
            case R.id.logoutBut:
                // Logging out sends nothing to the server. App.userLogOut runs first and the
                // screen then closes.
                App.userLogOut();
                finish();
                break;
            case R.id.deleteUser:
                // The first listener belongs to the cancel button and only dismisses. The confirm
                // button starts the deletion and leaves the dialog open until the server reports
                // success.
                deleteUserDialog = DialogUtils.showContentTwoButtonDialog(this, "请注意！此操作会删除你在图卡壁纸的全部信息记录，并不可恢复。", "注销账号", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteUserDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toDeleteUserNet();
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_change_userinfo;
    }

    /**
     * Opens the gallery for exactly one image, with no camera option. The image is cropped to a
     * 1:1 square with dragging and scaling but no rotation, and compressed before the callback
     * runs.
     */
    private void toChoosePicture() {
        PictureSelector.create(TKChangeUserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//如果只需要音频不需要视频和图片，使用 PictureMimeType.ofAudio()即可
                .isEnableCrop(true)//裁剪
                .freeStyleCropMode(1)
                .showCropGrid(true)//显示裁剪网格
                .rotateEnabled(false)//裁剪是否可旋转图片
                .scaleEnabled(true)//裁剪是否可放大缩小图片
                .isDragFrame(true)//裁剪框是否可拖拽
                .isCamera(false)//不需要拍照
                .withAspectRatio(1, 1)//裁剪比例
                .circleDimmedLayer(false)//圆形蒙板
                .isPreviewImage(true)
                .isCompress(true)
                .cutOutQuality(5)//裁剪图片压缩
                .minimumCompressSize(1)//大小 kb
                .maxSelectNum(1)//最大图片选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())//加载图片引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {//结果回调
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Taking index 0 relies on maxSelectNum(1) and on the callback only firing
                        // with a selection.
                        String compressPath = result.get(0).getCompressPath();
                        Bitmap bitmap = BitmapUtils.imgurlToBitmap(compressPath);
                        // The check uses the decoded bitmap's memory size, not the file size. At 4
                        // bytes per pixel, 300x300 is 360000 bytes, or 351 KB, so it is shrunk.
                        // The 200x200 target is 160000 bytes, about 156 KB, which is under the
                        // limit. An empty compressed path decodes to null and skips the shrink.
                        int byteCount = bitmap == null ? 0 : bitmap.getAllocationByteCount();
                        int size = byteCount / 1024;
                        if (size > 200) {//再压缩
                            Bitmap dst = BitmapUtils.zoomBitmap(bitmap, 200, 200);
                            // The shrunk 200x200 bitmap is written to a file, and that file's path
                            // replaces the compressed path for the upload.
                            File dstfile = BitmapUtils.saveBitmapFile(dst, compressPath);
                            compressPath = dstfile.getPath();
                        }
                        // When there is no compressed path, the cropped file's path is uploaded
                        // instead.
                        if (TextUtils.isEmpty(compressPath)) {
                            toSetHeadImgNet(result.get(0).getCutPath());
                        } else {
                            toSetHeadImgNet(compressPath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Deletes the account on the server using the stored id and token. Only a 200 response closes
     * the dialog, logs out and finishes the activity.
     */
    private void toDeleteUserNet() {
        String userid = spUtils.getString(SPUtils.USERID);
        String token = spUtils.getString(SPUtils.TOKEN);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.deleteUser(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response is read with the head image bean only for its error code
                        // and message. A non-200 result keeps the dialog open and shows the
                        // server's message.
                        TkChangeHeadImgBean tkChangeHeadImgBean = JSON.parseObject(response, TkChangeHeadImgBean.class);
                        if (tkChangeHeadImgBean.getError_code() == 200) {
                            ToastUtils.show("注销成功");
                            //成功，还要关掉
                            deleteUserDialog.dismiss();
                            App.userLogOut();
                            finish();
                        } else {
                            ToastUtils.show("修改失败:" + tkChangeHeadImgBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("修改失败");
                    }
                }, userid, token);
            }
        });
    }

    /**
     * Uploads the image file with the stored session values. On success the response is not used
     * for the new URL; getUserInfo fetches it instead.
     */
    private void toSetHeadImgNet(String imgPath) {
        File file = new File(imgPath);
        String userid = spUtils.getString(SPUtils.USERID);
        String token = spUtils.getString(SPUtils.TOKEN);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.changeHeadImg(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkChangeHeadImgBean tkChangeHeadImgBean = JSON.parseObject(response, TkChangeHeadImgBean.class);
                        if (tkChangeHeadImgBean.getError_code() == 200) {
                            ToastUtils.show("修改成功");
                            // A second request is needed because the head image URL is taken from
                            // the user info response, not from the upload response.
                            getUserInfo();
                        } else {
                            ToastUtils.show("修改失败:" + tkChangeHeadImgBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("修改失败");
                    }


                }, file, userid, token);
            }
        });
    }

    /**
     * Fetches the current profile and, on a 200 response, stores the head image URL, posts an
     * event and shows the image. Any other code is ignored without a message.
     */
    private void getUserInfo() {
        String userId = spUtils.getString("userid");
        String token = spUtils.getString("token");
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.getUserInfo(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkLoginBean tkLoginBean = JSONObject.parseObject(response, TkLoginBean.class);
                        if (tkLoginBean.getError_code() == 200) {
                            String head_url = tkLoginBean.getData().getHead_url();
                            if (!TextUtils.isEmpty(head_url)) {
                                head_url = head_url.startsWith("http") ? head_url : ("https://" + head_url);
                                spUtils.put(SPUtils.HEADURL, head_url);
                            } else {
                                // An empty value is stored so an old head image URL does not
                                // remain in preferences.
                                spUtils.put(SPUtils.HEADURL, "");
                            }
                            //发消息
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            // The same "TK_LOGIN_SUCCESS" message used after login is posted here,
                            // so any subscriber that reacts to it can refresh the profile it
                            // shows.
                            eventBusMessage.setMessage("TK_LOGIN_SUCCESS");
                            EventBus.getDefault().post(eventBusMessage);
                            //加载头像
                            Glide.with(TKChangeUserInfoActivity.this).load(head_url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(300))).into(mbind.headerIv);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("获取用户信息失败");
                    }
                }, userId, token);
            }
        });
    }

    /**
     * Sends the new nickname with the stored id and token. Any parsed response closes the nickname
     * dialog. Only onResponse is overridden here, so a failed request gets just MyCallBack's
     * default handling.
     */
    private void toSetNicknameNet(String result) {
        String userid = spUtils.getString(SPUtils.USERID);
        String token = spUtils.getString(SPUtils.TOKEN);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.changeNickname(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkEmptyBean tkEmptyBean = JSON.parseObject(response, TkEmptyBean.class);
                        // The dialog closes before the code is checked, so a rejected change also
                        // closes it and then shows a failure toast.
                        dialog.dismiss();
                        if (tkEmptyBean.getError_code() == 200) {
                            ToastUtils.show("修改成功");
                            // On success the new name is saved and shown on screen, and the event
                            // tells other subscribers the profile has changed.
                            spUtils.put("nick_name", result);
                            mbind.nickNameTv.setText(result);
                            //发消息
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setMessage("TK_LOGIN_SUCCESS");
                            EventBus.getDefault().post(eventBusMessage);
                        } else {
                            ToastUtils.show("修改失败");
                        }
                    }
                }, userid, result, token);
            }
        });
    }
}
