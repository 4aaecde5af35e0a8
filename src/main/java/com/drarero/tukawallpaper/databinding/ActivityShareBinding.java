/*
 * Exposes the activity_share layout's views as public final fields: three TextViews, two
 * RecyclerViews, an HtmlTextView, two buttons and five ImageViews. The constructor only copies the
 * views the subclass hands over. The static inflate and bind overloads go through ViewDataBinding
 * with this layout's id, and the shorter forms fill in DataBindingUtil's default component.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_share; the views are wired up by ActivityShareBindingImpl.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final RecyclerView freeBotRv;

  @NonNull
  public final RecyclerView freeTopRv;

  /**
   * HtmlTextView comes from the org.sufficientlysecure.htmltextview library. The mapped view is
   * cast to it, so any other element type there throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView freeTwoTv;

  @NonNull
  public final Button getFreeButton;

  @NonNull
  public final TextView shareAllUserTv;

  @NonNull
  public final Button shreButton;

  /**
   * The five ImageViews share one type, so only the constructor's argument order tells them apart.
   */
  @NonNull
  public final ImageView startFive;

  @NonNull
  public final ImageView startFour;

  @NonNull
  public final ImageView startOne;

  @NonNull
  public final ImageView startThree;

  @NonNull
  public final ImageView startTwo;

  @NonNull
  public final TextView yqCodeTv;

  /**
   * Parameters follow alphabetical field order, not the slot numbers the subclass assigns.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, RecyclerView freeBotRv, RecyclerView freeTopRv, HtmlTextView freeTwoTv,
      Button getFreeButton, TextView shareAllUserTv, Button shreButton, ImageView startFive,
      ImageView startFour, ImageView startOne, ImageView startThree, ImageView startTwo,
      TextView yqCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.freeBotRv = freeBotRv;
    this.freeTopRv = freeTopRv;
    this.freeTwoTv = freeTwoTv;
    this.getFreeButton = getFreeButton;
    this.shareAllUserTv = shareAllUserTv;
    this.shreButton = shreButton;
    this.startFive = startFive;
    this.startFour = startFour;
    this.startOne = startOne;
    this.startThree = startThree;
    this.startTwo = startTwo;
    this.yqCodeTv = yqCodeTv;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A binding of another type for the view makes the cast throw ClassCastException; null passes
   * through.
   */
  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
