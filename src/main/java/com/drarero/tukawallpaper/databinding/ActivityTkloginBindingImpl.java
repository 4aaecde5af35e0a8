/*
 * Wires the login layout's views and its included title bar into one binding. A static include
 * table places the title bar's binding at slot 1, inside the root at slot 0. The id table fills
 * slots 2 through 15, giving the 16-slot array that the constructor casts into the parent's
 * fields. Bit 0x1 records changes reported by the title bar as observed field 0, and bit 0x2 marks
 * a full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to the title bar, so the child is invalidated, checked, given the owner and flushed
 * along with this binding.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.drarero.tukawallpaper.R;

public class ActivityTkloginBindingImpl extends ActivityTkloginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 matches the size given to mapBindings. setIncludes(0, ...) puts the include inside
        // the view at slot 0 and its layout_title_bar binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the title bar;
        // xieyiTv gets 15, the last index of the array.
        sViewsWithIds.put(R.id.email_login_form, 2);
        sViewsWithIds.put(R.id.emailFl, 3);
        sViewsWithIds.put(R.id.etLogin, 4);
        sViewsWithIds.put(R.id.deleteEmailIv, 5);
        sViewsWithIds.put(R.id.fl_login_sms_code, 6);
        sViewsWithIds.put(R.id.et_login_sms_code, 7);
        sViewsWithIds.put(R.id.tkLoginSendSmsTv, 8);
        sViewsWithIds.put(R.id.sendSmsPb, 9);
        sViewsWithIds.put(R.id.yqCodeLl, 10);
        sViewsWithIds.put(R.id.yqCodeEt, 11);
        sViewsWithIds.put(R.id.signInButton, 12);
        sViewsWithIds.put(R.id.loginCheckBox, 13);
        sViewsWithIds.put(R.id.yinsiTv, 14);
        sViewsWithIds.put(R.id.xieyiTv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTkloginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTkloginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the title bar, which
        // onFieldChange routes by that index. The parent takes xieyiTv before yinsiTv, so slots 15
        // and then 14 are passed.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.Button) bindings[12]
            , (com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind. Assigning it also drops the 0x1 title bar bit, which
                // is safe because executeBindings flushes the title bar whatever flags are set.
                mDirtyFlags = 0x2L;
        }
        // Cascades so that the title bar also rebinds everything, not just this binding.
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
        // A clean parent still reports pending work while the title bar has any, so callers see
        // the state of the whole tree.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar observes the same lifecycle as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the title bar, is registered; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        // field id 0 means the included binding changed as a whole
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the title bar bit; returning true tells the base class that this
                    // binding needs a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids from the title bar cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change that arrives during
            // execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings right away.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
