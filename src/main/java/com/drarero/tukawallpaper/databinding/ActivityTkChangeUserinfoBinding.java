/*
 * Exposes the views of activity_tk_change_userinfo, including the binding of an included title
 * bar, as public final fields. Instances come from the inflate overloads or from bind, which both
 * hand the layout id to ViewDataBinding to get the concrete subclass. That subclass resolves every
 * view and passes them to the protected constructor, which also links the title bar binding to
 * this one.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for activity_tk_change_userinfo; the views are wired up by ActivityTkChangeUserinfoBindingImpl.
 */
public abstract class ActivityTkChangeUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeUserHeadTv;

  @NonNull
  public final TextView deleteUser;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final Button logoutBut;

  @NonNull
  public final LinearLayout nickNameLl;

  @NonNull
  public final TextView nickNameTv;

  /**
   * An included layout's binding, not a view. It keeps its own dirty state and is driven through
   * this binding once linked.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout vipExpirationTimeLl;

  @NonNull
  public final TextView vipExpirationTimeTv;

  @NonNull
  public final TextView vipTypeTv;

  /**
   * Parameters follow alphabetical field order, so titleBar falls between nickNameTv and
   * vipExpirationTimeLl. The subclass passes 1 local field, for the title bar.
   */
  protected ActivityTkChangeUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeUserHeadTv, TextView deleteUser, ImageView headerIv, Button logoutBut,
      LinearLayout nickNameLl, TextView nickNameTv, LayoutTitleBarBinding titleBar,
      LinearLayout vipExpirationTimeLl, TextView vipExpirationTimeTv, TextView vipTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeUserHeadTv = changeUserHeadTv;
    this.deleteUser = deleteUser;
    this.headerIv = headerIv;
    this.logoutBut = logoutBut;
    this.nickNameLl = nickNameLl;
    this.nickNameTv = nickNameTv;
    this.titleBar = titleBar;
    // Must follow the titleBar assignment. It makes this binding the container, so the title bar's
    // rebind requests are routed through here.
    setContainedBinding(this.titleBar);
    this.vipExpirationTimeLl = vipExpirationTimeLl;
    this.vipExpirationTimeTv = vipExpirationTimeTv;
    this.vipTypeTv = vipTypeTv;
  }

  @NonNull
  public static ActivityTkChangeUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkChangeUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_tk_change_userinfo and adds it to root when attachToRoot is true.
    // component may be null.
    return ViewDataBinding.<ActivityTkChangeUserinfoBinding>inflateInternal(inflater, R.layout.activity_tk_change_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkChangeUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkChangeUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to build params from, and the
    // view stays detached.
    return ViewDataBinding.<ActivityTkChangeUserinfoBinding>inflateInternal(inflater, R.layout.activity_tk_change_userinfo, null, false, component);
  }

  public static ActivityTkChangeUserinfoBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_tk_change_userinfo layout for the cast in the
    // other overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkChangeUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTkChangeUserinfoBinding)bind(component, view, R.layout.activity_tk_change_userinfo);
  }
}
