/*
 * Concrete binding for activity_share_img: it finds each view by slot number, passes them to the
 * superclass constructor, and keeps the root LinearLayout. No variables are stored here, so the
 * only binding work is forwarding invalidation, the lifecycle owner and execution to the included
 * title bar. A single long, mDirtyFlags, guarded by synchronized(this), records what is pending:
 * bit 0x1 when the title bar object changes and bit 0x2 for a full invalidate. executeBindings
 * clears it.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarero.tukawallpaper.R;

public class ActivityShareImgBindingImpl extends ActivityShareImgBinding  {

    /**
     * Describes the includes across 22 slots in total. The root at index 0 contains one include,
     * layout_title_bar, whose binding goes to slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_title_bar});
        // Maps view ids to slots 2 through 21. mapBindings uses this map to place each view it
        // finds in the tree, and the slot numbers must match the indices read in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.outCardRl, 2);
        sViewsWithIds.put(R.id.bgIv, 3);
        sViewsWithIds.put(R.id.imgContentCv, 4);
        sViewsWithIds.put(R.id.imgContentRl, 5);
        sViewsWithIds.put(R.id.shareimgPdv, 6);
        sViewsWithIds.put(R.id.dayOneTv, 7);
        sViewsWithIds.put(R.id.dayTwoTv, 8);
        sViewsWithIds.put(R.id.monthMonthTv, 9);
        sViewsWithIds.put(R.id.monthWeekTv, 10);
        sViewsWithIds.put(R.id.nongliTv, 11);
        sViewsWithIds.put(R.id.contentEt, 12);
        sViewsWithIds.put(R.id.numberTopLl, 13);
        sViewsWithIds.put(R.id.numberTopV, 14);
        sViewsWithIds.put(R.id.numberBotLl, 15);
        sViewsWithIds.put(R.id.numberBotV, 16);
        sViewsWithIds.put(R.id.bgLl, 17);
        sViewsWithIds.put(R.id.bgV, 18);
        sViewsWithIds.put(R.id.changeIvBut, 19);
        sViewsWithIds.put(R.id.changeTextBut, 20);
        sViewsWithIds.put(R.id.save_iv, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns an array of 22 entries: index 0 is the root, 1 is
     * the title bar binding, and 2 to 21 are the views listed in sViewsWithIds.
     */
    public ActivityShareImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Reads views out of the array by slot; for example bgIv is taken from slot 3 because
     * sViewsWithIds.put(R.id.bgIv, 3). The 1 is the local field count, covering the title bar as
     * local field 0.
     */
    private ActivityShareImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (me.relex.photodraweeview.PhotoDraweeView) bindings[6]
            , (com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root view carried from the layout. setRootTag then stores this
        // binding on the root, so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with work pending, so the first rebind runs executeBindings and, through it, the
        // title bar's bindings.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, which replaces the all-ones initial value of mDirtyFlags
     * before the constructor returns. It then invalidates the child and schedules one rebind
     * through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if a bit is set here or the title bar has its own. For example, right
     * after construction the flags are 0x2, so this returns true until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Forwarding keeps the title bar under the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title bar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // fieldId 0 means the whole title bar object changed, so bit 0x1 is set and true is
        // returned to ask for a rebind. Other field ids return false and leave the flags as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before work starts, so a change arriving during
        // execution sets a bit again and is not lost. The only work is running the title bar's
        // pending bindings.
        synchronized(this) {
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
