/*
 * Declares typed view handles for the activity_about_new layout, plus static factories that
 * inflate it or wrap an existing view. The data binding library's ViewDataBinding builds the
 * concrete subclass and passes the found views into the protected constructor. Each field is final
 * and set once there, so the handles stay fixed for the binding's life.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAboutNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentTwo;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout writeContentLl;

  @NonNull
  public final LinearLayout xiaohongshuLl;

  protected ActivityAboutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentOne, TextView contentTwo, LayoutTitleBarBinding titleBar, TextView tvVersion,
      LinearLayout writeContentLl, LinearLayout xiaohongshuLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.titleBar = titleBar;
    // Links the included title bar's binding to this one, so a rebind request from the title bar
    // is routed through this binding instead of being scheduled on its own.
    setContainedBinding(this.titleBar);
    this.tvVersion = tvVersion;
    this.writeContentLl = writeContentLl;
    this.xiaohongshuLl = xiaohongshuLl;
  }

  @NonNull
  public static ActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot true and a non-null root, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutNewBinding>inflateInternal(inflater, R.layout.activity_about_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutNewBinding>inflateInternal(inflater, R.layout.activity_about_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about_new instead of inflating a new one.
   */
  public static ActivityAboutNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutNewBinding)bind(component, view, R.layout.activity_about_new);
  }
}
