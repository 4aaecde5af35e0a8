/*
 * Fills in the title bar of activity_tksetting with the title 设置 and a close button that finishes
 * the activity. The base activity inflates the layout from getLayoutId and hands back its binding.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.os.Bundle;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityTksettingBinding;
import com.drarero.tukawallpaper.utill.StatusBarUtil;

/**
 * Settings screen opened from the Mine tab: its title bar, which closes it.
 */
public class TKSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tksetting;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        // The cast only holds while getLayoutId returns activity_tksetting, whose generated
        // binding class is this one.
        ActivityTksettingBinding mBinding = (ActivityTksettingBinding) getDataBinding();
        mBinding.titleBar.setTitle("设置");
        mBinding.titleBar.ibtClose.setOnClickListener(view -> finish());
    }
}
