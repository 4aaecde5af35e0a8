/*
 * Concrete binding for activity_auto_wallpaper. The constructor has mapBindings scan the view tree
 * into a twelve-slot array, driven by the include table and id table set up once in the static
 * block, and passes the slots to the base class. With no layout variables, the dirty flags only
 * track whether the included title bar needs a rebind, and executeBindings just resets them and
 * forwards to that binding.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

public class ActivityAutoWallpaperBindingImpl extends ActivityAutoWallpaperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root LinearLayout, 1 the included layout_title_bar, and 2 to 11
        // the ids registered below; the count passed to mapBindings in the constructor must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {com.drarero.tukawallpaper.R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.openChangeLl, 2);
        sViewsWithIds.put(R.id.openChangeSwitch, 3);
        sViewsWithIds.put(R.id.changeTimeLl, 4);
        sViewsWithIds.put(R.id.changeTimeTv, 5);
        sViewsWithIds.put(R.id.changeTypeLl, 6);
        sViewsWithIds.put(R.id.changeTypeTv, 7);
        sViewsWithIds.put(R.id.wallpaperFromLl, 8);
        sViewsWithIds.put(R.id.wallpaperFromTv, 9);
        sViewsWithIds.put(R.id.issueLl, 10);
        sViewsWithIds.put(R.id.testLl, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAutoWallpaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAutoWallpaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read by slot but passed in the base constructor's field order:
        // changeTimeLl comes first yet lives in slot 4, and titleBar is read from slot 1 as a
        // nested binding rather than a View.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root, after mapBindings has already read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting from the all-ones initial value, this narrows the flags to bit 1 alone;
                // any non-zero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, even when this binding's own flags
        // are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before the nested binding runs, so a change reported
            // while it runs sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
