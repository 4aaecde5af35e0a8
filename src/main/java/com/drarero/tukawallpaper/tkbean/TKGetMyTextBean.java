package com.drarero.tukawallpaper.tkbean;

/**
 * Reply whose data is the user's own calendar text.
 */
public class TKGetMyTextBean {

    private int error_code;
    private String data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
