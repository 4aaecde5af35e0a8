/*
 * Plain holder of a code and a nested data object with one text field. Until set, data is null, so
 * reading the text needs a null check first.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * About page reply.
 */
public class TKAboutBean {

    private int error_code;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Read as one string.
         */
        private String about_tk_text;

        public String getAbout_tk_text() {
            return about_tk_text;
        }

        public void setAbout_tk_text(String about_tk_text) {
            this.about_tk_text = about_tk_text;
        }
    }
}
