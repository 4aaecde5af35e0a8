/*
 * Holds typed references to the identified views of the activity_share_img layout, plus the
 * binding of the included title bar, so callers reach views through fields instead of
 * findViewById. The static inflate overloads create the layout, while bind wraps a view tree that
 * is already inflated. Both routes end in ViewDataBinding, which resolves the concrete subclass
 * for R.layout.activity_share_img. The protected constructor is the only place the final fields
 * are set, so that subclass must resolve all twenty views and the title bar before calling it.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.relex.photodraweeview.PhotoDraweeView;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_share_img; the views are wired up by ActivityShareImgBindingImpl.
 */
public abstract class ActivityShareImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout bgLl;

  @NonNull
  public final View bgV;

  @NonNull
  public final Button changeIvBut;

  @NonNull
  public final Button changeTextBut;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView dayOneTv;

  @NonNull
  public final TextView dayTwoTv;

  @NonNull
  public final CardView imgContentCv;

  @NonNull
  public final RelativeLayout imgContentRl;

  @NonNull
  public final TextView monthMonthTv;

  @NonNull
  public final TextView monthWeekTv;

  @NonNull
  public final TextView nongliTv;

  @NonNull
  public final LinearLayout numberBotLl;

  @NonNull
  public final View numberBotV;

  @NonNull
  public final LinearLayout numberTopLl;

  @NonNull
  public final View numberTopV;

  @NonNull
  public final RelativeLayout outCardRl;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final PhotoDraweeView shareimgPdv;

  /**
   * A child binding for an included layout rather than a plain view. It keeps its own views and
   * dirty state, and the constructor links it back to this binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * _localFieldCount tells the base class how many observed objects this binding tracks; the
   * subclass passes 1, for the title bar. Arguments arrive in alphabetical field order, not layout
   * order, so a caller must match each view to the right parameter.
   */
  protected ActivityShareImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, LinearLayout bgLl, View bgV, Button changeIvBut, Button changeTextBut,
      EditText contentEt, TextView dayOneTv, TextView dayTwoTv, CardView imgContentCv,
      RelativeLayout imgContentRl, TextView monthMonthTv, TextView monthWeekTv, TextView nongliTv,
      LinearLayout numberBotLl, View numberBotV, LinearLayout numberTopLl, View numberTopV,
      RelativeLayout outCardRl, ImageView saveIv, PhotoDraweeView shareimgPdv,
      LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.bgLl = bgLl;
    this.bgV = bgV;
    this.changeIvBut = changeIvBut;
    this.changeTextBut = changeTextBut;
    this.contentEt = contentEt;
    this.dayOneTv = dayOneTv;
    this.dayTwoTv = dayTwoTv;
    this.imgContentCv = imgContentCv;
    this.imgContentRl = imgContentRl;
    this.monthMonthTv = monthMonthTv;
    this.monthWeekTv = monthWeekTv;
    this.nongliTv = nongliTv;
    this.numberBotLl = numberBotLl;
    this.numberBotV = numberBotV;
    this.numberTopLl = numberTopLl;
    this.numberTopV = numberTopV;
    this.outCardRl = outCardRl;
    this.saveIv = saveIv;
    this.shareimgPdv = shareimgPdv;
    this.titleBar = titleBar;
    // Makes this binding the container of the title bar, so a rebind the child requests is routed
    // through this binding instead of being scheduled alone. It must run after titleBar is
    // assigned.
    setContainedBinding(this.titleBar);
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot false, root supplies
   * layout params but the view is not added to it.
   */
  @NonNull
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_share_img and returns its binding. component may be null and is
   * passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareImgBinding>inflateInternal(inflater, R.layout.activity_share_img, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and its layout_ attributes have no
   * parent to build params from.
   */
  @NonNull
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareImgBinding>inflateInternal(inflater, R.layout.activity_share_img, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_share_img, for example one set as an
   * activity's content view.
   */
  public static ActivityShareImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.bind, which maps the view to its binding. The cast back
   * is valid only when view is the root of activity_share_img.
   */
  @Deprecated
  public static ActivityShareImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareImgBinding)bind(component, view, R.layout.activity_share_img);
  }
}
