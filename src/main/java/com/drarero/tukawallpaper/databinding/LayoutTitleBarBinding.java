/*
 * Exposes the two ImageViews of layout_title_bar and holds the title string that the layout binds
 * to its text. The abstract setTitle is where the subclass stores a new value and schedules the
 * view update. getTitle only reads back the stored value, which stays null until setTitle runs.
 * The static inflate and bind methods pass R.layout.layout_title_bar to ViewDataBinding and cast
 * the result to this type.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for layout_title_bar, included by the screens with a title bar. Its one variable,
 * title, is shown in the title text.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ibtClose;

  @NonNull
  public final ImageView rightIv;

  @Bindable
  protected String mTitle;

  /**
   * ibtClose and rightIv come already resolved from the subclass, so they are set exactly once
   * here.
   */
  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ibtClose, ImageView rightIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtClose = ibtClose;
    this.rightIv = rightIv;
  }

  /**
   * The implementation must store the value in mTitle and schedule a rebind. Without that step,
   * the text view keeps showing the old title.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value passed to setTitle, without reading the text view.
    return mTitle;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated title bar is detached and carries no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  public static LayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of layout_title_bar for the cast to succeed.
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
