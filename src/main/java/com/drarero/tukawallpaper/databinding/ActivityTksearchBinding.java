/*
 * Exposes the search screen's views as typed fields and offers static inflate and bind factories
 * for R.layout.activity_tksearch. Among the fields are two TagFlowLayout tag groups, a
 * SmartRefreshLayout and a RecyclerView. A concrete subclass maps the views from the inflated tree
 * and passes them through the protected constructor. Factories without a component forward to
 * deprecated overloads using DataBindingUtil's default component, which in turn reach
 * inflateInternal or the base bind.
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

public abstract class ActivityTksearchBinding extends ViewDataBinding {

    /**
     * Named after the id R.id.MiniRv, so the capital letter is kept.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView MiniRv;
    @NonNull
    public final android.widget.ImageView cleanHisIv;
    @NonNull
    public final android.widget.LinearLayout emptyLl;
    /**
     * flowlayoutHot comes from slot 9 and flowlayoutType from slot 8. Because the two share a
     * type, swapping the slots would still compile but would bind the wrong view.
     */
    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout flowlayoutHot;
    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout flowlayoutType;
    @NonNull
    public final android.widget.LinearLayout historyLl;
    @NonNull
    public final android.widget.ImageView ibtClose;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView searchCleanIv;
    @NonNull
    public final android.widget.EditText searchET;
    @NonNull
    public final android.widget.ImageView searchIv;
    @NonNull
    public final android.widget.LinearLayout titleRl;

    /**
     * Parameters come in field order, sorted by name with uppercase first, which differs from slot
     * order; for example, MiniRv is slot 11 yet comes first.
     */
    protected ActivityTksearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView MiniRv
        , android.widget.ImageView cleanHisIv
        , android.widget.LinearLayout emptyLl
        , com.zhy.view.flowlayout.TagFlowLayout flowlayoutHot
        , com.zhy.view.flowlayout.TagFlowLayout flowlayoutType
        , android.widget.LinearLayout historyLl
        , android.widget.ImageView ibtClose
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.ImageView searchCleanIv
        , android.widget.EditText searchET
        , android.widget.ImageView searchIv
        , android.widget.LinearLayout titleRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MiniRv = MiniRv;
        this.cleanHisIv = cleanHisIv;
        this.emptyLl = emptyLl;
        this.flowlayoutHot = flowlayoutHot;
        this.flowlayoutType = flowlayoutType;
        this.historyLl = historyLl;
        this.ibtClose = ibtClose;
        this.refreshLayout = refreshLayout;
        this.searchCleanIv = searchCleanIv;
        this.searchET = searchET;
        this.searchIv = searchIv;
        this.titleRl = titleRl;
    }
    @NonNull
    public static ActivityTksearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTksearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Names R.layout.activity_tksearch so the tree matches the subclass's slots.
        return ViewDataBinding.<ActivityTksearchBinding>inflateInternal(inflater, R.layout.activity_tksearch, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTksearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTksearchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ActivityTksearchBinding>inflateInternal(inflater, R.layout.activity_tksearch, null, false, component);
    }
    @NonNull
    public static ActivityTksearchBinding bind(@NonNull View view) {
        // For a view already inflated from activity_tksearch, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTksearchBinding bind(@NonNull View view, Object component) {
        // The cast assumes the base bind returns a binding for the search layout id.
        return (ActivityTksearchBinding)bind(component, view, R.layout.activity_tksearch);
    }
}
