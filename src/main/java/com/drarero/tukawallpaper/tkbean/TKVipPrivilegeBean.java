/*
 * Holds a code, a message and a plain list of strings, one per privilege. Until set, data is null.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * VIP privilege texts.
 */
public class TKVipPrivilegeBean {

    private int error_code;
    private String message;
    /**
     * Elements are display strings, not objects.
     */
    private ArrayList<String> data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
