/*
 * Holds typed references to twenty views of tk_mine_fragment: thirteen LinearLayouts, four
 * TextViews and three ImageViews. The class declares no variables, so it carries views only, and
 * it leaves reading or changing them to whoever holds the binding. The constructor assigns each
 * public final field once from views a subclass has already found. The static inflate overloads
 * create the layout and the binding together, while bind attaches a binding to a root view that
 * already exists. Each route passes R.layout.tk_mine_fragment to ViewDataBinding and casts the
 * result back to this type.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

/**
 * Binding for tk_mine_fragment; the views are wired up by TkMineFragmentBindingImpl.
 */
public abstract class TkMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addVidgetLl;

  @NonNull
  public final LinearLayout autoChangeLl;

  @NonNull
  public final LinearLayout checkUpdateLl;

  /**
   * checkUpdateTv is a TextView with its own field, separate from the checkUpdateLl LinearLayout.
   */
  @NonNull
  public final TextView checkUpdateTv;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final LinearLayout emailLl;

  /**
   * headerGaoIv, headerIv and vipHeadIv are the three ImageView fields. Each receives its own
   * constructor argument.
   */
  @NonNull
  public final ImageView headerGaoIv;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final LinearLayout mediaLl;

  @NonNull
  public final LinearLayout mineTopLl;

  @NonNull
  public final LinearLayout mineVIPLl;

  /**
   * nickNameTv, versionTv, vipTypeTv and checkUpdateTv are the four TextView fields.
   */
  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout qaLl;

  /**
   * settingAbout is typed as a LinearLayout, like the fields ending in Ll.
   */
  @NonNull
  public final LinearLayout settingAbout;

  @NonNull
  public final LinearLayout tuijianLl;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ImageView vipHeadIv;

  @NonNull
  public final TextView vipTypeTv;

  @NonNull
  public final LinearLayout xieyiLl;

  @NonNull
  public final LinearLayout yinsiLl;

  /**
   * The twenty view parameters follow the alphabetical order of the field names. Thirteen of them
   * share the LinearLayout type and four share TextView. A subclass that passes two same-typed
   * arguments in the wrong order still compiles, and each field then points at the other view. The
   * order here, not the layout order, is the rule a subclass must keep.
   */
  protected TkMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addVidgetLl, LinearLayout autoChangeLl, LinearLayout checkUpdateLl,
      TextView checkUpdateTv, LinearLayout collectLl, LinearLayout emailLl, ImageView headerGaoIv,
      ImageView headerIv, LinearLayout mediaLl, LinearLayout mineTopLl, LinearLayout mineVIPLl,
      TextView nickNameTv, LinearLayout qaLl, LinearLayout settingAbout, LinearLayout tuijianLl,
      TextView versionTv, ImageView vipHeadIv, TextView vipTypeTv, LinearLayout xieyiLl,
      LinearLayout yinsiLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVidgetLl = addVidgetLl;
    this.autoChangeLl = autoChangeLl;
    this.checkUpdateLl = checkUpdateLl;
    this.checkUpdateTv = checkUpdateTv;
    this.collectLl = collectLl;
    this.emailLl = emailLl;
    this.headerGaoIv = headerGaoIv;
    this.headerIv = headerIv;
    this.mediaLl = mediaLl;
    this.mineTopLl = mineTopLl;
    this.mineVIPLl = mineVIPLl;
    this.nickNameTv = nickNameTv;
    this.qaLl = qaLl;
    this.settingAbout = settingAbout;
    this.tuijianLl = tuijianLl;
    this.versionTv = versionTv;
    this.vipHeadIv = vipHeadIv;
    this.vipTypeTv = vipTypeTv;
    this.xieyiLl = xieyiLl;
    this.yinsiLl = yinsiLl;
  }

  @NonNull
  public static TkMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters. With it true, the inflated
    // views are also added to root.
    return ViewDataBinding.<TkMineFragmentBinding>inflateInternal(inflater, R.layout.tk_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TkMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TkMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TkMineFragmentBinding>inflateInternal(inflater, R.layout.tk_mine_fragment, null, false, component);
  }

  public static TkMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TkMineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of tk_mine_fragment.
    return (TkMineFragmentBinding)bind(component, view, R.layout.tk_mine_fragment);
  }
}
