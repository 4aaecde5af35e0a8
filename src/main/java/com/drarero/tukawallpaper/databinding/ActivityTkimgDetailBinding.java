/*
 * Holds typed references to the views of the activity_tkimg_detail layout and provides factories
 * that create them. The inflate overloads differ in parent, attach flag and component and all end
 * in ViewDataBinding.inflateInternal with R.layout.activity_tkimg_detail. The bind overloads wrap
 * a tree already inflated from that layout. A subclass maps the views and hands them to the
 * protected constructor, which stores each one once in a final field, so callers reach views
 * without findViewById.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drarero.tukawallpaper.R;

/**
 * Abstract, so an instance can only come from a subclass that has mapped the layout's views; every
 * field is final and non-null.
 */
public abstract class ActivityTkimgDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final RelativeLayout downLoadRl;

  @NonNull
  public final ProgressBar downPb;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final ViewPager2 imgDetailviewpager;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView periodFName;

  @NonNull
  public final TextView periodName;

  @NonNull
  public final RelativeLayout setWallpaperRl;

  @NonNull
  public final ImageView setWallpaperRlIv;

  @NonNull
  public final ImageView setWallpaperRlVipIv;

  @NonNull
  public final ImageView vipIv;

  /**
   * After the first three parameters, views arrive in alphabetical field order, and each is stored
   * in the field of the same name; a subclass must keep that sequence.
   */
  protected ActivityTkimgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv, RelativeLayout downLoadRl, ProgressBar downPb, ImageView downloadIv,
      ViewPager2 imgDetailviewpager, LinearLayout nameLl, TextView periodFName,
      TextView periodName, RelativeLayout setWallpaperRl, ImageView setWallpaperRlIv,
      ImageView setWallpaperRlVipIv, ImageView vipIv) {
    // The base class is set up first, so it holds the root and component before any view field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.downLoadRl = downLoadRl;
    this.downPb = downPb;
    this.downloadIv = downloadIv;
    this.imgDetailviewpager = imgDetailviewpager;
    this.nameLl = nameLl;
    this.periodFName = periodFName;
    this.periodName = periodName;
    this.setWallpaperRl = setWallpaperRl;
    this.setWallpaperRlIv = setWallpaperRlIv;
    this.setWallpaperRlVipIv = setWallpaperRlVipIv;
    this.vipIv = vipIv;
  }

  /**
   * Uses the default component; with attachToRoot true the tree is added to root, otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static ActivityTkimgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkimgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet both three-argument paths end here and return the binding for the
    // inflated activity_tkimg_detail tree.
    return ViewDataBinding.<ActivityTkimgDetailBinding>inflateInternal(inflater, R.layout.activity_tkimg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkimgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkimgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTkimgDetailBinding>inflateInternal(inflater, R.layout.activity_tkimg_detail, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_tkimg_detail, because that layout
   * id drives the lookup.
   */
  public static ActivityTkimgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkimgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.activity_tkimg_detail.
    return (ActivityTkimgDetailBinding)bind(component, view, R.layout.activity_tkimg_detail);
  }
}
