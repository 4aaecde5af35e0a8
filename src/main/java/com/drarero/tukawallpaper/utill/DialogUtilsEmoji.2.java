package com.drarero.tukawallpaper.utill;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.ui.adapter.EmojiItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogUtilsEmoji {

    //选择emoji------------------------------------------------------------------------------------
    private static Drawable[] images;
    private static int scrollPosition;

    /**
     * 选择自定义表情图片
     *
     * @param isEmoji 是否是emoji表情
     */
    public static Dialog chooseEmojiDialogNew(FragmentActivity context, ActivityResultLauncher<Intent> launcher,
                                              boolean isEmoji, ArrayList<Drawable> emojiList, DialogUtils.OnEmojiBitmapNewCallBack emojiCallBack) {
        // scrollPosition is static and shared by every dialog. It is read from preferences on open
        // and written back on dismiss, so the grid reopens where it was left.
        scrollPosition = SPUtils.getInstance(SPUtils.TKSP).getInt("scrollPosition");
        if (isEmoji) {
            // The array chosen here serves as both the grid data and the source of picked
            // drawables.
            images = emoji_Drawable;
        } else {
            images = img_Drawable;
        }
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.choose_emoji_new_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The dialog is laid out as a full-width sheet pinned to the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.e("隐藏：" + scrollPosition);

                SPUtils.getInstance(SPUtils.TKSP).put("scrollPosition", scrollPosition);
            }
        });
        dialog.show();


        // Views are looked up through the window after the content view is set and the dialog is
        // shown.
        TextView closeTv = window.findViewById(R.id.closeTv);

        RecyclerView emojiRv = window.findViewById(R.id.emojiRv);

        ImageView ivOne = window.findViewById(R.id.ivOne);
        ImageView ivTwo = window.findViewById(R.id.ivTwo);
        ImageView ivThree = window.findViewById(R.id.ivThree);
        ImageView ivFour = window.findViewById(R.id.ivFour);
        ImageView ivFive = window.findViewById(R.id.ivFive);
        ImageView ivSix = window.findViewById(R.id.ivSix);
        ImageView deleEmojiIv = window.findViewById(R.id.deleEmojiIv);

        // All six preview slots share the same rounded, bordered background.
        ivOne.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));
        ivTwo.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));
        ivThree.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));
        ivFour.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));
        ivFive.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));
        ivSix.setBackground(ShapeUtils.getDrable4floatUseSizeWidth(context, R.color.parimary_bgColor,
                R.color.colorGray2, 30f, 2));


        if (isEmoji) {
            // Only the emoji grid tracks its scroll. In image mode the loaded value is saved back
            // unchanged.
            emojiRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //记录第一个可见的Item位置
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    scrollPosition = firstVisibleItemPosition;
                }
            });
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        emojiRv.setLayoutManager(layoutManager);
        EmojiItemAdapter adapter = new EmojiItemAdapter(context);
        adapter.setList(images);
        emojiRv.setAdapter(adapter);
        // Shows anything the caller's list already holds when the dialog opens.
        setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);


        LogUtil.e("获取到的：" + scrollPosition);
        // Position 0 is already the top, so no scroll is needed. The position is restored only for
        // emoji, the only mode that records it.
        if (scrollPosition != 0) {
            if (isEmoji) {
                emojiRv.scrollToPosition(scrollPosition);
            }
        }


        adapter.setOnItemClickListener(position -> {
            // Non-VIP users may pick only positions 0 to 5. A tap further on opens login when no
            // user id is stored, otherwise the VIP page, and adds nothing.
            if (App.USERVIP == 0 && position > 5) {
                if (TextUtils.isEmpty(SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID))) {
                    Intent intent = new Intent(context, TKLoginActivity.class);
                    launcher.launch(intent);
                } else {
                    Intent intent = new Intent(context, TKVipActivity.class);
                    launcher.launch(intent);
                }
                return;
            }
            // Selections are capped at six, one per preview slot. Taps past the cap are ignored,
            // and the same item may be picked more than once.
            if (emojiList.size() < 6) {
                // The caller's list is changed in place. The same array feeds the adapter, so the
                // clicked position indexes it directly.
                emojiList.add(images[position]);
                setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);
            } else {
                LogUtil.w("超出六个了");
            }
        });
        deleEmojiIv.setOnClickListener(view1 -> {
            if (emojiList.size() > 0) {
                // Delete removes the most recently added pick.
                emojiList.remove(emojiList.size() - 1);
                setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);
            } else {
                LogUtil.w("删完了");
            }
        });
        closeTv.setOnClickListener(v -> {
            // At least one pick is needed before closing. The callback receives the caller's own
            // list.
            if (emojiList.size() == 0) {
                ToastUtils.show("请选择");
                return;
            }
            emojiCallBack.onEmojiClick(emojiList);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * 设置选择后的图片
     */
    private static void setChooseImg(List<Drawable> emojiList, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive, ImageView ivSix) {
        // Slot n shows item n-1, and slots past the list size are cleared. A list longer than six
        // matches no case and leaves the slots as they were.
        switch (emojiList.size()) {
            // Only the first slot is cleared here. Going from one item to none, the other slots
            // were already empty.
            case 0:
                ivOne.setImageDrawable(null);
                break;
            case 1:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(null);
                ivThree.setImageDrawable(null);
                ivFour.setImageDrawable(null);
                ivFive.setImageDrawable(null);
                ivSix.setImageDrawable(null);
                break;
            case 2:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(emojiList.get(1));
                ivThree.setImageDrawable(null);
                ivFour.setImageDrawable(null);
                ivFive.setImageDrawable(null);
                ivSix.setImageDrawable(null);
                break;
            case 3:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(emojiList.get(1));
                ivThree.setImageDrawable(emojiList.get(2));
                ivFour.setImageDrawable(null);
                ivFive.setImageDrawable(null);
                ivSix.setImageDrawable(null);
                break;
            case 4:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(emojiList.get(1));
                ivThree.setImageDrawable(emojiList.get(2));
                ivFour.setImageDrawable(emojiList.get(3));
                ivFive.setImageDrawable(null);
                ivSix.setImageDrawable(null);
                break;
            case 5:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(emojiList.get(1));
                ivThree.setImageDrawable(emojiList.get(2));
                ivFour.setImageDrawable(emojiList.get(3));
                ivFive.setImageDrawable(emojiList.get(4));
                ivSix.setImageDrawable(null);
                break;
            case 6:
                ivOne.setImageDrawable(emojiList.get(0));
                ivTwo.setImageDrawable(emojiList.get(1));
                ivThree.setImageDrawable(emojiList.get(2));
                ivFour.setImageDrawable(emojiList.get(3));
                ivFive.setImageDrawable(emojiList.get(4));
                ivSix.setImageDrawable(emojiList.get(5));
                break;
        }
    }

}
