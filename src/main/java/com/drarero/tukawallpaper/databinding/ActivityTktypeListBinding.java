/*
 * Holds references to the activity_tktype_list layout's classifyIv image, TabLayout, ViewPager and
 * included title bar, the last as a nested LayoutTitleBarBinding. Static inflate overloads without
 * a component use DataBindingUtil's default component; the others call inflateInternal with
 * R.layout.activity_tktype_list. bind does the same for an existing view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tktype_list; the views are wired up by ActivityTktypeListBindingImpl.
 */
public abstract class ActivityTktypeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView classifyIv;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * TabLayout comes from the Material Components library and ViewPager from androidx.viewpager;
   * this class does not connect the two.
   */
  @NonNull
  public final TabLayout typeTab;

  @NonNull
  public final ViewPager typeVp;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass its slots in
   * this same order.
   */
  protected ActivityTktypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classifyIv, LayoutTitleBarBinding titleBar, TabLayout typeTab, ViewPager typeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyIv = classifyIv;
    this.titleBar = titleBar;
    this.typeTab = typeTab;
    this.typeVp = typeVp;
    // This is called after the field is set, since it passes this.titleBar. The title bar binding
    // then reports its rebind requests through this binding.
    setContainedBinding(this.titleBar);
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
    // Inflates with no parent and leaves the result detached.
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
