/*
 * Holds typed references to the views of the activity_tkemoji layout and provides static factories
 * that create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_tkemoji; the overloads differ only in parent, attach flag and binding
 * component. The bind overloads wrap a view tree that has already been inflated from that layout.
 * A concrete subclass maps the views and hands them to the protected constructor, which stores
 * each one once in a final field, so callers read views through fields instead of findViewById.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drarero.tukawallpaper.R;

/**
 * Abstract, so an instance can only come from a subclass that has mapped the layout's views; each
 * public final field below is set exactly once, in the constructor, and is marked non-null.
 */
public abstract class ActivityTkemojiBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final ImageView bgColorIv;

  @NonNull
  public final RelativeLayout bgColorLl;

  @NonNull
  public final View bigV;

  @NonNull
  public final ImageView cardiv;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final View centerV;

  @NonNull
  public final ImageView colorVipIv;

  @NonNull
  public final ImageView emojiGoogleIv;

  @NonNull
  public final RelativeLayout emojiGoogleRl;

  @NonNull
  public final RelativeLayout emojiIv;

  @NonNull
  public final ProgressBar emojiProgressBar;

  @NonNull
  public final ImageView emojiVipIv;

  @NonNull
  public final ViewPager2 emojiVp;

  @NonNull
  public final RelativeLayout faceIv;

  @NonNull
  public final ImageView faceVipIv;

  @NonNull
  public final RelativeLayout lockRl;

  @NonNull
  public final View mixtureV;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final View randomV;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View roundV;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final View smallV;

  @NonNull
  public final TextView styleTv;

  @NonNull
  public final ImageView tukaIv;

  /**
   * Views arrive in alphabetical field order, not in layout order, and each is assigned to the
   * field of the same name, so a subclass must pass them in exactly this sequence;
   * _localFieldCount tells the base class how many observable fields the binding watches.
   */
  protected ActivityTkemojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, ImageView bgColorIv, RelativeLayout bgColorLl, View bigV, ImageView cardiv,
      ImageView centerIv, View centerV, ImageView colorVipIv, ImageView emojiGoogleIv,
      RelativeLayout emojiGoogleRl, RelativeLayout emojiIv, ProgressBar emojiProgressBar,
      ImageView emojiVipIv, ViewPager2 emojiVp, RelativeLayout faceIv, ImageView faceVipIv,
      RelativeLayout lockRl, View mixtureV, ImageView phoneIv, View randomV,
      RelativeLayout rootView, View roundV, ImageView saveIv, View smallV, TextView styleTv,
      ImageView tukaIv) {
    // The base class is set up first so it holds the root and component before any view field is
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.bgColorIv = bgColorIv;
    this.bgColorLl = bgColorLl;
    this.bigV = bigV;
    this.cardiv = cardiv;
    this.centerIv = centerIv;
    this.centerV = centerV;
    this.colorVipIv = colorVipIv;
    this.emojiGoogleIv = emojiGoogleIv;
    this.emojiGoogleRl = emojiGoogleRl;
    this.emojiIv = emojiIv;
    this.emojiProgressBar = emojiProgressBar;
    this.emojiVipIv = emojiVipIv;
    this.emojiVp = emojiVp;
    this.faceIv = faceIv;
    this.faceVipIv = faceVipIv;
    this.lockRl = lockRl;
    this.mixtureV = mixtureV;
    this.phoneIv = phoneIv;
    this.randomV = randomV;
    this.rootView = rootView;
    this.roundV = roundV;
    this.saveIv = saveIv;
    this.smallV = smallV;
    this.styleTv = styleTv;
    this.tukaIv = tukaIv;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityTkemojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated in favour of the component-free form, yet both three-argument paths end
   * here; inflateInternal returns the binding created for the inflated activity_tkemoji tree.
   */
  @NonNull
  @Deprecated
  public static ActivityTkemojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTkemojiBinding>inflateInternal(inflater, R.layout.activity_tkemoji, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place binding.getRoot() into a container or set it
   * as content.
   */
  @NonNull
  public static ActivityTkemojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkemojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTkemojiBinding>inflateInternal(inflater, R.layout.activity_tkemoji, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_tkemoji, because that layout id
   * drives the lookup.
   */
  public static ActivityTkemojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkemojiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.activity_tkemoji.
    return (ActivityTkemojiBinding)bind(component, view, R.layout.activity_tkemoji);
  }
}
