package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tktype_list; no code reads its views yet, so it has no fields.
 */
public abstract class ActivityTktypeListBinding extends ViewDataBinding {
  protected ActivityTktypeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTktypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTktypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTktypeListBinding>inflateInternal(inflater, R.layout.activity_tktype_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTktypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTktypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTktypeListBinding>inflateInternal(inflater, R.layout.activity_tktype_list, null, false, component);
  }

  public static ActivityTktypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTktypeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTktypeListBinding)bind(component, view, R.layout.activity_tktype_list);
  }
}
