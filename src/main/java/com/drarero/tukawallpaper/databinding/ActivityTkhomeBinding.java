/*
 * Holds typed references to the five views of the activity_tkhome layout, a tab strip, a ViewPager
 * and three images, and provides factories that create them. The inflate overloads differ in
 * parent, attach flag and component and all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_tkhome. The bind overloads wrap a tree that was already inflated from that
 * layout.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.drarero.tukawallpaper.R;

public abstract class ActivityTkhomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homePageIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ImageView toplogoIv;

  @NonNull
  public final ViewPager vp;

  /**
   * Views follow alphabetical field order after the first three parameters, and a subclass must
   * pass them in that sequence because each is stored in the field of the same name.
   */
  protected ActivityTkhomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homePageIv, ImageView searchIv, SlidingTabLayout tab, ImageView toplogoIv,
      ViewPager vp) {
    // The base class is set up first, so it holds the root and component before any field is
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageIv = homePageIv;
    this.searchIv = searchIv;
    this.tab = tab;
    this.toplogoIv = toplogoIv;
    this.vp = vp;
  }

  /**
   * Uses the default component; with attachToRoot true the tree is added to root, otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static ActivityTkhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet both three-argument paths end here and return the binding for the
    // inflated activity_tkhome tree.
    return ViewDataBinding.<ActivityTkhomeBinding>inflateInternal(inflater, R.layout.activity_tkhome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityTkhomeBinding>inflateInternal(inflater, R.layout.activity_tkhome, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_tkhome, because that layout id
   * drives the lookup.
   */
  public static ActivityTkhomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkhomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.activity_tkhome.
    return (ActivityTkhomeBinding)bind(component, view, R.layout.activity_tkhome);
  }
}
