/*
 * Plain holder of the call's code and message plus a nested data object. Until set, data is null,
 * so getData().getImg_url() throws NullPointerException on an unset reply.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Download reply: the url of the full image.
 */
public class DowloadImgBean {

    private int error_code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a plain string; nothing here checks that it forms a valid url.
         */
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
