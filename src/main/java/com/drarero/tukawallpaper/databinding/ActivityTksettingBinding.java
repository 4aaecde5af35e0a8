/*
 * Exposes the activity_tksetting layout's included title bar as its own LayoutTitleBarBinding and
 * provides static inflate and bind entry points for that layout. Overloads without a component
 * fall back to DataBindingUtil's default component. The rest pass R.layout.activity_tksetting to
 * the base class.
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
 * Binding for activity_tksetting; the views are wired up by ActivityTksettingBindingImpl.
 */
public abstract class ActivityTksettingBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included title bar layout, not a plain view; reach the title
   * bar's views through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  protected ActivityTksettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    // Makes this binding the title bar binding's container, so the child's rebind requests are
    // handled through this binding.
    setContainedBinding(this.titleBar);
  }

  @NonNull
  public static ActivityTksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTksettingBinding>inflateInternal(inflater, R.layout.activity_tksetting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityTksettingBinding>inflateInternal(inflater, R.layout.activity_tksetting, null, false, component);
  }

  public static ActivityTksettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTksettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the base class to find or create the binding for a view of this layout.
    return (ActivityTksettingBinding)bind(component, view, R.layout.activity_tksetting);
  }
}
