/*
 * Receives WeChat's pay callback. onCreate, or onNewIntent when the activity is reused, passes the
 * intent to the IWXAPI, which then calls onResp. onResp maps the result onto the statically held
 * listener, and the activity then finishes, so it never shows a screen of its own.
 */
package com.drarero.tukawallpaper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarero.tukawallpaper.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the pay result; it hands the result to the listener TKVipActivity set.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so one listener serves every instance, and it stays set until it is replaced.
     */
    private static OnWeiXinPayFinishListener onWeiXinPayFinishListener;
    private IWXAPI api;

    public interface OnWeiXinPayFinishListener {
        void onWeiXinPayFinish(boolean isSuccess);

        void onWeiXinPaying(String s, String s2);

        void callbackWeiXin(boolean b);
    }

    public static void setOnWeiXinPayFinishListener(OnWeiXinPayFinishListener listener) {
        onWeiXinPayFinishListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, App.WE_CHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are reported, and only when a listener is set, but every response
        // still closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && onWeiXinPayFinishListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                onWeiXinPayFinishListener.onWeiXinPayFinish(true);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onWeiXinPayFinishListener.callbackWeiXin(false);
            } else {
                onWeiXinPayFinishListener.onWeiXinPayFinish(false);
            }
        }
        finish();
    }
}
