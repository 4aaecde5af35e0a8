/*
 * Fills the nineteen views of ActivityTkvipBinding from a view tree. sViewsWithIds assigns each
 * view id a slot from 1 to 19, and mapBindings collects the views into a twenty-slot array with
 * the root LinearLayout in slot 0. The private constructor casts and forwards the slots in the
 * superclass's alphabetical parameter order. One dirty bit, handled under the instance lock, is
 * set by invalidateAll and cleared by executeBindings; no data values are written to the views.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class ActivityTkvipBindingImpl extends ActivityTkvipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of this table, not the field order. Changing a slot number here
        // means changing the matching bindings index in the constructor.
        sViewsWithIds.put(R.id.backTv, 1);
        sViewsWithIds.put(R.id.vipTopTv, 2);
        sViewsWithIds.put(R.id.vipRv, 3);
        sViewsWithIds.put(R.id.priceOneRl, 4);
        sViewsWithIds.put(R.id.moneyOneTv, 5);
        sViewsWithIds.put(R.id.vipNameOneTv, 6);
        sViewsWithIds.put(R.id.oneDescribeTv, 7);
        sViewsWithIds.put(R.id.priceTwoRl, 8);
        sViewsWithIds.put(R.id.moneyTwoTv, 9);
        sViewsWithIds.put(R.id.vipNameTwoTv, 10);
        sViewsWithIds.put(R.id.twoDescribeTv, 11);
        sViewsWithIds.put(R.id.priceThreeRl, 12);
        sViewsWithIds.put(R.id.moneyThreeTv, 13);
        sViewsWithIds.put(R.id.vipNameThreeTv, 14);
        sViewsWithIds.put(R.id.threeDescribeTv, 15);
        sViewsWithIds.put(R.id.vipBotLl, 16);
        sViewsWithIds.put(R.id.vipVX, 17);
        sViewsWithIds.put(R.id.vipZFB, 18);
        sViewsWithIds.put(R.id.vuoxieyiTv, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTkvipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one slot for the root plus the nineteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTkvipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: moneyThreeTv's id maps to slot 13, and it is the third view parameter, so
        // bindings[13] is passed third. Slots 5 and 9 hold moneyOneTv and moneyTwoTv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1L is defined, so plain assignment is enough.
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
        // Every id is accepted without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the bit is all that executeBindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
