/*
 * Binds the Mine screen layout by position. The static table gives each view id a slot number, and
 * mapBindings fills an Object array from the inflated root using that table. The private
 * constructor casts each slot into the matching superclass view field and keeps slot 0 as the root
 * ScrollView. No variables or observable fields are bound, so the dirty flags record only whether
 * a rebind has been requested, and executeBindings writes no view values.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class TkMineFragmentBindingImpl extends TkMineFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 20 hold the id-bearing views; slot 0 is kept for the root, which is found
        // without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mineTopLl, 1);
        sViewsWithIds.put(R.id.headerGaoIv, 2);
        sViewsWithIds.put(R.id.headerIv, 3);
        sViewsWithIds.put(R.id.vipHeadIv, 4);
        sViewsWithIds.put(R.id.nickNameTv, 5);
        sViewsWithIds.put(R.id.vipTypeTv, 6);
        sViewsWithIds.put(R.id.mineVIPLl, 7);
        sViewsWithIds.put(R.id.collectLl, 8);
        sViewsWithIds.put(R.id.autoChangeLl, 9);
        sViewsWithIds.put(R.id.addVidgetLl, 10);
        sViewsWithIds.put(R.id.tuijianLl, 11);
        sViewsWithIds.put(R.id.checkUpdateLl, 12);
        sViewsWithIds.put(R.id.checkUpdateTv, 13);
        sViewsWithIds.put(R.id.setting_about, 14);
        sViewsWithIds.put(R.id.qa_ll, 15);
        sViewsWithIds.put(R.id.yinsi_ll, 16);
        sViewsWithIds.put(R.id.xieyi_ll, 17);
        sViewsWithIds.put(R.id.media_ll, 18);
        sViewsWithIds.put(R.id.email_ll, 19);
        sViewsWithIds.put(R.id.versionTv, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public TkMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root in slot 0 plus the twenty ids mapped in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TkMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts must follow the superclass
        // constructor's parameter order, not slot order. For example, the first argument is slot
        // 10 (addVidgetLl), so reordering either list would put views in the wrong fields or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view is left without a layout
        // tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping, so setting it means "bind once".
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
        // Stores nothing for any id yet reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case labels because no observable fields exist, so every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; after this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
