/*
 * Gives typed entry points for the activity_check_big_head layout. Each inflate overload passes
 * either the default component or an explicit one down to ViewDataBinding.inflateInternal with
 * this layout's id, and bind wraps a view that is already inflated. The concrete subclass does the
 * view mapping; callers only see this abstract type.
 */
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
 * Binding for activity_check_big_head; no code reads its views yet, so it has no fields.
 */
public abstract class ActivityCheckBigHeadBinding extends ViewDataBinding {
  protected ActivityCheckBigHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component, so both paths
   * inflate the same way.
   */
  @NonNull
  public static ActivityCheckBigHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBigHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckBigHeadBinding>inflateInternal(inflater, R.layout.activity_check_big_head, root, attachToRoot, component);
  }

  /**
   * Without a parent the layout is inflated unattached, since the form below passes a null root
   * and false.
   */
  @NonNull
  public static ActivityCheckBigHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckBigHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckBigHeadBinding>inflateInternal(inflater, R.layout.activity_check_big_head, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from an
   * activity_check_big_head layout.
   */
  public static ActivityCheckBigHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckBigHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckBigHeadBinding)bind(component, view, R.layout.activity_check_big_head);
  }
}
