/*
 * Gives subclass fragments a data-binding view and two hooks. onCreateView inflates the layout
 * from getLayoutId and keeps the binding. onViewCreated calls onInit. onResume calls lazyInitData
 * only the first time, guarded by a flag that belongs to the fragment instance rather than to its
 * view.
 */
package com.drarero.tukawallpaper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * onInit runs each time the view is created; lazyInitData runs once, when the fragment is first
 * resumed (shown).
 */
public abstract class BaseFragment extends Fragment {

    private ViewDataBinding dataBinding;
    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives on the fragment, not the view. A view rebuilt on the same instance, for
        // example after a back-stack return, reruns onInit but not lazyInitData.
        if (!isDataLoaded) {
            isDataLoaded = true;
            lazyInitData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void onInit(Bundle savedInstanceState);

    protected abstract void lazyInitData();

    protected ViewDataBinding getDataBinding() {
        return dataBinding;
    }
}
