/*
 * Holds typed references to the views of the activity_tkframe layout, including the binding of an
 * included title bar, and provides factories that create them. The inflate overloads differ in
 * parent, attach flag and component, and all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_tkframe. The bind overloads wrap a tree already inflated from that layout. The
 * constructor stores each view once and registers the title-bar binding as a child, so work on
 * this binding also reaches the nested one.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Abstract, so instances come only from a subclass that has mapped the layout's views; every field
 * is final and non-null.
 */
public abstract class ActivityTkframeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgColorLl;

  @NonNull
  public final Button chooseIvBut;

  @NonNull
  public final View frameBgV;

  @NonNull
  public final ImageView frameFrame;

  @NonNull
  public final RelativeLayout frameRl;

  @NonNull
  public final RecyclerView frameTypeRv;

  @NonNull
  public final ImageView frameimg;

  @NonNull
  public final BubbleSeekBar marginBb;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final BubbleSeekBar seekbarHeight;

  @NonNull
  public final ImageView shareIv;

  /**
   * A nested binding rather than a view; its own fields reach the title bar's views, and its
   * lifecycle and rebinds are driven by this binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Parameters after the third follow alphabetical field order, and a subclass must pass views in
   * that order because each is stored in the field of the same name.
   */
  protected ActivityTkframeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgColorLl, Button chooseIvBut, View frameBgV, ImageView frameFrame,
      RelativeLayout frameRl, RecyclerView frameTypeRv, ImageView frameimg,
      BubbleSeekBar marginBb, ImageView saveIv, BubbleSeekBar seekbar,
      BubbleSeekBar seekbarHeight, ImageView shareIv, LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgColorLl = bgColorLl;
    this.chooseIvBut = chooseIvBut;
    this.frameBgV = frameBgV;
    this.frameFrame = frameFrame;
    this.frameRl = frameRl;
    this.frameTypeRv = frameTypeRv;
    this.frameimg = frameimg;
    this.marginBb = marginBb;
    this.saveIv = saveIv;
    this.seekbar = seekbar;
    this.seekbarHeight = seekbarHeight;
    this.shareIv = shareIv;
    this.titleBar = titleBar;
    // Registering the nested binding as contained ties it to this binding, so the included layout
    // is handled together with its parent rather than on its own.
    setContainedBinding(this.titleBar);
  }

  /**
   * Uses the default component; with attachToRoot true the new tree is added to root, otherwise
   * root only supplies layout params.
   */
  @NonNull
  public static ActivityTkframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, but every three-argument call ends here; inflateInternal returns the
    // binding for the inflated activity_tkframe tree.
    return ViewDataBinding.<ActivityTkframeBinding>inflateInternal(inflater, R.layout.activity_tkframe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkframeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTkframeBinding>inflateInternal(inflater, R.layout.activity_tkframe, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_tkframe, because that layout id
   * drives the lookup.
   */
  public static ActivityTkframeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkframeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.activity_tkframe.
    return (ActivityTkframeBinding)bind(component, view, R.layout.activity_tkframe);
  }
}
