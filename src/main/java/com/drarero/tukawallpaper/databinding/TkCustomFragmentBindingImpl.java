/*
 * Builds the tk_custom_fragment binding. A static map gives each of the ten view ids a slot from 1
 * to 10. At construction, mapBindings fills an eleven-slot array from the inflated hierarchy, and
 * the constructor passes those views to the parent in its alphabetical parameter order. No
 * variables or observable fields exist. The flag cycle therefore only records that a rebind was
 * asked for: invalidateAll sets 0x1, and executeBindings clears it.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class TkCustomFragmentBindingImpl extends TkCustomFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are given in the order of this map. The constructor, not the map, decides which
        // field each slot ends up in.
        sViewsWithIds.put(R.id.pixelCv, 1);
        sViewsWithIds.put(R.id.pixelIv1, 2);
        sViewsWithIds.put(R.id.pixelIv2, 3);
        sViewsWithIds.put(R.id.emojiRv, 4);
        sViewsWithIds.put(R.id.emojiOne, 5);
        sViewsWithIds.put(R.id.emojiTwo, 6);
        sViewsWithIds.put(R.id.canendarCv, 7);
        sViewsWithIds.put(R.id.dimCv, 8);
        sViewsWithIds.put(R.id.frameCv, 9);
        sViewsWithIds.put(R.id.windowCv, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public TkCustomFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the ten registered ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TkCustomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.canendarCv maps to slot 7, so bindings[7] is the first view argument and ends up in
        // canendarCv. pixelCv, registered first at slot 1, is the seventh argument. The casts only
        // check types, so a wrong slot holding another CardView would still pass.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            );
        // The root is a ScrollView. Its tag is cleared once it has been found.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag 0x1.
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
        // The layout has no variables, so any id is accepted without effect and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no case matches and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
