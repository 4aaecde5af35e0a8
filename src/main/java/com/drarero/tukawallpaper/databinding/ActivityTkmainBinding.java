/*
 * Holds the typed views of the main screen layout and the static factories that create or attach a
 * binding for R.layout.activity_tkmain. The concrete subclass passes the views into the protected
 * constructor. Overloads without a component forward to the deprecated ones using
 * DataBindingUtil's default component, so inflation always runs through inflateInternal and
 * attaching always runs through the base bind.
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

public abstract class ActivityTkmainBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView ivClassify;
    @NonNull
    public final android.widget.ImageView ivImgTool;
    @NonNull
    public final android.widget.ImageView ivMain;
    @NonNull
    public final android.widget.ImageView ivMine;
    /**
     * This is the layout's root view. The subclass fills it from slot 0 rather than from an id
     * lookup.
     */
    @NonNull
    public final android.widget.RelativeLayout mainAllRl;

    protected ActivityTkmainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addFab
        , android.widget.FrameLayout container
        , android.widget.ImageView ivClassify
        , android.widget.ImageView ivImgTool
        , android.widget.ImageView ivMain
        , android.widget.ImageView ivMine
        , android.widget.RelativeLayout mainAllRl
    ) {
        // The subclass passes 0 here because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.addFab = addFab;
        this.container = container;
        this.ivClassify = ivClassify;
        this.ivImgTool = ivImgTool;
        this.ivMain = ivMain;
        this.ivMine = ivMine;
        this.mainAllRl = mainAllRl;
    }
    @NonNull
    public static ActivityTkmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Names R.layout.activity_tkmain so the inflated tree matches the subclass's slots.
        return ViewDataBinding.<ActivityTkmainBinding>inflateInternal(inflater, R.layout.activity_tkmain, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTkmainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout inflates detached and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkmainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityTkmainBinding>inflateInternal(inflater, R.layout.activity_tkmain, null, false, component);
    }
    @NonNull
    public static ActivityTkmainBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from activity_tkmain, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTkmainBinding bind(@NonNull View view, Object component) {
        // The cast assumes bind returns a binding for this layout id.
        return (ActivityTkmainBinding)bind(component, view, R.layout.activity_tkmain);
    }
}
