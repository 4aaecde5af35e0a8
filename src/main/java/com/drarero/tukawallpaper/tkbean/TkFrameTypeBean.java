package com.drarero.tukawallpaper.tkbean;

/**
 * One frame type tile: type 0-4 and whether it is selected.
 */
public class TkFrameTypeBean {

    private int type;
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
