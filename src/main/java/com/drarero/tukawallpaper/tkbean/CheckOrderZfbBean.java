/*
 * Plain holder filled through setters and read through getters. error_code and message describe
 * the call, and data.pay_status describes the order. Until set, error_code is 0 and data is null,
 * so callers must null-check data before reading the status.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Order check reply (WeChat and Alipay). pay_status 1 = paid, 0 = not paid.
 */
public class CheckOrderZfbBean {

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
         * Stays at Java's default 0, which reads as not paid when never set.
         */
        private int pay_status;

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }
}
