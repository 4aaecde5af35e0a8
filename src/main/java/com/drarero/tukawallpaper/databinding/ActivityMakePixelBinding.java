/*
 * Gives an activity typed access to the activity_make_pixel controls: three radio buttons, two
 * seek bars and two text views, four buttons, an ImageView, a plain View and the included title
 * bar as its own binding. The constructor stores the views passed by the subclass and links the
 * nested title bar binding. The static factories inflate or bind through ViewDataBinding with this
 * layout id.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_make_pixel; the views are wired up by ActivityMakePixelBindingImpl.
 */
public abstract class ActivityMakePixelBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgColorV;

  @NonNull
  public final Button chooseColorBut;

  @NonNull
  public final Button chooseIvBut;

  @NonNull
  public final RadioButton ovalRB;

  @NonNull
  public final ImageView pixelIv;

  @NonNull
  public final RadioButton rectRB;

  @NonNull
  public final RadioButton roundRectRB;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final SeekBar seekIntervalBar;

  @NonNull
  public final TextView seekIntervalTv;

  @NonNull
  public final SeekBar seekSizeBar;

  @NonNull
  public final TextView seekSizeTv;

  @NonNull
  public final Button startBtn;

  /**
   * Unlike the other fields this is a child binding, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * _localFieldCount is 1 here, because the subclass observes the title bar binding as local field
   * 0.
   */
  protected ActivityMakePixelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgColorV, Button chooseColorBut, Button chooseIvBut, RadioButton ovalRB,
      ImageView pixelIv, RadioButton rectRB, RadioButton roundRectRB, Button saveBtn,
      SeekBar seekIntervalBar, TextView seekIntervalTv, SeekBar seekSizeBar, TextView seekSizeTv,
      Button startBtn, LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgColorV = bgColorV;
    this.chooseColorBut = chooseColorBut;
    this.chooseIvBut = chooseIvBut;
    this.ovalRB = ovalRB;
    this.pixelIv = pixelIv;
    this.rectRB = rectRB;
    this.roundRectRB = roundRectRB;
    this.saveBtn = saveBtn;
    this.seekIntervalBar = seekIntervalBar;
    this.seekIntervalTv = seekIntervalTv;
    this.seekSizeBar = seekSizeBar;
    this.seekSizeTv = seekSizeTv;
    this.startBtn = startBtn;
    this.titleBar = titleBar;
    // Registers titleBar as contained in this binding. The subclass relies on that link when it
    // cascades invalidateAll and runs executeBindingsOn for the child.
    setContainedBinding(this.titleBar);
  }

  @NonNull
  public static ActivityMakePixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMakePixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMakePixelBinding>inflateInternal(inflater, R.layout.activity_make_pixel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMakePixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with attachToRoot false, so no parent's layout params are applied to the
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivityMakePixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMakePixelBinding>inflateInternal(inflater, R.layout.activity_make_pixel, null, false, component);
  }

  public static ActivityMakePixelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A binding of another type found for the view makes the cast throw ClassCastException; null
   * passes through.
   */
  @Deprecated
  public static ActivityMakePixelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMakePixelBinding)bind(component, view, R.layout.activity_make_pixel);
  }
}
