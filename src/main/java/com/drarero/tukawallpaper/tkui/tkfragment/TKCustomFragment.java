/*
 * Runs two endless crossfade loops on the custom screen and turns card taps into screen launches.
 * Each loop has a pair of stacked ImageViews, a drawable array and an index. Its show method fades
 * the front view out while the back view fades in. The end of the fade-out advances the index,
 * swaps the two view fields and posts the next round on the main-thread handler. The pixel loop
 * uses 2000 ms fades and pauses, the emoji loop 1000 ms, and onDestroyView cancels the fades and
 * clears the posted rounds.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.TkCustomFragmentBinding;
import com.drarero.tukawallpaper.tkui.tkpaper.TKCalendarActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKDimActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKEmojiActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKFrameActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKWindowActivity;
import com.drarero.tukawallpaper.ui.detail.MakePixelActivity;

//定制
public class TKCustomFragment extends BaseFragment implements View.OnClickListener {
    private TkCustomFragmentBinding mBinding;

    /**
     * The fields swap views every round, so "One" names the view about to fade out and "Two" the
     * one about to fade in.
     */
    private ImageView imageViewPixelOne, imageViewPixelTwo;
    private Drawable[] imagesPixel;
    /**
     * Index of the drawable on the front pixel view; it wraps modulo the array length, so with
     * four drawables it runs 0, 1, 2, 3, 0.
     */
    private int currentIndex = 0;

    private ImageView emojiOne, emojiTwo;
    private Drawable[] imagesEmoji;
    private int currentIndexEmoji = 0;

    /**
     * Runs the pauses between fades, and the fades now running in each loop; onDestroyView stops
     * both loops with the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Animators of each loop's latest round; they start as empty arrays, so the loops in
     * onDestroyView never meet null.
     */
    private Animator[] pixelFades = new Animator[0], emojiFades = new Animator[0];

    @Override
    protected void lazyInitData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_custom_fragment;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mBinding = (TkCustomFragmentBinding) getDataBinding();

        mBinding.pixelCv.setOnClickListener(this);
        mBinding.canendarCv.setOnClickListener(this);
        mBinding.dimCv.setOnClickListener(this);
        mBinding.frameCv.setOnClickListener(this);
        mBinding.windowCv.setOnClickListener(this);
        // Each of these six views routes to onClick, which picks the screen by view id.
        mBinding.emojiRv.setOnClickListener(this);
        initView();
    }

    /**
     * Loads both drawable arrays and starts both loops; each show method needs its array and views
     * assigned first, since it indexes them at once.
     */
    private void initView() {
        //动画1
        imagesPixel = new Drawable[]{
                getResources().getDrawable(R.drawable.pixel_one),
                getResources().getDrawable(R.drawable.pixel_two),
                getResources().getDrawable(R.drawable.pixel_three),
                getResources().getDrawable(R.drawable.pixel_four)
        };
        imageViewPixelOne = mBinding.pixelIv1;
        imageViewPixelTwo = mBinding.pixelIv2;
        showPixelImg();

        imagesEmoji = new Drawable[]{
                getResources().getDrawable(R.drawable.emoji_01),
                getResources().getDrawable(R.drawable.emoji_02),
                getResources().getDrawable(R.drawable.emoji_03),
                getResources().getDrawable(R.drawable.emoji_04),
                getResources().getDrawable(R.drawable.emoji_05),
                getResources().getDrawable(R.drawable.emoji_06),
                getResources().getDrawable(R.drawable.emoji_07),
                getResources().getDrawable(R.drawable.emoji_08),
                getResources().getDrawable(R.drawable.emoji_09),
                getResources().getDrawable(R.drawable.emoji_10),
        };
        emojiOne = mBinding.emojiOne;
        emojiTwo = mBinding.emojiTwo;
        showEmojiImg();
    }

    /**
     * One emoji round: view one gets imagesEmoji[i], view two gets imagesEmoji[(i+1) % 10], and
     * both fade over 1000 ms. After the swap, the new front view already shows the new current
     * drawable, so setting it again next round causes no visible jump. With index 9 the front
     * shows emoji_10 and the back wraps to emoji_01.
     */
    private void showEmojiImg() {
        Drawable currentImage = imagesEmoji[currentIndexEmoji];
        Drawable nextImage = imagesEmoji[(currentIndexEmoji + 1) % imagesEmoji.length];
        emojiOne.setImageDrawable(currentImage);
        emojiTwo.setImageDrawable(nextImage);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(emojiOne, "alpha", 1, 0);
        animator1.setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(emojiTwo, "alpha", 0, 1);
        animator2.setDuration(1000);
        // Only the fade-out has a listener; both animators share one duration and start together,
        // so its end marks the end of the round.
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentIndexEmoji = (currentIndexEmoji + 1) % imagesEmoji.length;
                ImageView temp = emojiOne;
                emojiOne = emojiTwo;
                emojiTwo = temp;
                // The next round follows a 1000 ms pause; posting through the shared handler lets
                // onDestroyView remove it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showEmojiImg();
                    }
                }, 1000);
            }
        });
        emojiFades = new Animator[]{animator1, animator2};
        animator1.start();
        animator2.start();
    }

    /**
     * Same round as showEmojiImg over the four pixel drawables, with 2000 ms fades and a 2000 ms
     * pause; index 3 shows pixel_four in front and wraps to pixel_one behind.
     */
    private void showPixelImg() {
        Drawable currentImage = imagesPixel[currentIndex];
        Drawable nextImage = imagesPixel[(currentIndex + 1) % imagesPixel.length];
        imageViewPixelOne.setImageDrawable(currentImage);
        imageViewPixelTwo.setImageDrawable(nextImage);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageViewPixelOne, "alpha", 1, 0);
        animator1.setDuration(2000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageViewPixelTwo, "alpha", 0, 1);
        animator2.setDuration(2000);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The index advances before the swap, so the new front view's drawable equals
                // imagesPixel[currentIndex] when the next round sets it again.
                currentIndex = (currentIndex + 1) % imagesPixel.length;
                ImageView temp = imageViewPixelOne;
                imageViewPixelOne = imageViewPixelTwo;
                imageViewPixelTwo = temp;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPixelImg();
                    }
                }, 2000);
            }
        });
        pixelFades = new Animator[]{animator1, animator2};
        animator1.start();
        animator2.start();


    }

    @Override
    public void onDestroyView() {
        // A cancelled fade still ends, and its end posts the next round, so the posts are removed
        // after the fades are cancelled.
        for (Animator fade : pixelFades) {
            fade.cancel();
        }
        for (Animator fade : emojiFades) {
            fade.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Each card logs its analytics event through UmEvent and then opens its screen; the window
     * card opens TKWindowActivity without an event, and unmatched ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dimCv:
                UmEvent.sendEvent(getActivity(), UmEvent.custom_dim);
                startActivity(new Intent(getActivity(), TKDimActivity.class));
                break;
            case R.id.canendarCv:
                UmEvent.sendEvent(getActivity(), UmEvent.custom_canendar);
                startActivity(new Intent(getActivity(), TKCalendarActivity.class));
                break;
            case R.id.pixelCv:
                UmEvent.sendEvent(getActivity(), UmEvent.custom_pixel);
                startActivity(new Intent(getActivity(), MakePixelActivity.class));
                break;
            case R.id.frameCv:
                UmEvent.sendEvent(getActivity(), UmEvent.custom_frame);
                startActivity(new Intent(getActivity(), TKFrameActivity.class));
                break;
            case R.id.windowCv:
                startActivity(new Intent(getActivity(), TKWindowActivity.class));
                break;
            case R.id.emojiRv:
                UmEvent.sendEvent(getActivity(), UmEvent.custom_emoji);
                startActivity(new Intent(getActivity(), TKEmojiActivity.class));
                break;
        }
    }
}
