/*
 * Drives a home-screen widget that shows two rounded, center-cropped images from the first period
 * of a JSON list held in shared preferences, and moves on through that list on each refresh.
 * onUpdate, the refresh button's broadcast and the widget-enabled broadcast all end in initWidget.
 * initWidget builds fresh RemoteViews, wires the click intents and starts two Glide loads. It then
 * advances the static App.widgetIndex by two, so every widget and receiver instance shares one
 * position. Each load callback pushes the whole RemoteViews through update, so the widget is
 * redrawn once per image as it arrives.
 */
package com.drarero.tukawallpaper.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

/**
 * Implementation of App Widget functionality.
 */
public class GridWidgetProvider extends AppWidgetProvider {
    /**
     * Custom action carried by the refresh button's broadcast; onReceive matches it to trigger a
     * redraw.
     */
    private static final String SYNC_CLICKED = "TASK_APP_WIDGET_PROVIDER_REFLSH";
    private String localurl;
    /**
     * Set by onUpdate and initWidget and passed on by onReceive. When no onUpdate ran on this
     * instance it is still null, and update then targets every widget of this provider.
     */
    private int[] appWidgetIds;
    private Context context;
    @Override
    public void onEnabled(Context context) {
        ToastUtils.showTop("小组件添加成功");
        super.onEnabled(context);


    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.appWidgetIds = appWidgetIds;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogUtil.e("wwwwwwwwwwww onUpdate");
        // There may be multiple widgets active, so update all of them
        initWidget(context,appWidgetIds);
    }

    /**
     * Builds a broadcast aimed back at this class with the given action. Request code 0 with
     * FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent rather than piling up new
     * ones.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts first, so an update broadcast
        // reaches onUpdate before the custom checks below run.
        super.onReceive(context, intent);
        String action = intent.getAction();
        AppWidgetManager.getInstance(context);
        LogUtil.e("wwwwwwwwwwww onReceive");
        // Actions are compared with equals on this value, so a null action must leave before that.
        if (action == null) {
            return;
        }

        if (SYNC_CLICKED.equals(action)) {
            initWidget(context,appWidgetIds);
        } else if(action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)){
            initWidget(context,appWidgetIds);
        }
    }

    private void initWidget(final Context context,final int[] appWidgetIds) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        // A new RemoteViews is built on every call, so the click intents must be attached again
        // each time or the pushed views would carry none.
        final RemoteViews rv = new RemoteViews(context.getPackageName(),R.layout.widget_layout);
        initListener(context, rv);
        SPUtils.getInstance(SPUtils.TKSP).getInt(SPUtils.OOPWERUERTRR,0);
        // Both image slots are made visible and novipTv is hidden before any image arrives.
        rv.setViewVisibility(R.id.widgetIv,View.VISIBLE);
        rv.setViewVisibility(R.id.widgetTwoIv,View.VISIBLE);
        rv.setViewVisibility(R.id.novipTv,View.GONE);
        String json = SPUtils.getInstance(SPUtils.TKSP).getString("periodListString");
        // With no stored list, nothing is ever pushed, so the views and listeners built above
        // never reach the widget.
        if (TextUtils.isEmpty(json))
        {
            return;
        }
        // Only the first period's image list is read below.
        HomeDateBean homeDateBean = JSON.parseObject(json, HomeDateBean.class);
        // Two images are drawn, at index and index + 1, so the index wraps to 0 once it reaches
        // the last slot. With 4 images, calls show 0–1, then 2–3, then start again at 0. A single
        // image is drawn in both places.
        if (App.widgetIndex >= homeDateBean.getData().getPeriod_list().get(0).getImg_list().size()-1)
        {
            App.widgetIndex = 0;
        }
        String imgUrl=homeDateBean.getData().getPeriod_list().get(0).getImg_list().get(App.widgetIndex).getImg_url();
        // The load is asynchronous; the bitmap is cropped to the view, then given corners of
        // radius 30 px, in that order.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(30))  //变圆角
                )
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Both callbacks write into the same RemoteViews, so whichever finishes
                        // second pushes both bitmaps together.
                        rv.setImageViewBitmap(R.id.widgetIv, resource);
                        update(context, appWidgetIds, rv);
                    }
                });
        // The index is raised before the second lookup so the second slot shows the following
        // image.
        App.widgetIndex++;
        // Because the wrap above keeps the index at most size-2, the modulo only matters for a
        // one-image list: index 1 % 1 gives 0.
        String nextImgUrl=homeDateBean.getData().getPeriod_list().get(0).getImg_list().get(App.widgetIndex % homeDateBean.getData().getPeriod_list().get(0).getImg_list().size()).getImg_url();
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(30))  //变圆角
                )
                .load(nextImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        rv.setImageViewBitmap(R.id.widgetTwoIv, resource);
                        update(context, appWidgetIds, rv);
                    }
                });
        // The second increment makes the next refresh start two images further on.
        App.widgetIndex++;
    }

    /**
     * A tap on widget_ll opens TKMainActivity; a tap on bt_refresh sends SYNC_CLICKED back to this
     * provider.
     */
    private void initListener(Context context, RemoteViews views) {
        views.setOnClickPendingIntent(R.id.widget_ll, PendingIntent.getActivity(context, 0,
                new Intent(context, TKMainActivity.class), PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT));

        views.setOnClickPendingIntent(R.id.bt_refresh, getPendingSelfIntent(context,SYNC_CLICKED));
    }



    /**
     * With known ids only those widgets are replaced. With null ids, the ComponentName form
     * replaces every widget of this provider class.
     */
    private void update(Context context, int[] ids, RemoteViews views) {
        AppWidgetManager manager = AppWidgetManager
                .getInstance(context);
        if(ids != null) {
            manager.updateAppWidget(ids, views);
        } else {
            ComponentName componentName = new ComponentName(context,
                    getClass());
            manager.updateAppWidget(componentName, views);
        }
    }
}
