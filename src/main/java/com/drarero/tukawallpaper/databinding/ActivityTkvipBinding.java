/*
 * Declares final references to nineteen views of the activity_tkvip layout and static methods that
 * inflate the layout or bind an existing view. Inflate overloads that take no component fetch
 * DataBindingUtil's default one and delegate to those that do, which call inflateInternal with
 * R.layout.activity_tkvip. A subclass fills every field through the protected constructor.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tkvip; the views are wired up by ActivityTkvipBindingImpl.
 */
public abstract class ActivityTkvipBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView moneyOneTv;

  /**
   * moneyThreeTv is declared before moneyTwoTv because fields are ordered alphabetically; the same
   * holds for the other One, Three, Two sets and the price layouts.
   */
  @NonNull
  public final TextView moneyThreeTv;

  @NonNull
  public final TextView moneyTwoTv;

  @NonNull
  public final TextView oneDescribeTv;

  @NonNull
  public final RelativeLayout priceOneRl;

  @NonNull
  public final RelativeLayout priceThreeRl;

  @NonNull
  public final RelativeLayout priceTwoRl;

  @NonNull
  public final TextView threeDescribeTv;

  @NonNull
  public final TextView twoDescribeTv;

  @NonNull
  public final LinearLayout vipBotLl;

  @NonNull
  public final TextView vipNameOneTv;

  @NonNull
  public final TextView vipNameThreeTv;

  @NonNull
  public final TextView vipNameTwoTv;

  @NonNull
  public final RecyclerView vipRv;

  @NonNull
  public final TextView vipTopTv;

  @NonNull
  public final LinearLayout vipVX;

  @NonNull
  public final LinearLayout vipZFB;

  @NonNull
  public final TextView vuoxieyiTv;

  /**
   * All nineteen views arrive as positional arguments in alphabetical field order. Many share the
   * TextView type, so two swapped arguments still compile and silently bind the wrong views.
   */
  protected ActivityTkvipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, TextView moneyOneTv, TextView moneyThreeTv, TextView moneyTwoTv,
      TextView oneDescribeTv, RelativeLayout priceOneRl, RelativeLayout priceThreeRl,
      RelativeLayout priceTwoRl, TextView threeDescribeTv, TextView twoDescribeTv,
      LinearLayout vipBotLl, TextView vipNameOneTv, TextView vipNameThreeTv, TextView vipNameTwoTv,
      RecyclerView vipRv, TextView vipTopTv, LinearLayout vipVX, LinearLayout vipZFB,
      TextView vuoxieyiTv) {
    // _localFieldCount sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.moneyOneTv = moneyOneTv;
    this.moneyThreeTv = moneyThreeTv;
    this.moneyTwoTv = moneyTwoTv;
    this.oneDescribeTv = oneDescribeTv;
    this.priceOneRl = priceOneRl;
    this.priceThreeRl = priceThreeRl;
    this.priceTwoRl = priceTwoRl;
    this.threeDescribeTv = threeDescribeTv;
    this.twoDescribeTv = twoDescribeTv;
    this.vipBotLl = vipBotLl;
    this.vipNameOneTv = vipNameOneTv;
    this.vipNameThreeTv = vipNameThreeTv;
    this.vipNameTwoTv = vipNameTwoTv;
    this.vipRv = vipRv;
    this.vipTopTv = vipTopTv;
    this.vipVX = vipVX;
    this.vipZFB = vipZFB;
    this.vuoxieyiTv = vuoxieyiTv;
  }

  @NonNull
  public static ActivityTkvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout params are applied to the inflated root, and attachToRoot
    // then decides whether the tree is added to root.
    return ViewDataBinding.<ActivityTkvipBinding>inflateInternal(inflater, R.layout.activity_tkvip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and not attached, so the caller must add the returned root view
    // where it belongs.
    return ViewDataBinding.<ActivityTkvipBinding>inflateInternal(inflater, R.layout.activity_tkvip, null, false, component);
  }

  public static ActivityTkvipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkvipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class works out the binding for this view from R.layout.activity_tkvip, and the
    // result is cast to this type.
    return (ActivityTkvipBinding)bind(component, view, R.layout.activity_tkvip);
  }
}
