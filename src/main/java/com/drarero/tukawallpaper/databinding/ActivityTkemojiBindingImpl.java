/*
 * Creates the concrete binding for activity_tkemoji by collecting every view that has an id into
 * one array, then passing those entries to the parent constructor in field order. The layout
 * declares no variables and no observed fields, so the only state is mDirtyFlags, which is read
 * and written under the instance lock. invalidateAll sets a flag and requests a rebind,
 * executeBindings later clears it, and hasPendingBindings reports whether that clearing has
 * happened yet.
 */
package com.drarero.tukawallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

public class ActivityTkemojiBindingImpl extends ActivityTkemojiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids fill slots 1 to 25 and the array needs 26 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardiv, 1);
        sViewsWithIds.put(R.id.emojiVp, 2);
        sViewsWithIds.put(R.id.centerIv, 3);
        sViewsWithIds.put(R.id.faceIv, 4);
        sViewsWithIds.put(R.id.faceVipIv, 5);
        sViewsWithIds.put(R.id.emojiIv, 6);
        sViewsWithIds.put(R.id.emojiVipIv, 7);
        sViewsWithIds.put(R.id.emojiGoogleRl, 8);
        sViewsWithIds.put(R.id.emojiGoogleIv, 9);
        sViewsWithIds.put(R.id.styleTv, 10);
        sViewsWithIds.put(R.id.mixtureV, 11);
        sViewsWithIds.put(R.id.bigV, 12);
        sViewsWithIds.put(R.id.centerV, 13);
        sViewsWithIds.put(R.id.smallV, 14);
        sViewsWithIds.put(R.id.randomV, 15);
        sViewsWithIds.put(R.id.roundV, 16);
        sViewsWithIds.put(R.id.saveIv, 17);
        sViewsWithIds.put(R.id.phoneIv, 18);
        sViewsWithIds.put(R.id.bgColorLl, 19);
        sViewsWithIds.put(R.id.colorVipIv, 20);
        sViewsWithIds.put(R.id.bgColorIv, 21);
        sViewsWithIds.put(R.id.backTv, 22);
        sViewsWithIds.put(R.id.lockRl, 23);
        sViewsWithIds.put(R.id.tukaIv, 24);
        sViewsWithIds.put(R.id.emojiProgressBar, 25);
    }

    // all flags set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTkemojiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the 26-slot array that the
        // private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityTkemojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; the casts follow field order, so
        // backTv comes first but reads slot 22, and rootView reads slot 0, the layout root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            );
        // Clears the tag that mapBindings used to find the root, then setRootTag attaches this
        // binding to the root so a later bind on that view returns it.
        this.rootView.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses and stands for a full rebind; plain
                // assignment is used because there are no other bits to keep.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; repeated calls before the pass lead
        // to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flags to 0; the
        // lock pairs with the locked writes elsewhere.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, so no variable can change these views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because no observed field is registered; every change notice returns false and
        // triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Only clears the dirty flags; there are no expressions to apply, so a pass leaves the
        // views as they are.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
