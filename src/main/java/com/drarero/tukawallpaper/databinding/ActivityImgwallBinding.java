/*
 * Holds typed references to the activity_imgwall layout's views: a RecyclerView, three floating
 * action buttons, two text views and a LinearLayout. The fields are filled once by the constructor
 * from the views the subclass maps, and never change. The static factories inflate or bind through
 * ViewDataBinding using this layout's id, and the shorter overloads supply DataBindingUtil's
 * default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_imgwall; the views are wired up by ActivityImgwallBindingImpl.
 */
public abstract class ActivityImgwallBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView MiniRv;

  /**
   * The three FloatingActionButton fields share a type, so only the constructor's argument order
   * decides which mapped view lands in which field; the subclass shows the slot for each.
   */
  @NonNull
  public final FloatingActionButton clockFAB;

  @NonNull
  public final FloatingActionButton closeFAB;

  @NonNull
  public final FloatingActionButton controlFAB;

  @NonNull
  public final TextView currentDayText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final LinearLayout timeLl;

  /**
   * Parameters arrive in alphabetical field order, which differs from the slot numbers the
   * subclass uses.
   */
  protected ActivityImgwallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView MiniRv, FloatingActionButton clockFAB, FloatingActionButton closeFAB,
      FloatingActionButton controlFAB, TextView currentDayText, TextView currentTimeText,
      LinearLayout timeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MiniRv = MiniRv;
    this.clockFAB = clockFAB;
    this.closeFAB = closeFAB;
    this.controlFAB = controlFAB;
    this.currentDayText = currentDayText;
    this.currentTimeText = currentTimeText;
    this.timeLl = timeLl;
  }

  @NonNull
  public static ActivityImgwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImgwallBinding>inflateInternal(inflater, R.layout.activity_imgwall, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static ActivityImgwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImgwallBinding>inflateInternal(inflater, R.layout.activity_imgwall, null, false, component);
  }

  public static ActivityImgwallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null result passes the cast unchanged, while a binding of another type makes it throw
   * ClassCastException.
   */
  @Deprecated
  public static ActivityImgwallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImgwallBinding)bind(component, view, R.layout.activity_imgwall);
  }
}
