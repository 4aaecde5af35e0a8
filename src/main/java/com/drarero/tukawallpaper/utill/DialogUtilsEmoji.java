/*
 * Shows a bottom-sheet dialog where the user picks up to six images, from either a ten-image set
 * or a 152-image set, into a list the caller passes in. Six preview slots mirror that list, a
 * delete button removes the last pick, and the close button hands the list to the callback. Picks
 * past the first row of six are blocked unless App.USERVIP is non-zero; instead a login or
 * membership screen is launched through the caller's launcher. The static scrollPosition is read
 * from SPUtils when the dialog opens, updated while the emoji grid scrolls and written back on
 * dismiss, so the grid reopens where it was left.
 */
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

/**
 * Holds only static state and static methods, so every dialog it builds shares the same drawable
 * arrays and the same scroll position.
 */
public class DialogUtilsEmoji {
    /**
     * Index of the first visible grid item. It is loaded from the TKSP store at the start of each
     * call. The scroll listener changes it only in emoji mode, and the dismiss listener saves it.
     * In picture mode the loaded value is written back unchanged.
     */
    private static int scrollPosition = 0;
    /**
     * Points at emoji_Drawable or img_Drawable for the current dialog. It is the same array given
     * to the adapter, so the position an item click reports indexes straight into it.
     */
    private static Drawable[] images;
    /**
     * The 152 picture drawables, paint_001 to paint_152, loaded by the static initializer the
     * first time the class is touched. App.getINSTANCE() must therefore already return a live
     * instance by then. The same Drawable objects are reused by every dialog and are what gets
     * added to the caller's list.
     */
    private static Drawable[] img_Drawable = {
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_001),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_002),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_003),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_004),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_005),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_006),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_007),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_008),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_009),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_010),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_011),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_012),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_013),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_014),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_015),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_016),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_017),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_018),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_019),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_020),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_021),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_022),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_023),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_024),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_025),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_026),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_027),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_028),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_029),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_030),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_031),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_032),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_033),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_034),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_035),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_036),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_037),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_038),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_039),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_040),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_041),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_042),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_043),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_044),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_045),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_046),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_047),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_048),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_049),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_050),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_051),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_052),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_053),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_054),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_055),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_056),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_057),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_058),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_059),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_060),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_061),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_062),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_063),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_064),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_065),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_066),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_067),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_068),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_069),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_070),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_071),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_072),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_073),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_074),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_075),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_076),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_077),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_078),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_079),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_080),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_081),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_082),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_083),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_084),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_085),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_086),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_087),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_088),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_089),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_090),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_091),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_092),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_093),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_094),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_095),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_096),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_097),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_098),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_099),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_100),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_101),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_102),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_103),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_104),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_105),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_106),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_107),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_108),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_109),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_110),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_111),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_112),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_113),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_114),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_115),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_116),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_117),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_118),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_119),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_120),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_121),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_122),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_123),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_124),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_125),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_126),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_127),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_128),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_129),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_130),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_131),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_132),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_133),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_134),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_135),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_136),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_137),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_138),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_139),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_140),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_141),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_142),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_143),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_144),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_145),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_146),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_147),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_148),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_149),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_150),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_151),
            App.getINSTANCE().getResources().getDrawable(R.drawable.paint_152)};

    /**
     * The ten emoji drawables, emoji_01 to emoji_10, loaded together with the picture set in the
     * same static initializer.
     */
    private static Drawable[] emoji_Drawable = {
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_01),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_02),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_03),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_04),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_05),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_06),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_07),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_08),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_09),
            App.getINSTANCE().getResources().getDrawable(R.drawable.emoji_10)};

    /**
     * 选择自定义表情图片
     *
     * @param isEmoji 是否是emoji表情
     */
    public static Dialog chooseEmojiDialogNew(FragmentActivity context, ActivityResultLauncher<Intent> launcher,
                                              boolean isEmoji, ArrayList<Drawable> emojiList, DialogUtils.OnEmojiBitmapNewCallBack emojiCallBack) {
        // Restore the saved position before anything else, because both the restore scroll and the
        // dismiss save below use this static field.
        scrollPosition = SPUtils.getInstance(SPUtils.TKSP).getInt("scrollPosition");
        // The flag chooses the image set and also decides whether scroll tracking and position
        // restore happen further down.
        if (isEmoji) {
            images = emoji_Drawable;
        } else {
            images = img_Drawable;
        }
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.choose_emoji_new_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Pin the window to the bottom of the screen, full width and only as tall as its content,
        // with zero x/y offset and full opacity, so it behaves as a sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        // Runs on every way of closing the dialog, including touch outside, back, and the close
        // button's dismiss(), so the last tracked position is always saved.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.e("隐藏：" + scrollPosition);

                SPUtils.getInstance(SPUtils.TKSP).put("scrollPosition", scrollPosition);
            }
        });
        dialog.show();


        // The views are found through the dialog's window, whose content was set from the inflated
        // layout above.
        TextView closeTv = window.findViewById(R.id.closeTv);

        RecyclerView emojiRv = window.findViewById(R.id.emojiRv);

        ImageView ivOne = window.findViewById(R.id.ivOne);
        ImageView ivTwo = window.findViewById(R.id.ivTwo);
        ImageView ivThree = window.findViewById(R.id.ivThree);
        ImageView ivFour = window.findViewById(R.id.ivFour);
        ImageView ivFive = window.findViewById(R.id.ivFive);
        ImageView ivSix = window.findViewById(R.id.ivSix);
        ImageView deleEmojiIv = window.findViewById(R.id.deleEmojiIv);

        // All six preview slots get the same background from ShapeUtils, so an empty slot still
        // shows its outline.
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


        // Scroll tracking is only wired up for the emoji set. The cast holds because the
        // GridLayoutManager set below extends LinearLayoutManager. Until that manager is set no
        // scroll events arrive, so adding the listener first is harmless.
        if (isEmoji) {
            emojiRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //记录第一个可见的Item位置
                    scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }
            });
        }
        // Six columns. Adapter position p sits at row p / 6 and column p % 6. Position 13, for
        // example, is row 2, column 1 counting from zero. The ten emojis fill two rows (6 + 4),
        // and the 152 pictures fill 26 rows (25 full rows plus 2 items).
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        emojiRv.setLayoutManager(layoutManager);
        EmojiItemAdapter adapter = new EmojiItemAdapter(context);
        adapter.setList(images);
        emojiRv.setAdapter(adapter);
        // Fill the slots from whatever the caller's list already holds, so earlier picks show when
        // the dialog reopens with the same list.
        setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);


        LogUtil.e("获取到的：" + scrollPosition);
        // Only a non-zero saved position in emoji mode scrolls the grid. A zero position already
        // matches the initial top of the grid.
        if (scrollPosition != 0) {
            if (isEmoji) {
                emojiRv.scrollToPosition(scrollPosition);
            }
        }


        // Positions 0 to 5, the first row, are open to everyone. When App.USERVIP is 0, a tap on
        // position 6 or above launches the login screen if no user id is stored, otherwise the
        // membership screen. The return means nothing is added in that case. What happens when the
        // launched screen returns is handled by whoever registered the launcher.
        adapter.setOnItemClickListener(position -> {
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
            // The list is capped at six entries, one per slot. The same drawable can be picked
            // more than once, since nothing checks for duplicates.
            if (emojiList.size() < 6) {
                emojiList.add(images[position]);
                setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);
            } else {
                LogUtil.w("超出六个了");
            }
        });
        // Deletion is last-in-first-out. For example, with picks [A, B, C], one tap leaves [A, B]
        // and re-renders slot three as empty. Tapping on an empty list only logs.
        deleEmojiIv.setOnClickListener(view1 -> {
            if (emojiList.size() > 0) {
                emojiList.remove(emojiList.size() - 1);
                setChooseImg(emojiList, ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix);
            } else {
                LogUtil.w("删完了");
            }
        });
        // Confirm needs at least one pick. The callback receives the caller's own list object,
        // which this dialog has been changing in place. dismiss() then fires the listener above,
        // which saves the scroll position.
        closeTv.setOnClickListener(v -> {
            if (emojiList.size() == 0) {
                ToastUtils.show("请选择");
                return;
            }
            emojiCallBack.onEmojiClick(emojiList);
            dialog.dismiss();
        });

        // The dialog is returned already showing, with all listeners attached.
        return dialog;
    }

    /**
     * 设置选择后的图片
     */
    private static void setChooseImg(List<Drawable> emojiList, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive, ImageView ivSix) {
        // Each case fills the first n slots from the list in order and clears the rest. Case 0
        // clears only slot one: it is reached by deleting the last remaining pick, and the prior
        // size-one render had already emptied slots two to six. A list larger than six matches no
        // case and leaves the slots as they were. That can only come from the caller, because
        // picks stop at six.
        switch (emojiList.size()) {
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
