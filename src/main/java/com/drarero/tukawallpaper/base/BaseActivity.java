/*
 * Lets each subclass activity supply only a layout id and an init hook, and keeps the binding that
 * setContentView returns. getDataBinding hands it back typed as ViewDataBinding, so callers cast
 * it to their layout's own binding class.
 */
package com.drarero.tukawallpaper.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * getLayoutId runs before the content view is set; onInit runs once the binding exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ViewDataBinding dataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        onInit(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void onInit(Bundle savedInstanceState);

    /**
     * Returns null if called before onCreate has set the content view.
     */
    protected ViewDataBinding getDataBinding() {
        return dataBinding;
    }
}
