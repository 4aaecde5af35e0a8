/*
 * Concrete binding for activity_share. mapBindings walks the view tree into fourteen slots, and
 * the constructor hands thirteen of them to the parent's fields and keeps the LinearLayout root. A
 * single dirty bit records that a rebind was asked for. No variables or observed fields exist, so
 * executeBindings only clears that bit.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class ActivityShareBindingImpl extends ActivityShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from backTv at 1 through getFreeButton at 13, and the root fills slot 0,
        // making fourteen.
        sViewsWithIds.put(R.id.backTv, 1);
        sViewsWithIds.put(R.id.yqCodeTv, 2);
        sViewsWithIds.put(R.id.shareAllUserTv, 3);
        sViewsWithIds.put(R.id.startOne, 4);
        sViewsWithIds.put(R.id.startTwo, 5);
        sViewsWithIds.put(R.id.startThree, 6);
        sViewsWithIds.put(R.id.startFour, 7);
        sViewsWithIds.put(R.id.startFive, 8);
        sViewsWithIds.put(R.id.freeTopRv, 9);
        sViewsWithIds.put(R.id.freeBotRv, 10);
        sViewsWithIds.put(R.id.freeTwoTv, 11);
        sViewsWithIds.put(R.id.shreButton, 12);
        sViewsWithIds.put(R.id.getFreeButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts read slots in the parent's alphabetical order, for example backTv 1, freeBotRv 10,
        // freeTopRv 9 and freeTwoTv 11. A wrong index would silently swap same-typed views such as
        // the ImageViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups of that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned after the field initializer has run, so the all-ones start value gives
                // way to bit 0x1 before the first rebind.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every local field id falls through and no change marks the
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
