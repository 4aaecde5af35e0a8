/*
 * Two fields with Java defaults: error_code 0 and message null until set.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Reply carrying only a code and a message.
 */
public class TkEmptyBean {

    private int error_code;
    private String message;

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
}
