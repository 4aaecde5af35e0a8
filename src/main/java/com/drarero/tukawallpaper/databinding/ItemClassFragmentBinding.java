/*
 * Exposes the item_class_fragment layout's RecyclerView and SmartRefreshLayout as public final
 * fields. An instance is created through the static inflate overloads, or through bind for a root
 * view that is already inflated. Each path passes R.layout.item_class_fragment to a
 * ViewDataBinding helper and returns this abstract type. The subclass does the view lookup and
 * passes the results to the constructor, which stores them once.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarero.tukawallpaper.R;

/**
 * Binding for item_class_fragment; the views are wired up by ItemClassFragmentBindingImpl.
 */
public abstract class ItemClassFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView movieItemRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass supplies movieItemRv and refreshLayout already resolved. _localFieldCount tells
   * the base class how many observed fields it tracks.
   */
  protected ItemClassFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView movieItemRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.movieItemRv = movieItemRv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ItemClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the usual LayoutInflater meaning: with attachToRoot false, root
    // only provides layout parameters.
    return ViewDataBinding.<ItemClassFragmentBinding>inflateInternal(inflater, R.layout.item_class_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so it is not attached anywhere and gets no parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassFragmentBinding>inflateInternal(inflater, R.layout.item_class_fragment, null, false, component);
  }

  public static ItemClassFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of item_class_fragment for the cast to this type to hold.
    return (ItemClassFragmentBinding)bind(component, view, R.layout.item_class_fragment);
  }
}
