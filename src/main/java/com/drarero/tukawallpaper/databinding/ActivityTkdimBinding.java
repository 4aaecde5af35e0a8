/*
 * Holds final references to eight views of the activity_tkdim layout and offers static ways to
 * obtain them. The inflate overloads without a component fetch DataBindingUtil's default component
 * and delegate to the overloads that take one. Those call inflateInternal with
 * R.layout.activity_tkdim. bind works the same way for a view that already exists. The fields can
 * only be set through the protected constructor that a subclass calls.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.BubbleSeekBar;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tkdim; the views are wired up by ActivityTkdimBindingImpl.
 */
public abstract class ActivityTkdimBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final LinearLayout botLl;

  @NonNull
  public final Button chooseIvBut;

  /**
   * Uses the BubbleSeekBar widget from com.xw.repo rather than the platform SeekBar.
   */
  @NonNull
  public final BubbleSeekBar dimBSb;

  @NonNull
  public final ImageView dimIv;

  @NonNull
  public final RelativeLayout lockRl;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final ImageView saveIv;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass its slots in
   * this same order.
   */
  protected ActivityTkdimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, LinearLayout botLl, Button chooseIvBut, BubbleSeekBar dimBSb,
      ImageView dimIv, RelativeLayout lockRl, ImageView phoneIv, ImageView saveIv) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.botLl = botLl;
    this.chooseIvBut = chooseIvBut;
    this.dimBSb = dimBSb;
    this.dimIv = dimIv;
    this.lockRl = lockRl;
    this.phoneIv = phoneIv;
    this.saveIv = saveIv;
  }

  @NonNull
  public static ActivityTkdimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, its layout params apply to the inflated root view, and attachToRoot
    // decides whether the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkdimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTkdimBinding>inflateInternal(inflater, R.layout.activity_tkdim, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkdimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkdimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached and any layout_ params on the root
    // element are not applied.
    return ViewDataBinding.<ActivityTkdimBinding>inflateInternal(inflater, R.layout.activity_tkdim, null, false, component);
  }

  public static ActivityTkdimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkdimBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can find or create this layout's binding for the view
    // before the cast.
    return (ActivityTkdimBinding)bind(component, view, R.layout.activity_tkdim);
  }
}
