/*
 * Maps Android layout resource ids and view tags to the data-binding classes for thirty layouts.
 * getDataBinder first turns a layout resource id into a local number from 1 to 30 through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root view's tag
 * string before building the matching binding class from the given component and view. getLayoutId
 * does the reverse, turning a tag string back into a layout resource id, and convertBrIdToString
 * names the two bindable property ids. collectDependencies returns the base-adapters mapper as
 * this mapper's only dependency. Every table is static and is filled once in a static initializer.
 */
package com.drarero.tukawallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.databinding.ActivityAboutNewBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityAutoWallpaperBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityCheckBigHeadBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityHomeclassifyBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityImgwallBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityMakePixelBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityShareBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityShareImgBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivitySplashBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkChangeUserinfoBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkCollectBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkWindowBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkdimBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkemojiBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkframeBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkhomeBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkimgDetailBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkloginBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkmainBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTksearchBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTksettingBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTktypeListBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityTkvipBindingImpl;
import com.drarero.tukawallpaper.databinding.ActivityWebViewBindingImpl;
import com.drarero.tukawallpaper.databinding.FragmentImglistbytypeBindingImpl;
import com.drarero.tukawallpaper.databinding.ItemClassFragmentBindingImpl;
import com.drarero.tukawallpaper.databinding.LayoutTitleBarBindingImpl;
import com.drarero.tukawallpaper.databinding.TkCustomFragmentBindingImpl;
import com.drarero.tukawallpaper.databinding.TkHomeclassFragmentBindingImpl;
import com.drarero.tukawallpaper.databinding.TkMineFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The instance has no fields of its own, so all behaviour comes from the static tables below and
 * the four overridden lookup methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 30, and each layout has its own number. 0 is never used
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUTNEW = 1;

  private static final int LAYOUT_ACTIVITYAUTOWALLPAPER = 2;

  private static final int LAYOUT_ACTIVITYCHECKBIGHEAD = 3;

  private static final int LAYOUT_ACTIVITYHOMECLASSIFY = 4;

  private static final int LAYOUT_ACTIVITYIMGWALL = 5;

  private static final int LAYOUT_ACTIVITYMAKEPIXEL = 6;

  private static final int LAYOUT_ACTIVITYSHARE = 7;

  private static final int LAYOUT_ACTIVITYSHAREIMG = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYTKCHANGEUSERINFO = 10;

  private static final int LAYOUT_ACTIVITYTKCOLLECT = 11;

  /**
   * The numbers follow the order of the layout names in the static block below, not the order of
   * these declarations. That is why this value is 13 while LAYOUT_ACTIVITYTKWINDOW, declared
   * further down, is 12.
   */
  private static final int LAYOUT_ACTIVITYTKDIM = 13;

  private static final int LAYOUT_ACTIVITYTKEMOJI = 14;

  private static final int LAYOUT_ACTIVITYTKFRAME = 15;

  private static final int LAYOUT_ACTIVITYTKHOME = 16;

  private static final int LAYOUT_ACTIVITYTKIMGDETAIL = 17;

  private static final int LAYOUT_ACTIVITYTKLOGIN = 18;

  private static final int LAYOUT_ACTIVITYTKMAIN = 19;

  private static final int LAYOUT_ACTIVITYTKSEARCH = 20;

  private static final int LAYOUT_ACTIVITYTKSETTING = 21;

  private static final int LAYOUT_ACTIVITYTKTYPELIST = 22;

  private static final int LAYOUT_ACTIVITYTKVIP = 23;

  /**
   * 12 fits between LAYOUT_ACTIVITYTKCOLLECT (11) and LAYOUT_ACTIVITYTKDIM (13), matching
   * activity_tk_window's place among the puts. The values must stay distinct, because two
   * constants with the same value would become duplicate case labels in getDataBinder and fail to
   * compile.
   */
  private static final int LAYOUT_ACTIVITYTKWINDOW = 12;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 24;

  private static final int LAYOUT_FRAGMENTIMGLISTBYTYPE = 25;

  private static final int LAYOUT_ITEMCLASSFRAGMENT = 26;

  private static final int LAYOUT_LAYOUTTITLEBAR = 27;

  private static final int LAYOUT_TKCUSTOMFRAGMENT = 28;

  private static final int LAYOUT_TKHOMECLASSFRAGMENT = 29;

  /**
   * 30 is the highest local number and also the count of layouts. Adding a layout means a new
   * constant of 31, a new put, a new switch case and a new tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TKMINEFRAGMENT = 30;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 30 holds one entry per layout, so filling the table needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each R.layout id is paired with exactly one local number. Because each put uses a different
    // key, their order does not affect the lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_new, LAYOUT_ACTIVITYABOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_wallpaper, LAYOUT_ACTIVITYAUTOWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_big_head, LAYOUT_ACTIVITYCHECKBIGHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homeclassify, LAYOUT_ACTIVITYHOMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imgwall, LAYOUT_ACTIVITYIMGWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_pixel, LAYOUT_ACTIVITYMAKEPIXEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_img, LAYOUT_ACTIVITYSHAREIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_change_userinfo, LAYOUT_ACTIVITYTKCHANGEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_collect, LAYOUT_ACTIVITYTKCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_window, LAYOUT_ACTIVITYTKWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkdim, LAYOUT_ACTIVITYTKDIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkemoji, LAYOUT_ACTIVITYTKEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkframe, LAYOUT_ACTIVITYTKFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkhome, LAYOUT_ACTIVITYTKHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkimg_detail, LAYOUT_ACTIVITYTKIMGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tklogin, LAYOUT_ACTIVITYTKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkmain, LAYOUT_ACTIVITYTKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tksearch, LAYOUT_ACTIVITYTKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tksetting, LAYOUT_ACTIVITYTKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tktype_list, LAYOUT_ACTIVITYTKTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkvip, LAYOUT_ACTIVITYTKVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imglistbytype, LAYOUT_FRAGMENTIMGLISTBYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_fragment, LAYOUT_ITEMCLASSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tk_custom_fragment, LAYOUT_TKCUSTOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tk_homeclass_fragment, LAYOUT_TKHOMECLASSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tk_mine_fragment, LAYOUT_TKMINEFRAGMENT);
  }

  /**
   * Resolves the binding for a single root view. It returns null if layoutId is not one of the
   * thirty layouts, and throws RuntimeException if the view has no tag. It throws
   * IllegalArgumentException if the tag is not the exact string expected for that layout. For
   * example, R.layout.activity_splash looks up to 9, selects LAYOUT_ACTIVITYSPLASH, and with the
   * tag "layout/activity_splash_0" yields a new ActivitySplashBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, not an exception, which is why the next test uses greater
    // than 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is how the method confirms that the view really came from the layout named by
      // layoutId. A view inflated from another layout carries another tag and is rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is raised only for known layouts. An unknown layoutId with an untagged view still
        // falls through to the null return.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and either builds one binding class or
      // throws. No case falls through to another.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTNEW: {
          // equals is called on the constant string, so a tag that is not a String, or is a
          // different string, fails the test and reaches the throw below.
          if ("layout/activity_about_new_0".equals(tag)) {
            return new ActivityAboutNewBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatched layout shows up with the tag it
          // actually carried.
          throw new IllegalArgumentException("The tag for activity_about_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOWALLPAPER: {
          if ("layout/activity_auto_wallpaper_0".equals(tag)) {
            return new ActivityAutoWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKBIGHEAD: {
          if ("layout/activity_check_big_head_0".equals(tag)) {
            return new ActivityCheckBigHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_big_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMECLASSIFY: {
          if ("layout/activity_homeclassify_0".equals(tag)) {
            return new ActivityHomeclassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homeclassify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGWALL: {
          if ("layout/activity_imgwall_0".equals(tag)) {
            return new ActivityImgwallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imgwall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEPIXEL: {
          if ("layout/activity_make_pixel_0".equals(tag)) {
            return new ActivityMakePixelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_pixel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREIMG: {
          if ("layout/activity_share_img_0".equals(tag)) {
            return new ActivityShareImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKCHANGEUSERINFO: {
          if ("layout/activity_tk_change_userinfo_0".equals(tag)) {
            return new ActivityTkChangeUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_change_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKCOLLECT: {
          if ("layout/activity_tk_collect_0".equals(tag)) {
            return new ActivityTkCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKWINDOW: {
          if ("layout/activity_tk_window_0".equals(tag)) {
            return new ActivityTkWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKDIM: {
          if ("layout/activity_tkdim_0".equals(tag)) {
            return new ActivityTkdimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkdim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKEMOJI: {
          if ("layout/activity_tkemoji_0".equals(tag)) {
            return new ActivityTkemojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkemoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKFRAME: {
          if ("layout/activity_tkframe_0".equals(tag)) {
            return new ActivityTkframeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkframe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKHOME: {
          if ("layout/activity_tkhome_0".equals(tag)) {
            return new ActivityTkhomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkhome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKIMGDETAIL: {
          if ("layout/activity_tkimg_detail_0".equals(tag)) {
            return new ActivityTkimgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkimg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKLOGIN: {
          if ("layout/activity_tklogin_0".equals(tag)) {
            return new ActivityTkloginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tklogin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKMAIN: {
          if ("layout/activity_tkmain_0".equals(tag)) {
            return new ActivityTkmainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkmain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKSEARCH: {
          if ("layout/activity_tksearch_0".equals(tag)) {
            return new ActivityTksearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tksearch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKSETTING: {
          if ("layout/activity_tksetting_0".equals(tag)) {
            return new ActivityTksettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tksetting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKTYPELIST: {
          if ("layout/activity_tktype_list_0".equals(tag)) {
            return new ActivityTktypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tktype_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKVIP: {
          if ("layout/activity_tkvip_0".equals(tag)) {
            return new ActivityTkvipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tkvip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Fragment and item layouts follow the same tag rule as the activity layouts. Their tag
        // strings also begin with "layout/" and end with "_0".
        case  LAYOUT_FRAGMENTIMGLISTBYTYPE: {
          if ("layout/fragment_imglistbytype_0".equals(tag)) {
            return new FragmentImglistbytypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imglistbytype is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSFRAGMENT: {
          if ("layout/item_class_fragment_0".equals(tag)) {
            return new ItemClassFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class_fragment is invalid. Received: " + tag);
        }
        // layout_title_bar is handled the same way as the other layouts. Its binding is built only
        // when its own tag string matches.
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TKCUSTOMFRAGMENT: {
          if ("layout/tk_custom_fragment_0".equals(tag)) {
            return new TkCustomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tk_custom_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TKHOMECLASSFRAGMENT: {
          if ("layout/tk_homeclass_fragment_0".equals(tag)) {
            return new TkHomeclassFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tk_homeclass_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TKMINEFRAGMENT: {
          if ("layout/tk_mine_fragment_0".equals(tag)) {
            return new TkMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tk_mine_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * The variant for several root views returns null for a null or empty array before doing any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag still
      // throws, even though none of the thirty layouts has a case in the switch below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every path that gets past the tag check leaves the switch and returns
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. It returns 0 both for a null tag and for a
   * tag not in InnerLayoutIdLookup, so callers can use 0 as "not found". For example,
   * "layout/activity_tkvip_0" gives R.layout.activity_tkvip.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first so that HashMap.get is never called with a null key. A null key
    // would otherwise look up a null entry, which the map never contains.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a missing Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for 0 and "title" for 1. SparseArray.get returns null for any other id, so
   * unknown ids come back as null, not as an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list is sized for its single entry. Each call builds a new list and a new base-adapters
   * mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // ArrayList is used so the declared return type List<DataBinderMapper> is satisfied with a
    // mutable list holding one element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder class, so its table is built only when the class is first used, on the
   * first convertBrIdToString call. It is not built when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two ids put below. The ids must stay in step with the property
     * ids that the binding classes use.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  /**
   * A holder class built on the first getLayoutId call. Its keys must be exactly the strings that
   * getDataBinder compares tags against, or a tag would resolve here but fail the check there, or
   * the other way round.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 30 matches the thirty entries. HashMap resizes once it passes its load
     * factor of 0.75, so it may still grow while the entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and maps to that layout's R.layout
      // id. That id is also a key of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_about_new_0", com.drarero.tukawallpaper.R.layout.activity_about_new);
      sKeys.put("layout/activity_auto_wallpaper_0", com.drarero.tukawallpaper.R.layout.activity_auto_wallpaper);
      sKeys.put("layout/activity_check_big_head_0", com.drarero.tukawallpaper.R.layout.activity_check_big_head);
      sKeys.put("layout/activity_homeclassify_0", com.drarero.tukawallpaper.R.layout.activity_homeclassify);
      sKeys.put("layout/activity_imgwall_0", com.drarero.tukawallpaper.R.layout.activity_imgwall);
      sKeys.put("layout/activity_make_pixel_0", com.drarero.tukawallpaper.R.layout.activity_make_pixel);
      sKeys.put("layout/activity_share_0", com.drarero.tukawallpaper.R.layout.activity_share);
      sKeys.put("layout/activity_share_img_0", com.drarero.tukawallpaper.R.layout.activity_share_img);
      sKeys.put("layout/activity_splash_0", com.drarero.tukawallpaper.R.layout.activity_splash);
      sKeys.put("layout/activity_tk_change_userinfo_0", com.drarero.tukawallpaper.R.layout.activity_tk_change_userinfo);
      sKeys.put("layout/activity_tk_collect_0", com.drarero.tukawallpaper.R.layout.activity_tk_collect);
      sKeys.put("layout/activity_tk_window_0", com.drarero.tukawallpaper.R.layout.activity_tk_window);
      sKeys.put("layout/activity_tkdim_0", com.drarero.tukawallpaper.R.layout.activity_tkdim);
      sKeys.put("layout/activity_tkemoji_0", com.drarero.tukawallpaper.R.layout.activity_tkemoji);
      sKeys.put("layout/activity_tkframe_0", com.drarero.tukawallpaper.R.layout.activity_tkframe);
      sKeys.put("layout/activity_tkhome_0", com.drarero.tukawallpaper.R.layout.activity_tkhome);
      sKeys.put("layout/activity_tkimg_detail_0", com.drarero.tukawallpaper.R.layout.activity_tkimg_detail);
      sKeys.put("layout/activity_tklogin_0", com.drarero.tukawallpaper.R.layout.activity_tklogin);
      sKeys.put("layout/activity_tkmain_0", com.drarero.tukawallpaper.R.layout.activity_tkmain);
      sKeys.put("layout/activity_tksearch_0", com.drarero.tukawallpaper.R.layout.activity_tksearch);
      sKeys.put("layout/activity_tksetting_0", com.drarero.tukawallpaper.R.layout.activity_tksetting);
      sKeys.put("layout/activity_tktype_list_0", com.drarero.tukawallpaper.R.layout.activity_tktype_list);
      sKeys.put("layout/activity_tkvip_0", com.drarero.tukawallpaper.R.layout.activity_tkvip);
      sKeys.put("layout/activity_web_view_0", com.drarero.tukawallpaper.R.layout.activity_web_view);
      sKeys.put("layout/fragment_imglistbytype_0", com.drarero.tukawallpaper.R.layout.fragment_imglistbytype);
      sKeys.put("layout/item_class_fragment_0", com.drarero.tukawallpaper.R.layout.item_class_fragment);
      sKeys.put("layout/layout_title_bar_0", com.drarero.tukawallpaper.R.layout.layout_title_bar);
      sKeys.put("layout/tk_custom_fragment_0", com.drarero.tukawallpaper.R.layout.tk_custom_fragment);
      sKeys.put("layout/tk_homeclass_fragment_0", com.drarero.tukawallpaper.R.layout.tk_homeclass_fragment);
      // The last entry, like every other, repeats the tag string tested in the matching switch
      // case of getDataBinder.
      sKeys.put("layout/tk_mine_fragment_0", com.drarero.tukawallpaper.R.layout.tk_mine_fragment);
    }
  }
}
