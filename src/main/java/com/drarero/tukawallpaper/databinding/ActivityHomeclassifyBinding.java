/*
 * Exposes the activity_homeclassify layout's LinearLayout, Banner and RecyclerView as public final
 * fields, so an activity can reach them without lookups. The constructor only stores what the
 * subclass passes in. The static inflate and bind overloads route through ViewDataBinding with
 * this layout's id, and the shorter ones fill in DataBindingUtil's default component.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_homeclassify; the views are wired up by ActivityHomeclassifyBindingImpl.
 */
public abstract class ActivityHomeclassifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classifyRv;

  /**
   * Banner comes from the com.youth.banner library. The mapped view is cast to it, so any other
   * element type there throws ClassCastException.
   */
  @NonNull
  public final Banner listBanner;

  @NonNull
  public final LinearLayout searchLl;

  protected ActivityHomeclassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView classifyRv, Banner listBanner, LinearLayout searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyRv = classifyRv;
    this.listBanner = listBanner;
    this.searchLl = searchLl;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityHomeclassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeclassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeclassifyBinding>inflateInternal(inflater, R.layout.activity_homeclassify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeclassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeclassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeclassifyBinding>inflateInternal(inflater, R.layout.activity_homeclassify, null, false, component);
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for this layout id, so the view should be
   * an activity_homeclassify root.
   */
  public static ActivityHomeclassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeclassifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeclassifyBinding)bind(component, view, R.layout.activity_homeclassify);
  }
}
