/*
 * Holds a code, a message and the tiers directly under data as an array. Until set, data is null,
 * so check it before iterating.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * VIP price tiers.
 */
public class TKVipInfoBean {

    private int error_code;
    private String message;
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The price as a string; parse before comparing or adding, since a null or non-numeric
         * value makes parsing throw.
         */
        private String money;
        private String vip_name;
        private String describe;
        /**
         * The value TKReqest.buyVIPZFB and buyVIPWx post as vip_type, tying the chosen tier to the
         * order.
         */
        private String vip_type;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }
    }
}
