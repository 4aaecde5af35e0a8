/*
 * Declares typed handles for the activity_auto_wallpaper layout: six LinearLayouts, three
 * TextViews, one Switch and a nested title bar binding, plus static inflate and bind factories.
 * The data binding library builds the concrete subclass and passes the found views to the
 * protected constructor, which stores each in a final field once. The title bar's own binding is
 * linked to this one so its rebinds travel through it.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAutoWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout changeTimeLl;

  @NonNull
  public final TextView changeTimeTv;

  @NonNull
  public final LinearLayout changeTypeLl;

  @NonNull
  public final TextView changeTypeTv;

  @NonNull
  public final LinearLayout issueLl;

  @NonNull
  public final LinearLayout openChangeLl;

  @NonNull
  public final Switch openChangeSwitch;

  @NonNull
  public final LinearLayout testLl;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout wallpaperFromLl;

  @NonNull
  public final TextView wallpaperFromTv;

  /**
   * Parameters follow the field order, alphabetical by name, not the order the views sit in the
   * layout; subclasses must pass them in this order.
   */
  protected ActivityAutoWallpaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout changeTimeLl, TextView changeTimeTv,
      LinearLayout changeTypeLl, TextView changeTypeTv, LinearLayout issueLl,
      LinearLayout openChangeLl, Switch openChangeSwitch, LinearLayout testLl,
      LayoutTitleBarBinding titleBar, LinearLayout wallpaperFromLl, TextView wallpaperFromTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeTimeLl = changeTimeLl;
    this.changeTimeTv = changeTimeTv;
    this.changeTypeLl = changeTypeLl;
    this.changeTypeTv = changeTypeTv;
    this.issueLl = issueLl;
    this.openChangeLl = openChangeLl;
    this.openChangeSwitch = openChangeSwitch;
    this.testLl = testLl;
    this.titleBar = titleBar;
    // Registers titleBar as a contained binding so its rebind requests are forwarded to this
    // binding.
    setContainedBinding(this.titleBar);
    this.wallpaperFromLl = wallpaperFromLl;
    this.wallpaperFromTv = wallpaperFromTv;
  }

  @NonNull
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it in one step; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityAutoWallpaperBinding>inflateInternal(inflater, R.layout.activity_auto_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root view itself, for
    // instance with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAutoWallpaperBinding>inflateInternal(inflater, R.layout.activity_auto_wallpaper, null, false, component);
  }

  /**
   * Wraps an already inflated activity_auto_wallpaper view instead of inflating a new one.
   */
  public static ActivityAutoWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAutoWallpaperBinding)bind(component, view, R.layout.activity_auto_wallpaper);
  }
}
