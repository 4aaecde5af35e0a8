/*
 * Gives typed fields for the views of activity_tk_collect: a RecyclerView, a SmartRefreshLayout,
 * the LinearLayout emptyLl and the included title bar binding. Callers obtain the binding with
 * inflate or bind, which pass the layout id to ViewDataBinding. The concrete subclass then fills
 * the fields through the protected constructor.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tk_collect; the views are wired up by ActivityTkCollectBindingImpl.
 */
public abstract class ActivityTkCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView collectRl;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Binding of an included layout, linked to this binding in the constructor.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Arguments follow alphabetical field order; the subclass reads them from slots 3, 4, 2 and 1 in
   * that order.
   */
  protected ActivityTkCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView collectRl, LinearLayout emptyLl, SmartRefreshLayout refreshLayout,
      LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectRl = collectRl;
    this.emptyLl = emptyLl;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    // Routes the title bar's rebind requests through this binding. It depends on titleBar already
    // being assigned.
    setContainedBinding(this.titleBar);
  }

  @NonNull
  public static ActivityTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.activity_tk_collect and the possibly null component to inflateInternal.
    return ViewDataBinding.<ActivityTkCollectBinding>inflateInternal(inflater, R.layout.activity_tk_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent, the root's layout_ attributes are not turned into params.
    return ViewDataBinding.<ActivityTkCollectBinding>inflateInternal(inflater, R.layout.activity_tk_collect, null, false, component);
  }

  public static ActivityTkCollectBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_tk_collect.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTkCollectBinding)bind(component, view, R.layout.activity_tk_collect);
  }
}
