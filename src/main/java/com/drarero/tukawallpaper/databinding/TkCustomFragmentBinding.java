/*
 * Holds typed references to ten views of tk_custom_fragment: five CardViews, four ImageViews and
 * one RelativeLayout. The constructor sets each field once from views that a subclass has already
 * found. The class declares no variables, so it carries views only. Instances come from the static
 * inflate overloads or from bind. Each of these passes R.layout.tk_custom_fragment to a
 * ViewDataBinding helper and casts the result back to this type.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for tk_custom_fragment; the views are wired up by TkCustomFragmentBindingImpl.
 */
public abstract class TkCustomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView canendarCv;

  @NonNull
  public final CardView dimCv;

  @NonNull
  public final ImageView emojiOne;

  /**
   * Typed as a RelativeLayout, unlike the CardView and ImageView fields around it.
   */
  @NonNull
  public final RelativeLayout emojiRv;

  @NonNull
  public final ImageView emojiTwo;

  @NonNull
  public final CardView frameCv;

  @NonNull
  public final CardView pixelCv;

  /**
   * pixelIv1 and pixelIv2 are separate ImageView fields. Each is filled from its own constructor
   * argument.
   */
  @NonNull
  public final ImageView pixelIv1;

  @NonNull
  public final ImageView pixelIv2;

  @NonNull
  public final CardView windowCv;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the views in
   * the layout. Several parameters share a type: five CardViews and four ImageViews. A subclass
   * that swaps two arguments of the same type still compiles and stores the wrong view in each
   * field.
   */
  protected TkCustomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView canendarCv, CardView dimCv, ImageView emojiOne, RelativeLayout emojiRv,
      ImageView emojiTwo, CardView frameCv, CardView pixelCv, ImageView pixelIv1,
      ImageView pixelIv2, CardView windowCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canendarCv = canendarCv;
    this.dimCv = dimCv;
    this.emojiOne = emojiOne;
    this.emojiRv = emojiRv;
    this.emojiTwo = emojiTwo;
    this.frameCv = frameCv;
    this.pixelCv = pixelCv;
    this.pixelIv1 = pixelIv1;
    this.pixelIv2 = pixelIv2;
    this.windowCv = windowCv;
  }

  @NonNull
  public static TkCustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkCustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters. With it true, the inflated
    // views are added to root.
    return ViewDataBinding.<TkCustomFragmentBinding>inflateInternal(inflater, R.layout.tk_custom_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TkCustomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkCustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view group.
    return ViewDataBinding.<TkCustomFragmentBinding>inflateInternal(inflater, R.layout.tk_custom_fragment, null, false, component);
  }

  public static TkCustomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TkCustomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of tk_custom_fragment for the cast to hold.
    return (TkCustomFragmentBinding)bind(component, view, R.layout.tk_custom_fragment);
  }
}
