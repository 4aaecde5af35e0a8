/*
 * Provides typed fields for the views of activity_tk_window: two SeekBars, four ImageViews, a
 * RelativeLayout and a TextView. It has no included layout, so the constructor only assigns views
 * and links no child binding. The inflate overloads and bind pass R.layout.activity_tk_window to
 * ViewDataBinding, which returns the concrete subclass that fills these fields.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tk_window; the views are wired up by ActivityTkWindowBindingImpl.
 */
public abstract class ActivityTkWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final RelativeLayout dimAllRl;

  @NonNull
  public final ImageView dimIv;

  @NonNull
  public final SeekBar dimSb;

  @NonNull
  public final SeekBar roundSb;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final ImageView topIv;

  /**
   * Parameters are in alphabetical field order. Each must be the view of the matching type, since
   * the final fields cannot be reassigned later.
   */
  protected ActivityTkWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, ImageView changeIv, RelativeLayout dimAllRl, ImageView dimIv, SeekBar dimSb,
      SeekBar roundSb, ImageView saveIv, ImageView topIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.changeIv = changeIv;
    this.dimAllRl = dimAllRl;
    this.dimIv = dimIv;
    this.dimSb = dimSb;
    this.roundSb = roundSb;
    this.saveIv = saveIv;
    this.topIv = topIv;
  }

  @NonNull
  public static ActivityTkWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the view stays out of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is passed to inflateInternal unchanged.
    return ViewDataBinding.<ActivityTkWindowBinding>inflateInternal(inflater, R.layout.activity_tk_window, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its root's layout_ attributes yield no
    // params.
    return ViewDataBinding.<ActivityTkWindowBinding>inflateInternal(inflater, R.layout.activity_tk_window, null, false, component);
  }

  public static ActivityTkWindowBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_tk_window tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_tk_window.
    return (ActivityTkWindowBinding)bind(component, view, R.layout.activity_tk_window);
  }
}
