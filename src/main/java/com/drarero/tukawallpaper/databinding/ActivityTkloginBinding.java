/*
 * Declares the typed view handles for the login layout and the static entry points that produce
 * them. inflate builds the tree from R.layout.activity_tklogin, and bind attaches to a view that
 * is already inflated. Both return a concrete subclass, which supplies the views through the
 * protected constructor. The title bar is a nested binding rather than a plain view. Overloads
 * without a component forward to the deprecated ones using DataBindingUtil's default component, so
 * every path ends in inflateInternal or the base bind.
 */
package com.drarero.tukawallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.R;

public abstract class ActivityTkloginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView deleteEmailIv;
    @NonNull
    public final android.widget.LinearLayout emailFl;
    @NonNull
    public final android.widget.LinearLayout emailLoginForm;
    @NonNull
    public final android.widget.EditText etLogin;
    @NonNull
    public final android.widget.EditText etLoginSmsCode;
    @NonNull
    public final android.widget.LinearLayout flLoginSmsCode;
    @NonNull
    public final android.widget.CheckBox loginCheckBox;
    @NonNull
    public final android.widget.ProgressBar sendSmsPb;
    @NonNull
    public final android.widget.Button signInButton;
    /**
     * Unlike the other fields, this is a child binding for the included title bar layout, with its
     * own views and its own pending state.
     */
    @NonNull
    public final com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding titleBar;
    @NonNull
    public final android.widget.TextView tkLoginSendSmsTv;
    @NonNull
    public final android.widget.TextView xieyiTv;
    @NonNull
    public final android.widget.TextView yinsiTv;
    @NonNull
    public final android.widget.EditText yqCodeEt;
    @NonNull
    public final android.widget.LinearLayout yqCodeLl;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve; the login subclass
     * passes 1 for the title bar. Views arrive already cast and are stored as given, in this
     * parameter order.
     */
    protected ActivityTkloginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView deleteEmailIv
        , android.widget.LinearLayout emailFl
        , android.widget.LinearLayout emailLoginForm
        , android.widget.EditText etLogin
        , android.widget.EditText etLoginSmsCode
        , android.widget.LinearLayout flLoginSmsCode
        , android.widget.CheckBox loginCheckBox
        , android.widget.ProgressBar sendSmsPb
        , android.widget.Button signInButton
        , com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding titleBar
        , android.widget.TextView tkLoginSendSmsTv
        , android.widget.TextView xieyiTv
        , android.widget.TextView yinsiTv
        , android.widget.EditText yqCodeEt
        , android.widget.LinearLayout yqCodeLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteEmailIv = deleteEmailIv;
        this.emailFl = emailFl;
        this.emailLoginForm = emailLoginForm;
        this.etLogin = etLogin;
        this.etLoginSmsCode = etLoginSmsCode;
        this.flLoginSmsCode = flLoginSmsCode;
        this.loginCheckBox = loginCheckBox;
        this.sendSmsPb = sendSmsPb;
        this.signInButton = signInButton;
        this.titleBar = titleBar;
        // Registers the included binding as contained in this one; it must follow the assignment
        // because it reads the field just set.
        setContainedBinding(this.titleBar);
        this.tkLoginSendSmsTv = tkLoginSendSmsTv;
        this.xieyiTv = xieyiTv;
        this.yinsiTv = yinsiTv;
        this.yqCodeEt = yqCodeEt;
        this.yqCodeLl = yqCodeLl;
    }
    @NonNull
    public static ActivityTkloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Both inflate paths name R.layout.activity_tklogin so that the inflated tree matches the
        // slots the subclass expects.
        return ViewDataBinding.<ActivityTkloginBinding>inflateInternal(inflater, R.layout.activity_tklogin, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTkloginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkloginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityTkloginBinding>inflateInternal(inflater, R.layout.activity_tklogin, null, false, component);
    }
    @NonNull
    public static ActivityTkloginBinding bind(@NonNull View view) {
        // For a view already inflated from activity_tklogin, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkloginBinding bind(@NonNull View view, Object component) {
        // The cast assumes the base bind returns a binding for the login layout id.
        return (ActivityTkloginBinding)bind(component, view, R.layout.activity_tklogin);
    }
}
