/*
 * Connectivity is checked once in newInstance, before any request is built. The listener's
 * doNet(request) then calls one or more endpoint methods. Every method except changeHeadImg turns
 * its arguments into name/value form pairs through post and sends them with OkHttpUtils.
 * changeHeadImg builds its multipart form itself so it can attach a file. The instance holds only
 * the Context, which the default offline handler needs for its Toast.
 */
package com.drarero.tukawallpaper.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/**
 * One request helper per call: newInstance hands it to the listener's doNet(request) when the
 * device has a network connection, and to doNet(request, url) when it has none (nothing is sent
 * then). Every method posts a form to its TKUrl endpoint; the reply body reaches the callback on
 * the main thread.
 */
public class TKReqest {

    private final Context context;

    /**
     * Private so instances come only from newInstance, which also runs the connectivity check.
     */
    private TKReqest(Context context) {
        this.context = context;
    }

    public static TKReqest newInstance(Context context, TKNetListener listener) {
        TKReqest request = new TKReqest(context);
        // getActiveNetworkInfo returns null when no network is active; both null and not-connected
        // take the offline branch.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // The listener runs inside newInstance, so its calls are made before newInstance
            // returns.
            listener.doNet(request);
        } else {
            // The url argument is not read by the default handler below, which only shows a Toast.
            listener.doNet(request, TKUrl.MAIN_HOST_HTTPS);
        }
        // Returned in both branches, so the caller gets the instance even when offline.
        return request;
    }

    public interface TKNetListener {
        void doNet(TKReqest request);

        //没有网络，请求不发出
        default void doNet(TKReqest request, String url) {
            // Toast.makeText needs a thread with a Looper, so when offline newInstance must be
            // called from such a thread, normally the main thread.
            Toast.makeText(request.context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    //url 后面跟参数名、参数值
    private static void post(String url, MyCallBack<String> callBack, String... params) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // params are read in pairs: params[i] is the name and params[i+1] the value. For example,
        // ("version", "2") gives one pair. No params gives an empty form, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        // execute enqueues the call and returns at once; the result arrives later through
        // callBack.
        builder.build().execute(callBack);
    }

    public void updateNet(MyCallBack<String> callBack, String version) {
        post(TKUrl.UPDATE_VERSION, callBack, "version", version);
    }

    /**
     * All form values travel as strings, including page and page_size.
     */
    public void getPeriodList(MyCallBack<String> callBack, String page, String pageSize, String type, String userId, String token) {
        post(TKUrl.PERIOD_LIST, callBack, "page", page, "page_size", pageSize, "type", type, "user_id", userId, "token", token);
    }

    public void getPeriodDetail(MyCallBack<String> callBack, String periodId, String userId, String token) {
        post(TKUrl.PERIOD_DETAIL, callBack, "period_id", periodId, "user_id", userId, "token", token);
    }

    public void getBannerList(MyCallBack<String> callBack) {
        // No params are passed, so an empty form is posted.
        post(TKUrl.BANNERLIST, callBack);
    }

    public void getTypeList(MyCallBack<String> callBack) {
        post(TKUrl.TYPELIST, callBack);
    }

    public void getImgListByType(MyCallBack<String> callBack, String typeId, String page, String pageSize, String userId, String token) {
        post(TKUrl.IMG_LIST_BY_TYPE, callBack, "type_id", typeId, "page", page, "page_size", pageSize, "user_id", userId, "token", token);
    }

    public void getSearchImg(MyCallBack<String> callBack, String page, String pageSize, String keyWords, String userId, String token) {
        post(TKUrl.SEARCH_KEY, callBack, "page", page, "page_size", pageSize, "keywords", keyWords, "user_id", userId, "token", token);
    }

    public void getKeyWords(MyCallBack<String> callBack) {
        post(TKUrl.GET_KEYWORDS, callBack);
    }

    public void getSendSmsCode(MyCallBack<String> callBack, String phone) {
        post(TKUrl.SENDSMS_CODE, callBack, "mobile", phone);
    }

    public void getSendEmailCode(MyCallBack<String> callBack, String email) {
        post(TKUrl.GET_SENDEMAIL_CODE, callBack, "email", email);
    }

    public void toLogin(MyCallBack<String> callBack, String phone, String smsCode, String yqCode) {
        // yqCode is sent as yq_code, the same key ShareInfoBean carries as the user's own invite
        // code.
        post(TKUrl.LOGIN, callBack, "mobile", phone, "code", smsCode, "yq_code", yqCode);
    }

    public void toLoginEmail(MyCallBack<String> callBack, String email, String code) {
        post(TKUrl.GET_LOGIN_BYEMAIL, callBack, "email", email, "code", code);
    }

    public void getVipPrivilege(MyCallBack<String> callBack) {
        post(TKUrl.GET_VIP_PRIVILEGE, callBack);
    }

    public void getVIPInfo(MyCallBack<String> callBack) {
        post(TKUrl.GET_VIP_INFO, callBack);
    }

    public void changeNickname(MyCallBack<String> callBack, String userId, String nickName, String token) {
        post(TKUrl.CHANGE_NICKNAME, callBack, "user_id", userId, "nick_name", nickName, "token", token);
    }

    public void changeHeadImg(MyCallBack<String> callBack, File file, String userId, String token) {
        // Bypasses post to add a file part named "file" under the file's own name alongside the
        // two text params; a null file throws on getName().
        OkHttpUtils.post().url(TKUrl.CHANGE_HEADIMG)
                .addFile("file", file.getName(), file)
                .addParams("user_id", userId)
                .addParams("token", token)
                .build().execute(callBack);
    }

    public void getUserInfo(MyCallBack<String> callBack, String userId, String token) {
        post(TKUrl.GETUSERINFO, callBack, "user_id", userId, "token", token);
    }

    public void buyVIPZFB(MyCallBack<String> callBack, String userId, String token, String vipType) {
        post(TKUrl.BUY_VIP_ZFB, callBack, "user_id", userId, "token", token, "vip_type", vipType);
    }

    /**
     * Same form as buyVIPZFB; only the endpoint differs.
     */
    public void buyVIPWx(MyCallBack<String> callBack, String userId, String token, String vipType) {
        post(TKUrl.BUY_VIP_WX, callBack, "user_id", userId, "token", token, "vip_type", vipType);
    }

    public void checkOrderZFB(MyCallBack<String> callBack, String userId, String token, String outTradeNo, String type) {
        // out_trade_no names the order to check; the reply fits CheckOrderZfbBean, whose
        // pay_status tells paid from not paid.
        post(TKUrl.CHECK_ORDER_ZFB, callBack, "user_id", userId, "token", token, "out_trade_no", outTradeNo, "type", type);
    }

    public void checkOrderWX(MyCallBack<String> callBack, String userId, String token, String outTradeNo, String type) {
        post(TKUrl.CHECK_ORDER_WX, callBack, "user_id", userId, "token", token, "out_trade_no", outTradeNo, "type", type);
    }

    public void getAboutContent(MyCallBack<String> callBack) {
        post(TKUrl.GET_ABOUT_TK, callBack);
    }

    public void sendSuggess(MyCallBack<String> callBack, String content, String userId, String token) {
        post(TKUrl.SUGGEST_NET, callBack, "content", content, "user_id", userId, "token", token);
    }

    public void getMyText(MyCallBack<String> callBack) {
        post(TKUrl.GETMY_TEXT, callBack);
    }

    public void viewImgNet(MyCallBack<String> callBack, String imgId, String userId) {
        // Takes imgId before userId and sends no token, unlike downloadImgNet.
        post(TKUrl.VIEW_IMG, callBack, "img_id", imgId, "user_id", userId);
    }

    public void downloadImgNet(MyCallBack<String> callBack, String imgId, String userId, String token) {
        post(TKUrl.DOWNLOAD_IMG, callBack, "img_id", imgId, "user_id", userId, "token", token);
    }

    public void collectImg(MyCallBack<String> callBack, String userId, String imgId, String token) {
        // Argument order is userId then imgId, the reverse of viewImgNet, so swapping them posts
        // the wrong ids.
        post(TKUrl.COLLECT_IMG, callBack, "user_id", userId, "img_id", imgId, "token", token);
    }

    public void deleCollectImg(MyCallBack<String> callBack, String userId, String imgId, String token) {
        post(TKUrl.DELE_COLLECT_IMG, callBack, "user_id", userId, "img_id", imgId, "token", token);
    }

    public void getCollectImgList(MyCallBack<String> callBack, String userId, String page, String pageSize, String token) {
        post(TKUrl.GET_COLLECT_IMGLIST, callBack, "user_id", userId, "page", page, "page_size", pageSize, "token", token);
    }

    public void deleteUser(MyCallBack<String> callBack, String userId, String token) {
        post(TKUrl.GET_CANCEL_USER, callBack, "user_id", userId, "token", token);
    }

    public void getShareContent(MyCallBack<String> callBack, String userId, String token) {
        post(TKUrl.GET_SHARE_INFO, callBack, "user_id", userId, "token", token);
    }

    public void getExchangeVIP(MyCallBack<String> callBack, String userId, String token) {
        post(TKUrl.EXCHANGE_VIP, callBack, "user_id", userId, "token", token);
    }
}
