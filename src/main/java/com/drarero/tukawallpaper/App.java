/*
 * Sets up process-wide state when the app starts. A static block registers SmartRefreshLayout's
 * default header and footer builders before any refresh layout exists. onCreate then stores the
 * instance, installs an OkHttp client with a header interceptor and 10-second connect and read
 * timeouts into OkHttpUtils, initializes Fresco and pre-initializes Umeng. Activity start and stop
 * callbacks keep a running count that flips the static isBackground flag. The static VIP fields
 * and preferences helper are shared app-wide, and userLogOut resets them while keeping two stored
 * values.
 */
package com.drarero.tukawallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.drarero.tukawallpaper.network.HeaderInterceptor;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.utill.DynamicTimeFormat;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {
    //友盟appkey
    public static String UM_APPKEY = "YOUR_UMENG_APPKEY";
    //微信appid
    public static String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String version = "V0.0.12";
    public static int widgetIndex = 0;
    //是否在加载分类详情的图片 如果在加载 下载的时候显示不表示看的是下载里面的 是压缩的
    public static boolean classImgLoading = false;

    //app是否在后台
    public static boolean isBackground = false;

    //当前应用是否有新版本
    public static boolean hasNewVersion = false;

    //用户的会员等级
    public static int USERVIP = 0;

    public static String vip_expiration_time = "";
    public static String vip_type = "";
    public static String vip_buy_time = "";
    public static String vip_name = "";

    private static App INSTANCE;

    public static SPUtils spUtils;


    /**
     * Returns null until onCreate has run.
     */
    public static App getINSTANCE() {
        return INSTANCE;
    }

    /**
     * Creates the TKSP preferences helper on the first call and returns the same cached one
     * afterward.
     */
    public static SPUtils getSPUtils() {
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(SPUtils.TKSP);
        }
        return spUtils;
    }

    static {//启动应用，会优先执行静态代码块，这里设置全局的刷新头
        // Runs when the class loads, so the builders are set before any layout asks for a header;
        // each new header also sets that layout's primary colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        INSTANCE = this; //给类赋值变量为当前对象，不再返回null

        //这里进行网络配置，增加header和设置时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // Must run before any OkHttpUtils request so requests get this client's interceptor and
        // timeouts.
        OkHttpUtils.initClient(okHttpClient);

        Fresco.initialize(this);

// 友盟预初始化
        UMConfigure.preInit(getINSTANCE(), UM_APPKEY, AnalyticsConfig.getChannel(getINSTANCE()));

        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }



            @Override
            public void onActivityStarted(Activity activity) {
                LogUtil.e("app msg: ", "打开 "+ activity.getLocalClassName());
                // Tracks started minus stopped activities; opening B from A starts B (count 2)
                // before A stops (count 1), so moving between screens never reaches 0 and only a
                // 0-to-1 step means the app came to the foreground.
                countActivity++;
                if (countActivity == 1) {
                    //app从后台切换到前台操作
                    if (App.isBackground) {
                        App.isBackground = false;
                        LogUtil.e("wwwwww == 应用进入前台");
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;

                // Using <= 0 treats an unmatched stop as background too; the isBackground check
                // limits the timestamp write to once per switch to background.
                if (countActivity <= 0) {
                    //app切换到后台，进行一些操作
                    if (!App.isBackground) {
                        App.isBackground = true;
                        LogUtil.e("wwwww === 应用进入后台");
                        // Stores epoch milliseconds under this exact key spelling, which readers
                        // must match.
                        SPUtils.getInstance(SPUtils.TKSP).put("setAppInBackgaround", System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Instance field, set to 0 at construction, before any callback can fire, even though it is
     * declared after onCreate.
     */
    private int countActivity = 0;

    public static void userLogOut() {
        // These two values are read before cleanSp wipes the TKSP store and written back at the
        // end, so they survive logout.
        String periodList = SPUtils.getInstance(SPUtils.TKSP).getString("periodListString");
        boolean show_emoji_new = SPUtils.getInstance(SPUtils.TKSP).getBoolean("showEmojiNew", false);
        SPUtils.getInstance(SPUtils.TKSP).cleanSp();
        USERVIP = 0;
        vip_expiration_time = "";
        vip_type = "";
        vip_buy_time = "";
        vip_name = "";
        // The VIP fields are already cleared when the event is posted, but the two saved
        // preferences are restored only after posting, so subscribers handling it on the posting
        // thread see them missing.
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setMessage("TK_LOGIN_OUT");
        EventBus.getDefault().post(eventBusMessage);
        SPUtils.getInstance(SPUtils.TKSP).put("periodListString", periodList);
        SPUtils.getInstance(SPUtils.TKSP).put("showEmojiNew", show_emoji_new);
    }
}
