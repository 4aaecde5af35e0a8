/*
 * Binds the image detail screen's layout to typed fields. A static table maps twelve view ids to
 * slots 1 through 12, and mapBindings fills a 13-slot array from the inflated tree. The private
 * constructor then casts each slot into the parent's view fields, with slot 0 held as the root
 * RelativeLayout. There are no variables or observed fields, so binding state is a single dirty
 * bit: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class ActivityTkimgDetailBindingImpl extends ActivityTkimgDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a resource id with its slot in the bindings array. Slots must stay
        // below the 13 passed to mapBindings, and the constructor's casts read the same numbers,
        // so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgDetailviewpager, 1);
        sViewsWithIds.put(R.id.nameLl, 2);
        sViewsWithIds.put(R.id.periodName, 3);
        sViewsWithIds.put(R.id.periodFName, 4);
        sViewsWithIds.put(R.id.backTv, 5);
        sViewsWithIds.put(R.id.downLoadRl, 6);
        sViewsWithIds.put(R.id.downloadIv, 7);
        sViewsWithIds.put(R.id.vipIv, 8);
        sViewsWithIds.put(R.id.setWallpaperRl, 9);
        sViewsWithIds.put(R.id.setWallpaperRlIv, 10);
        sViewsWithIds.put(R.id.setWallpaperRlVipIv, 11);
        sViewsWithIds.put(R.id.downPb, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTkimgDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve id-tagged views; the array mapBindings
        // returns is consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTkimgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the parent's parameter
        // order, not slot order; for example, slot 5 (backTv) is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag mapBindings relied on; setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only defined flag and stands for a full rebind. Assigning it, rather
                // than OR-ing it, drops the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing only clears the flags; hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
