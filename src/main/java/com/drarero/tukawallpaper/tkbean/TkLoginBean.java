/*
 * Mirrors the login reply: a status code and message at the top level, and a nested DataBean with
 * the session token, profile fields and VIP state. The snake_case fields and accessors must match
 * the reply's keys, because a mapper pairs them by property name, so renaming one silently leaves
 * it unfilled.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Login / user info reply. vip_expiration_time is in epoch seconds.
 */
public class TkLoginBean {

    /**
     * This is a primitive, so a reply without this key leaves it 0 rather than null.
     */
    private int error_code;
    private String message;
    /**
     * This stays null when the reply carries no data object, so check it before reading any nested
     * field.
     */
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
         * This is null when the key is absent, as is every String field in this class.
         */
        private String token;
        private String user_id;
        private String nick_name;
        private String head_url;
        private String mobile;
        private String email;
        /**
         * This is an int, so it is 0 when the key is absent, unlike the VIP fields below, which
         * stay null.
         */
        private int vip;
        /**
         * The value is kept as text, so any date arithmetic needs a numeric parse first;
         * Long.parseLong on a null or empty value throws NumberFormatException.
         */
        private String vip_expiration_time;
        private String vip_type;
        private String vip_buy_time;
        private String vip_name;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getVip_expiration_time() {
            return vip_expiration_time;
        }

        public void setVip_expiration_time(String vip_expiration_time) {
            this.vip_expiration_time = vip_expiration_time;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getVip_buy_time() {
            return vip_buy_time;
        }

        public void setVip_buy_time(String vip_buy_time) {
            this.vip_buy_time = vip_buy_time;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }
    }
}
