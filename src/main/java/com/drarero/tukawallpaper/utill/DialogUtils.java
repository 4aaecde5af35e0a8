/*
 * Builds, shows and returns the app's dialogs: each static builder inflates a layout into a Dialog
 * styled ActionSheetDialogStyle, wires its views to caller callbacks, analytics events or activity
 * launches, stretches the window to full width with wrapped height, calls show() and hands the
 * Dialog back so callers can dismiss it. Several dialogs share static fields: the update dialog's
 * values, the emoji picker's parallel name and drawable lists and page fragments, and the
 * cross-fade loop's views, indexes and stop flag. A later call of the same builder overwrites what
 * the previous call stored. The class also holds a FlowLayout tag adapter and loads ten emoji
 * drawables when it is first used.
 */
package com.drarero.tukawallpaper.utill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;
import com.drarero.tukawallpaper.tkbean.UpDataBean;
import com.drarero.tukawallpaper.tkui.tkadapter.MyShareAdapter;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeItemAdapter;
import com.drarero.tukawallpaper.tkui.tkfragment.TKItemEmojiFragment;
import com.drarero.tukawallpaper.tkui.tkpaper.TKEmojiActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.ui.setting.ShareActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loading this class runs the static initializer below, which reads resources through
 * App.getINSTANCE(), so the first call of any member must come after that App instance exists.
 */
public class DialogUtils {


    private static final int READ_PHONE_STATE_PERMISSION = 13;
    private OnBackCallListener nickNameListener;

    /**
     * Neither button dismisses the dialog here; the caller's listeners receive the click and must
     * close the returned Dialog themselves, since back and outside taps are both disabled.
     */
    public static Dialog newYinSiDialog(Context context, View.OnClickListener listOne, View.OnClickListener listenerTwo) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Inflating with a null parent leaves the root without parent layout params; the window
        // attributes set below decide the size instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.yinsi_dialog_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);


        Button yesBtn = dialogWindow.findViewById(R.id.yes_btn);
        Button noBtn = dialogWindow.findViewById(R.id.no_btn);
        TextView contentTv = dialogWindow.findViewById(R.id.content_tv);

        TextView yinsiZhengCeTv = dialogWindow.findViewById(R.id.yinsiZhengCeTv);
        TextView yonghuXieYiTv = dialogWindow.findViewById(R.id.yonghuXieYiTv);
        WebView webView=dialogWindow.findViewById(R.id.webview);



        // The two text views act as tabs: the tapped one turns bold, the other normal, and the
        // shared WebView loads that tab's page.
        yinsiZhengCeTv.setOnClickListener(view -> {
            yinsiZhengCeTv.setTypeface(null,Typeface.BOLD);
            yonghuXieYiTv.setTypeface(null,Typeface.NORMAL);
            webView.loadUrl(TKUrl.YINSI_ZHENGCE);
        });
        yonghuXieYiTv.setOnClickListener(view -> {
            yinsiZhengCeTv.setTypeface(null,Typeface.NORMAL);
            yonghuXieYiTv.setTypeface(null,Typeface.BOLD);
            webView.loadUrl(TKUrl.YONGHU_XIEYI);
        });
        // Opens on the first tab, matching the bold typeface set on the next line, so the
        // highlight and the page agree before any tap.
        webView.loadUrl(TKUrl.YINSI_ZHENGCE);
        yinsiZhengCeTv.setTypeface(null,Typeface.BOLD);

        // These settings are applied after the first load request; the page loads asynchronously,
        // so they are in place before it renders.
        WebSettings webSetting = webView.getSettings();
        webView.getSettings().setBlockNetworkImage(true); // 阻塞图片， 默认false

        //是否开启javascript脚本，true是开启脚本，false是关闭脚本
        webSetting.setJavaScriptEnabled(true);
        //适配21以上的自动调用将http和https混合加载 也就是说http和https同时都支持了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setUseWideViewPort(true); //将图片调整到适合WebView的大小

        yesBtn.setOnClickListener(listOne);
        noBtn.setOnClickListener(listenerTwo);

        // Zero x/y offsets keep the window at the gravity position; MATCH_PARENT width spans the
        // screen and WRAP_CONTENT height follows the inflated content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }


    /**
     * One-button message dialog: back and outside taps cancel it, while the close view runs the
     * caller's listener, which is responsible for any dismiss.
     */
    public static Dialog showContentDialog(Context context, String content, String titles, View.OnClickListener listOne) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_content_dialog_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        TextView titleTv = dialogWindow.findViewById(R.id.titleTv);
        TextView contentTv = dialogWindow.findViewById(R.id.contentTv);
        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        // TextUtils.isEmpty is true for both null and "", so either value hides the title row
        // instead of showing an empty line.
        if (TextUtils.isEmpty(titles)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titles);
        }
        contentTv.setText(content);
        closeTv.setOnClickListener(listOne);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * The close view always dismisses; the confirm view only runs listenerOne and leaves the
     * dialog open until the caller dismisses it.
     */
    public static Dialog showContentTwoButtonDialog(Context context, String content, String titles, View.OnClickListener listenerOne) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_content_dialog_twobutton_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, so the back key does not cancel this dialog.
        dialog.setCancelable(false);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        TextView titleTv = dialogWindow.findViewById(R.id.titleTv);
        TextView contentTv = dialogWindow.findViewById(R.id.contentTv);
        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        TextView csureTv = dialogWindow.findViewById(R.id.csureTv);
        if (TextUtils.isEmpty(titles)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titles);
        }
        contentTv.setText(content);
        closeTv.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        csureTv.setOnClickListener(listenerOne);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * Overload that also sets both button labels and hands both clicks to the caller; neither
     * button dismisses, so both listeners should close the returned Dialog when needed.
     */
    public static Dialog showContentTwoButtonDialog(Context context, String content, String titles, String cancelText, String sureText, View.OnClickListener listenerOne, View.OnClickListener listenerTwo) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_content_dialog_twobutton_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        TextView titleTv = dialogWindow.findViewById(R.id.titleTv);
        TextView contentTv = dialogWindow.findViewById(R.id.contentTv);
        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        TextView csureTv = dialogWindow.findViewById(R.id.csureTv);
        // Null labels reach setText unchanged; the caller supplies the text for both buttons.
        closeTv.setText(cancelText);
        csureTv.setText(sureText);
        if (TextUtils.isEmpty(titles)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titles);
        }
        contentTv.setText(content);
        closeTv.setOnClickListener(listenerOne);
        csureTv.setOnClickListener(listenerTwo);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * Pre-fills the current name, validates the trimmed input on confirm and reports it through
     * listener; the dialog stays open after a valid entry, so the caller dismisses it from
     * onResult.
     */
    public static Dialog changeNickNameDialog(Context context, String nickName, OnBackCallListener listener) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.change_nickname_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        EditText contentEt = dialogWindow.findViewById(R.id.contentEt);
        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        TextView csureTv = dialogWindow.findViewById(R.id.csureTv);
        // A null or empty name leaves the field to the layout's default content.
        if (!TextUtils.isEmpty(nickName)) {
            contentEt.setText(nickName);
        }

        closeTv.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        csureTv.setOnClickListener((View v) -> {
            // Trim happens before both checks, so "   " counts as empty and "  Tom  " is reported
            // as "Tom".
            String nickName1 = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(nickName1)) {
                ToastUtils.show("昵称不能为空");
                return;
            }
            // Length counts UTF-16 chars after trimming: "abcdefghij" (10) passes, "abcdefghijk"
            // (11) is rejected with a toast and no callback.
            if (nickName1.length() > 10) {
                ToastUtils.show("昵称不能超过10位");
                return;
            }
            listener.onResult(nickName1);
        });

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }


    /**
     * Single-string result callback shared by the nickname, suggestion and wallpaper dialogs; the
     * wallpaper dialog passes codes "0" to "3" as strings.
     */
    public interface OnBackCallListener {
        void onResult(String content);
    }


    public void setNicknameListener(OnBackCallListener listener) {
        this.nickNameListener = listener;
    }

    /**
     * path参数需要是具体要重命名的文件的全路径名。
     */
    private static boolean renameFile(String path, String name) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // name goes straight into new File, so it is taken as a full target path, with a relative
        // one resolved against the process working directory; renameTo reports failure as false
        // instead of throwing.
        File dstFile = new File(path);
        File newFile = new File(name);
        return dstFile.renameTo(newFile);
    }


    private OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives an int; the update dialog always passes 0, while the category dialog passes the
     * tapped item's position.
     */
    public interface OnSelectListener {
        void onSelectType(int type);
    }


    /**
     * Update prompt that back and outside taps cannot cancel, so the close icon is its only exit;
     * the download button opens the URL but keeps the dialog up.
     */
    public static Dialog newVersionDialog(Context context, UpDataBean upDataBean, OnSelectListener listenerOne, OnSelectListener listenerTwo) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.newversion_dialog_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric value, before
        // any view is bound or shown.
        forcedUpgrade = Integer.parseInt(upDataBean.getData().getForcedUpgrade());
        // Stored in static fields read by the click handlers at click time, so a later call of
        // this builder changes what an earlier, still visible dialog uses.
        version_url = upDataBean.getData().getDownloadUrl();

        newVersionName = upDataBean.getData().getNewVersionName();


        uploadBtn = dialogWindow.findViewById(R.id.new_version_upload_btn);
        TextView version_name_tv = dialogWindow.findViewById(R.id.version_name_tv);
        TextView content_tv = dialogWindow.findViewById(R.id.content_tv);
        ImageView close_iv = dialogWindow.findViewById(R.id.close_iv);

        version_name_tv.setText(newVersionName);
        content_tv.setText(upDataBean.getData().getContent());

        uploadBtn.setBackground(ShapeUtils.getDrable4floatUseSize(context, R.color.parimary_bglineColor, R.color.parimary_bglineColor, 30f));
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A value of 1 routes the close to listenerOne; any other value goes to
                // listenerTwo and stores today's date under cancel_update_time.
                if (forcedUpgrade == 1) {
                    listenerOne.onSelectType(0);
                } else {
                    listenerTwo.onSelectType(0);
                    SPUtils.getInstance(SPUtils.TKSP).put("cancel_update_time", DateUtils.getToday("year"));
                }
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在浏览器中打开下载地址
                Uri uri = Uri.parse(version_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }


    /**
     * Shared by every update dialog shown: written in newVersionDialog and read from its click
     * handlers.
     */
    private static String version_url;
    private static long downloadId;
    private static int forcedUpgrade;
    private static Button uploadBtn;
    private static String newVersionName;


    /**
     * No gravity is set here, so the window position comes from the dialog style; both images load
     * from the same imgUrl, one through the dim loader into the background view.
     */
    public static Dialog shareImgDialog(Context context, String imgUrl, OnClickViewListener shareListener, OnClickViewListener saveListener) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.getall_dy_dialog_twobutton_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();


        TextView sureTv = dialogWindow.findViewById(R.id.shareTv);
        TextView cancelTv = dialogWindow.findViewById(R.id.cancelTv);
        ImageView shareIv = dialogWindow.findViewById(R.id.shareIv);
        ImageView dimIv = dialogWindow.findViewById(R.id.dimIv);
        RelativeLayout shareRl = dialogWindow.findViewById(R.id.shareRl);
        TextView saveTv = dialogWindow.findViewById(R.id.saveTv);

        GlideUtils.showDimImg(context, imgUrl, dimIv);
        GlideUtils.showImg(context, imgUrl, shareIv);


        // The listener gets shareRl, the layout holding the preview, before dismiss runs, so the
        // view is still attached when the listener uses it, for example to capture it.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmEvent.sendEvent(context,UmEvent.detail_share_dialog_share);
                shareListener.onClickViewType(shareRl);
                dialog.dismiss();
            }
        });
        // Same order as share: analytics event, listener with shareRl, then dismiss.
        saveTv.setOnClickListener(view -> {
            UmEvent.sendEvent(context,UmEvent.detail_share_dialog_save);
            saveListener.onClickViewType(shareRl);
            dialog.dismiss();
        });
        cancelTv.setOnClickListener((View v) -> {

            dialog.dismiss();
        });
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    public interface OnClickViewListener {
        void onClickViewType(View view);
    }


    /**
     * Three-column grid of categories; a tap reports the adapter position, an index into imagList,
     * and closes the dialog.
     */
    public static Dialog showClassifyDialog(Activity context, ArrayList<TKTypeBean.DataBean.TypeListBean> imagList, OnSelectListener onSelectListener) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.classify_type_dialog_view, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        RecyclerView typeRv = dialogWindow.findViewById(R.id.typeRv);
        typeRv.setLayoutManager(new FullyGridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        TKTypeItemAdapter tkTypeItemAdapter = new TKTypeItemAdapter(context, imagList);
        typeRv.setAdapter(tkTypeItemAdapter);
        tkTypeItemAdapter.setOnItemClickListener(new TKTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                onSelectListener.onSelectType(position);
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * Parallel to chooseImg: index i holds the drawable rendered from the asset name at chooseImg
     * index i, and both lists are replaced with new ones on each chooseEmojiDialog call.
     */
    private static ArrayList<Drawable> imgDrawableList;

    /**
     * Asset file names of the picked emojis, in pick order, at most six through taps; shared by
     * the tap, delete and confirm handlers of the current picker.
     */
    private static ArrayList<String> chooseImg;

    private static ArrayList<Bitmap> imgBitmap;

    public interface OnEmojiBitmapNewCallBack {
        void onEmojiClick(ArrayList<Drawable> imgBitmap);
    }

    /**
     * Receives the drawable list and the matching names; chooseEmojiDialog passes its static lists
     * themselves.
     */
    public interface OnEmojiBitmapCallBack {
        void onEmojiClick(ArrayList<Drawable> imgBitmap, ArrayList<String> chooseImg);
    }

    private static OnEmojiBitmapCallBack emojiBitmapCallBack;

    /**
     * Instance method writing a static field, so the last instance to call it sets the callback
     * for all instances.
     */
    public void setOnItemClickListener(OnEmojiBitmapCallBack onItemClickListener) {
        emojiBitmapCallBack = onItemClickListener;
    }

    /**
     * Page fragments of the current picker, rebuilt on each chooseEmojiDialog call; the pager
     * adapter returns these exact instances.
     */
    public static ArrayList<Fragment> mFragments;


    /**
     * Bottom-sheet picker with seven category pages and six preview slots. Taps append up to six
     * emojis, the delete icon removes the last one, and the confirm view returns both lists and
     * dismisses. cList preloads earlier picks into the first slots.
     */
    public static Dialog chooseEmojiDialog(FragmentActivity context, ActivityResultLauncher<Intent> launcher, ArrayList<String> cList, OnEmojiBitmapCallBack listiner) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.choose_emoji_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        // The dialog is shown before its views are looked up; the window's content already exists
        // from setContentView, so the lookups below still succeed.
        dialog.show();


        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);

        ViewPager2 viewpager2 = dialogWindow.findViewById(R.id.viewPager);
        TabLayout myTabLayout = dialogWindow.findViewById(R.id.emojiTab);

        ImageView ivOne = dialogWindow.findViewById(R.id.ivOne);
        ImageView ivTwo = dialogWindow.findViewById(R.id.ivTwo);
        ImageView ivThree = dialogWindow.findViewById(R.id.ivThree);
        ImageView ivFour = dialogWindow.findViewById(R.id.ivFour);
        ImageView ivFive = dialogWindow.findViewById(R.id.ivFive);
        ImageView ivSix = dialogWindow.findViewById(R.id.ivSix);

        ImageView deleEmojiIv = dialogWindow.findViewById(R.id.deleEmojiIv);


        // Paired by index: entry i of the first array labels the tab, entry i of the second is
        // passed to the page fragment for that tab; both have seven entries.
        String[] mTitlesArrays = {"笑脸/情感", "动物/植物", "手势/人物", "食物", "符号标识", "物品", "其它"};
        String[] mTitles = {"one_emoji", "two_emoji_animal_botany", "three_emoji_hand_man", "four_emoji_food", "six_emoji_symbol", "seven_emoji_goods", "eight_emoji_other"};

        // Each of the six slots gets the same rounded bordered background, so empty slots stay
        // visible.
        ivOne.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        ivTwo.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        ivThree.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        ivFour.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        ivFive.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        ivSix.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor, R.color.colorGray1, 30f, 2));
        mFragments = new ArrayList<>();


        // Fresh lists per call, so picks from an earlier picker never carry into this one.
        chooseImg = new ArrayList<>();
        imgBitmap = new ArrayList<>();

        imgDrawableList = new ArrayList<>();

        AssetManager assets = context.getAssets();
        for (int i = 0; i < mTitles.length; i++) {
            TKItemEmojiFragment normalTabFragment = TKItemEmojiFragment.newInstance(mTitles[i]);
            mFragments.add(normalTabFragment);

            // Each page fragment reports a tapped asset name here; all seven pages feed the same
            // static lists.
            normalTabFragment.setOnItemClickListener(new TKItemEmojiFragment.OnItemClickListener() {
                @Override
                public void onEmojiClick(String imgFileName) {
                    //判断是否是会员 如果不是普通大会员 就会弹窗


                    if (App.USERVIP == 0 && !DevicesUtils.checkUrl(imgFileName)) {
                        // Without a stored user id the tap opens login, otherwise the VIP screen,
                        // both through the caller's launcher; the emoji is not added in either
                        // case.
                        if (TextUtils.isEmpty(SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID))) {
                            Intent intent=new Intent(context, TKLoginActivity.class);
                            launcher.launch(intent);
                        } else {
                            Intent intent=new Intent(context, TKVipActivity.class);
                            launcher.launch(intent);
                        }
                        return;
                    }
                    // A seventh tap is ignored silently once all six slots are filled.
                    if (chooseImg.size() >= 6) {
                        return;
                    }
                    chooseImg.add(imgFileName);
                    // The new size picks the slot: after adding, size n renders index n-1 into
                    // slot n, so the third pick fills ivThree.
                    if (chooseImg.size() == 1) {
                        // getDrawableFromSVG can return null; the null is still appended, keeping
                        // both lists the same length for the delete handler.
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(0));
                        imgDrawableList.add(drawableFromSVG);
                        ivOne.setImageDrawable(drawableFromSVG);
                    } else if (chooseImg.size() == 2) {
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(1));
                        imgDrawableList.add(drawableFromSVG);
                        ivTwo.setImageDrawable(drawableFromSVG);
                    } else if (chooseImg.size() == 3) {
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(2));
                        imgDrawableList.add(drawableFromSVG);
                        ivThree.setImageDrawable(drawableFromSVG);
                    } else if (chooseImg.size() == 4) {
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(3));
                        imgDrawableList.add(drawableFromSVG);
                        ivFour.setImageDrawable(drawableFromSVG);
                    } else if (chooseImg.size() == 5) {
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(4));
                        imgDrawableList.add(drawableFromSVG);
                        ivFive.setImageDrawable(drawableFromSVG);
                    } else if (chooseImg.size() == 6) {
                        Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(5));
                        imgDrawableList.add(drawableFromSVG);
                        ivSix.setImageDrawable(drawableFromSVG);
                    }

                }
            });


        }
        // Preloaded names go after nothing, since chooseImg was just created, so cList index j
        // lands at chooseImg index j and slot j+1.
        chooseImg.addAll(cList);
        // Indexes 0 to 5 map to the six slots; any later index matches no branch and gets no
        // drawable.
        for (int j = 0; j < cList.size(); j++) {
            if (j == 0) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(0));
                imgDrawableList.add(drawableFromSVG);
                ivOne.setImageDrawable(drawableFromSVG);
            } else if (j == 1) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(1));
                imgDrawableList.add(drawableFromSVG);
                ivTwo.setImageDrawable(drawableFromSVG);
            } else if (j == 2) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(2));
                imgDrawableList.add(drawableFromSVG);
                ivThree.setImageDrawable(drawableFromSVG);

            } else if (j == 3) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(3));
                imgDrawableList.add(drawableFromSVG);
                ivFour.setImageDrawable(drawableFromSVG);

            } else if (j == 4) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(4));
                imgDrawableList.add(drawableFromSVG);
                ivFive.setImageDrawable(drawableFromSVG);

            } else if (j == 5) {
                Drawable drawableFromSVG = getDrawableFromSVG(context, assets, chooseImg.get(5));
                imgDrawableList.add(drawableFromSVG);
                ivSix.setImageDrawable(drawableFromSVG);

            }

        }
        // Removes only the most recent pick: with three picks, index 2 leaves both lists and
        // ivThree is cleared. With none, no branch matches and the tap only vibrates for 50 ms.
        deleEmojiIv.setOnClickListener(view -> {
            DevicesUtils.vibrate(context, 50L);
            if (chooseImg.size() == 1) {
                chooseImg.remove(0);
                imgDrawableList.remove(0);
                ivOne.setImageBitmap(null);
            } else if (chooseImg.size() == 2) {
                chooseImg.remove(1);
                imgDrawableList.remove(1);
                ivTwo.setImageBitmap(null);
            } else if (chooseImg.size() == 3) {
                chooseImg.remove(2);
                imgDrawableList.remove(2);
                ivThree.setImageBitmap(null);
            } else if (chooseImg.size() == 4) {
                chooseImg.remove(3);
                imgDrawableList.remove(3);
                ivFour.setImageBitmap(null);
            } else if (chooseImg.size() == 5) {
                chooseImg.remove(4);
                imgDrawableList.remove(4);
                ivFive.setImageBitmap(null);
            } else if (chooseImg.size() == 6) {
                chooseImg.remove(5);
                imgDrawableList.remove(5);
                ivSix.setImageBitmap(null);
            }
        });

        // createFragment hands back the prebuilt instances from mFragments, which keeps the click
        // listeners set above attached to the pages shown.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(context) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        };

        viewpager2.setAdapter(fragmentStateAdapter);
        // Keeps up to two pages on each side of the current one alive.
        viewpager2.setOffscreenPageLimit(2);
        //绑定TabLayout与ViewPager2
        new TabLayoutMediator(myTabLayout
                , viewpager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab position equals page position, so labels come from the same index used for
                // the fragment keys.
                tab.setText(mTitlesArrays[position]);
            }
        }).attach();


        // Confirm path: an empty selection only shows a toast; otherwise the caller gets both
        // static lists, not copies, and the dialog closes.
        closeTv.setOnClickListener((View v) -> {
            if (imgDrawableList.size() == 0) {
                ToastUtils.show("请选择");
                return;
            }
            listiner.onEmojiClick(imgDrawableList, chooseImg);
            dialog.dismiss();
        });


        return dialog;

    }

    /**
     * Reads emoji/<imgName> from the assets, renders the SVG into a Picture and copies that into
     * an ARGB_8888 bitmap of the picture's size; returns null when the file is missing or cannot
     * be parsed.
     */
    public static Drawable getDrawableFromSVG(FragmentActivity context, AssetManager assets, String imgName) {
        // try-with-resources closes the asset stream on both the success and the exception path.
        try (InputStream inputStream = assets.open("emoji/" + imgName)) {
            SVG svg = SVG.getFromInputStream(inputStream);
            Picture picture = svg.renderToPicture();
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(picture);
            // 将Bitmap对象转换为Drawable
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (SVGParseException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A PictureDrawable's intrinsic size is the picture's own width and height, so the bitmap
     * matches the picture one to one.
     */
    private static Bitmap pictureDrawable2Bitmap(Picture picture) {
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        Bitmap bitmap = Bitmap.createBitmap(
                pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());
        return bitmap;
    }

    /**
     * Trimmed text must be non-empty; valid input goes to the listener while the dialog stays
     * open, so the caller dismisses it after handling onResult.
     */
    public static Dialog suggestDialag(Context context, OnBackCallListener listiner) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.suggest_dialog_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        TextView cancelTv = dialogWindow.findViewById(R.id.cancelTv);
        TextView sureTv = dialogWindow.findViewById(R.id.sureTv);
        EditText suggesEt = dialogWindow.findViewById(R.id.suggesEt);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = suggesEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("清输入内容");
                    return;
                }
                listiner.onResult(content);
            }
        });

        cancelTv.setOnClickListener((View v) -> {

            dialog.dismiss();
        });
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * Neither cancel setting is changed, so the dialog keeps Dialog's defaults; each option
     * reports its code and leaves the dialog open, and only the close view dismisses.
     */
    public static Dialog setWallpaperDialog(Context context, OnBackCallListener listiner) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.set_wallpaper_dialog, null);
        dialog.setContentView(inflate);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);

        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        TextView lockTv = dialogWindow.findViewById(R.id.lockTv);
        TextView tableTv = dialogWindow.findViewById(R.id.tableTv);
        TextView bothTv = dialogWindow.findViewById(R.id.bothTv);
        TextView systemTv = dialogWindow.findViewById(R.id.systemTv);
        closeTv.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        //0锁屏；1桌面；2两者；3系统
        lockTv.setOnClickListener((view) -> {
            // The lock option logs its event before the callback; the other three call back first
            // and log afterwards.
            UmEvent.sendEvent(context,UmEvent.set_wallpaper_dialog_lock);
            listiner.onResult("0");
        });
        tableTv.setOnClickListener((view) -> {
            listiner.onResult("1");
            UmEvent.sendEvent(context,UmEvent.set_wallpaper_dialog_home);
        });
        bothTv.setOnClickListener((view) -> {
            listiner.onResult("2");
            UmEvent.sendEvent(context,UmEvent.set_wallpaper_dialog_both);
        });
        systemTv.setOnClickListener((view) -> {
            listiner.onResult("3");
            UmEvent.sendEvent(context,UmEvent.set_wallpaper_dialog_system);
        });


        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    /**
     * Binds the four static emoji views and starts two independent cross-fade loops, one on views
     * one/two and one on views three/four. Dismissing sets stop, which ends both loops at their
     * next check; the next showing clears it.
     */
    public static Dialog showEmojiNew(FragmentActivity context) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The four emoji views are stored in static fields, so the loops below always animate the
        // views of the most recently built dialog.
        View inflate = LayoutInflater.from(context).inflate(R.layout.new_version_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);


        emojiOne = dialogWindow.findViewById(R.id.emojiOne);
        emojiTwo = dialogWindow.findViewById(R.id.emojiTwo);
        emojiThree = dialogWindow.findViewById(R.id.emojiThree);
        emojiFour = dialogWindow.findViewById(R.id.emojiFour);
        closeTv.setBackground(ShapeUtils.getDrable4floatUseSize(context, R.color.round_blue_bg, R.color.round_blue_bg, 80f));

        // A dialog dismissed earlier left stop set; this one animates again.
        stop = false;
        // Both loops start together but from different indexes, so the two pairs show different
        // emojis at the same moment.
        showEmojiImg();
        showEmojiImg34();


        // Opening the emoji screen and then dismissing fires the dismiss listener below, which
        // halts both loops.
        closeTv.setOnClickListener((View v) -> {
            UmEvent.sendEvent(context,UmEvent.custom_emoji);
            Intent fontIntent = new Intent(context, TKEmojiActivity.class);
            context.startActivity(fontIntent);
            dialog.dismiss();
        });

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        // Any dismissal, whether back, outside tap or the button, sets stop; queued steps then
        // return without animating.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.e("隐藏：");
                stop = true;
            }
        });
        dialog.show();
        return dialog;
    }

    private static int compressionType = 99;

    private static ImageView emojiOne, emojiTwo, emojiThree, emojiFour;

    static Drawable[] imagesEmoji;


    static {
        // Loaded once per process and shared by both loops and every dialog, in order emoji_01 to
        // emoji_10, giving ten frames.
        imagesEmoji = new Drawable[]{
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_01),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_02),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_03),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_04),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_05),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_06),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_07),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_08),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_09),
                App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_10),
        };
    }

    /**
     * Static, so a later dialog resumes from where the previous loop stopped instead of from zero.
     */
    private static int currentIndexEmoji = 0;

    /**
     * One cross-fade step: the visible view fades from 1 to 0 over 800 ms while the other fades in
     * with the next frame. Starting at index 0, emojiOne shows emoji_01 and emojiTwo emoji_02;
     * index 9 wraps to 0 because (9 + 1) % 10 = 0.
     */
    private static void showEmojiImg() {
        if (stop) {
            return;
        }
        Drawable image1 = imagesEmoji[currentIndexEmoji];
        final int nextIndex = (currentIndexEmoji + 1) % imagesEmoji.length;
        Drawable image2 = imagesEmoji[nextIndex];
        emojiOne.setImageDrawable(image1);
        emojiTwo.setImageDrawable(image2);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(emojiOne, "alpha", 1f, 0f);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(emojiTwo, "alpha", 0f, 1f);
        animator2.setDuration(800);
        LogUtil.e("新版本，弹窗提示，循环中...");
        // Only animator1 gets an end listener; both animators run 800 ms, so its end also marks
        // the end of the fade-in.
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndexEmoji = nextIndex;

                // After the swap emojiOne names the view now fully visible, so the next step fades
                // it out while the other view, just faded to 0, receives the following frame.
                ImageView temp = emojiOne;
                emojiOne = emojiTwo;
                emojiTwo = temp;
                // The main-looper Handler runs the next step on the UI thread after an 800 ms
                // hold, giving each frame 800 ms of fade plus 800 ms fully shown.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stop) {
                                    stop = true;
                                    return;
                                }
                                showEmojiImg();

                            }
                        }, 800);
            }
        });
        animator1.start();
        animator2.start();
    }

    /**
     * Shared by both loops: set by the dismiss listener in showEmojiNew and cleared when that
     * method builds the next dialog.
     */
    private static boolean stop = false;


    /**
     * Starts at 3 so the second pair opens with emoji_04 and emoji_05; it then steps and wraps
     * exactly like the first loop.
     */
    private static int currentIndexEmoji34 = 3;

    /**
     * Same cross-fade and hold cycle as showEmojiImg, driven by emojiThree and emojiFour and its
     * own index, and halted by the same stop flag.
     */
    private static void showEmojiImg34() {
        if (stop) {
            return;
        }
        Drawable image1 = imagesEmoji[currentIndexEmoji34];
        final int nextIndex = (currentIndexEmoji34 + 1) % imagesEmoji.length;
        Drawable image2 = imagesEmoji[nextIndex];
        emojiThree.setImageDrawable(image1);
        emojiFour.setImageDrawable(image2);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(emojiThree, "alpha", 1f, 0f);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(emojiFour, "alpha", 0f, 1f);
        animator2.setDuration(800);
        LogUtil.e("新版本，弹窗提示，循环中...");
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndexEmoji34 = nextIndex;

                // Swapping keeps emojiThree pointing at the fully visible view for the next
                // fade-out.
                ImageView temp = emojiThree;
                emojiThree = emojiFour;
                emojiFour = temp;
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stop) {
                                    stop = true;
                                    return;
                                }
                                showEmojiImg34();
                            }
                        }, 800);
            }
        });
        animator1.start();
        animator2.start();
    }


    /**
     * Bottom sheet with two image strips; the back icon only dismisses, while the main button logs
     * an event, opens ShareActivity and dismisses.
     */
    public static Dialog getFreeVipDialog(FragmentActivity context) {
        //创建Dialog并设置样式主题
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.free_vip_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        TextView closeTv = dialogWindow.findViewById(R.id.closeTv);
        ImageView backIv = dialogWindow.findViewById(R.id.backIv);
        RecyclerView freeTopRv = dialogWindow.findViewById(R.id.freeTopRv);
        RecyclerView freeBotRv = dialogWindow.findViewById(R.id.freeBotRv);
        // Sizes and fills both strips before the dialog is shown.
        setImgList(context, freeTopRv, freeBotRv);
        backIv.setOnClickListener(view -> dialog.dismiss());
        closeTv.setBackground(ShapeUtils.getDrable4floatUseSize(context, R.color.round_blue_bg, R.color.round_blue_bg, 80f));
        closeTv.setOnClickListener((View v) -> {
            UmEvent.sendEvent(context,UmEvent.dialog_get_free);
            Intent fontIntent = new Intent(context, ShareActivity.class);
            context.startActivity(fontIntent);
            dialog.dismiss();
        });

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.e("隐藏：");
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Gives both horizontal strips a height of 40% of the screen width, truncated by the int cast:
     * a 1080 px width gives 432 px, 1081 gives 432.4 and therefore 432.
     */
    private static void setImgList(FragmentActivity context, RecyclerView freeTopRv, RecyclerView freeBotRv) {
        ArrayList<Integer> topImg = new ArrayList<>();
        ArrayList<Integer> botImg = new ArrayList<>();

        //顶部
        int phoneWidth = DevicesUtils.getPhoneWidth(context);
        int topHeight = (int) (phoneWidth * 0.4);
        // Assumes the inflated RecyclerView already has layout params from its parent layout; only
        // the height is replaced.
        ViewGroup.LayoutParams topLayoutParams = freeTopRv.getLayoutParams();
        topLayoutParams.height = topHeight;
        freeTopRv.setLayoutParams(topLayoutParams);
        topImg.add(R.mipmap.free_share_one);
        topImg.add(R.mipmap.free_share_two);
        freeTopRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MyShareAdapter myShareAdapter = new MyShareAdapter(context, topImg, 0);
        freeTopRv.setAdapter(myShareAdapter);

        //底部
        ViewGroup.LayoutParams botLayoutParams = freeBotRv.getLayoutParams();
        botLayoutParams.height = topHeight;
        freeBotRv.setLayoutParams(botLayoutParams);
        botImg.add(R.mipmap.free_share_bot_two);
        botImg.add(R.mipmap.free_share_bot_one);
        // reverseLayout true lays the bottom strip out from the end, so its first item,
        // free_share_bot_two, sits at the far end and the list runs the other way from the top
        // strip.
        freeBotRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        MyShareAdapter myBotShareAdapter = new MyShareAdapter(context, botImg, 1);
        freeBotRv.setAdapter(myBotShareAdapter);


    }

    /**
     * Tag adapter for a FlowLayout: each tag inflates minitype_item, whose root must be a
     * TextView, and shows the string at that position.
     */
    public static class FlowTagAdapter extends TagAdapter {
        private Context context;
        private ArrayList<String> datalist;

        /**
         * Raw ArrayList is stored as ArrayList<String>; a non-String element raises
         * ClassCastException when getView reads it.
         */
        public FlowTagAdapter(Context context, ArrayList datalist) {
            super(datalist);
            this.context = context;
            this.datalist = datalist;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            TextView tagTv = (TextView) View.inflate(context, R.layout.minitype_item, null);
            tagTv.setText(datalist.get(position));
            return tagTv;
        }
    }


}
