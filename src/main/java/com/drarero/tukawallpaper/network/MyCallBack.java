package com.drarero.tukawallpaper.network;

import com.drarero.tukawallpaper.utill.LogUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The reply body as text ("" when empty). onError only logs; callers show their own message after super.
 */
public abstract class MyCallBack<T> extends Callback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return (T) response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.e("请求失败 " + call.request().url() + " : " + e);
    }
}
