/*
 * Creates the concrete binding for activity_tkframe, whose view tree includes a layout_title_bar
 * layout that gets its own nested binding. mapBindings fills a 14-slot array: slot 0 is the root
 * LinearLayout, slot 1 is the title-bar binding and slots 2 to 13 are views found by id. The
 * nested binding is observed as local field 0, so a change reported by it sets bit 0x1, while
 * invalidateAll uses bit 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to the title bar, so the two bindings stay in step.
 */
package com.drarero.tukawallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.drarero.tukawallpaper.R;

public class ActivityTkframeBindingImpl extends ActivityTkframeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 binding slots, so an include can be recorded against any of them.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under the view in slot 0; its layout_title_bar binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {com.drarero.tukawallpaper.R.layout.layout_title_bar});
        // Ids fill slots 2 to 13 because slots 0 and 1 are already taken by the root and the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameRl, 2);
        sViewsWithIds.put(R.id.frameimg, 3);
        sViewsWithIds.put(R.id.frameFrame, 4);
        sViewsWithIds.put(R.id.frameTypeRv, 5);
        sViewsWithIds.put(R.id.seekbar, 6);
        sViewsWithIds.put(R.id.seekbarHeight, 7);
        sViewsWithIds.put(R.id.marginBb, 8);
        sViewsWithIds.put(R.id.bgColorLl, 9);
        sViewsWithIds.put(R.id.frameBgV, 10);
        sViewsWithIds.put(R.id.chooseIvBut, 11);
        sViewsWithIds.put(R.id.share_iv, 12);
        sViewsWithIds.put(R.id.save_iv, 13);
    }
    /**
     * Held separately because the root has no matching field in the parent class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all flags set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTkframeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: one root, one include and twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTkframeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the observed title-bar binding; casts follow field order, so
        // bgColorLl comes first but reads slot 9, and titleBar reads slot 1.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.xw.repo.BubbleSeekBar) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (com.xw.repo.BubbleSeekBar) bindings[6]
            , (com.xw.repo.BubbleSeekBar) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) bindings[1]
            );
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root so a later bind on that view returns it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is reserved for changes reported by the title
                // bar.
                mDirtyFlags = 0x2L;
        }
        // Also marks the nested binding dirty, so the included views rebind in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any flag set, or if the title bar still has work of its own;
        // checking both means a caller that waits on this binding also waits for the include.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, so no variable can change these views.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so live data it observes follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title-bar binding registered in the constructor; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // ORs in 0x1 so that a pending full-rebind bit 0x2 is kept.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears this binding's flags, then runs the title bar's pending pass, so the nested views
        // update during the parent's pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
