/*
 * Exposes three views of tk_homeclass_fragment: an ImageView, a RecyclerView and a
 * SmartRefreshLayout. The subclass resolves them and passes them to the constructor, which stores
 * each one once in a public final field. Callers create an instance with one of the static inflate
 * overloads, or with bind for a root view that is already inflated. Both routes pass
 * R.layout.tk_homeclass_fragment to ViewDataBinding and cast the returned binding to this type.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarero.tukawallpaper.R;

/**
 * Binding for tk_homeclass_fragment; the views are wired up by TkHomeclassFragmentBindingImpl.
 */
public abstract class TkHomeclassFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final RecyclerView homeClassRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view parameters are in alphabetical order of field name (emptyIv, homeClassRv,
   * refreshLayout), so a subclass must pass them in that order rather than in layout order.
   */
  protected TkHomeclassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIv, RecyclerView homeClassRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
    this.homeClassRv = homeClassRv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static TkHomeclassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkHomeclassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the inflated views are
    // not added to it.
    return ViewDataBinding.<TkHomeclassFragmentBinding>inflateInternal(inflater, R.layout.tk_homeclass_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TkHomeclassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkHomeclassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TkHomeclassFragmentBinding>inflateInternal(inflater, R.layout.tk_homeclass_fragment, null, false, component);
  }

  public static TkHomeclassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TkHomeclassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of tk_homeclass_fragment.
    return (TkHomeclassFragmentBinding)bind(component, view, R.layout.tk_homeclass_fragment);
  }
}
