/*
 * Gives typed access to two views of the fragment_imglistbytype layout, a RecyclerView and a
 * SmartRefreshLayout. Callers get an instance from one of the static inflate methods, or from bind
 * when the root view is already inflated. Each of those paths ends in a ViewDataBinding helper
 * that takes the layout id and returns the concrete subclass, which this class then casts. The two
 * view fields are filled once by the constructor and never reassigned.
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
 * Binding for fragment_imglistbytype; the views are wired up by FragmentImglistbytypeBindingImpl.
 */
public abstract class FragmentImglistbytypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imglistRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives views that the subclass has already found in the hierarchy. _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected FragmentImglistbytypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imglistRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imglistRv = imglistRv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentImglistbytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImglistbytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentImglistbytypeBinding>inflateInternal(inflater, R.layout.fragment_imglistbytype, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImglistbytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImglistbytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root belongs to no view
    // group until the caller adds it.
    return ViewDataBinding.<FragmentImglistbytypeBinding>inflateInternal(inflater, R.layout.fragment_imglistbytype, null, false, component);
  }

  public static FragmentImglistbytypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImglistbytypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of fragment_imglistbytype.
    return (FragmentImglistbytypeBinding)bind(component, view, R.layout.fragment_imglistbytype);
  }
}
