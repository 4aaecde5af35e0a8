/*
 * Posted 700 ms after a refused oval pick; it reselects the rectangle button through the activity
 * binding.
 */
package com.drarero.tukawallpaper.ui.detail;

/** 回复复选按钮为原来的状态 */
class OvalRevertRunnable implements Runnable {
  final MakePixelActivity activity;

  OvalRevertRunnable(MakePixelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.mBinding.rectRB.setChecked(true);
  }
}
