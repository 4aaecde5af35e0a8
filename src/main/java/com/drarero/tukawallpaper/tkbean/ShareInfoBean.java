/*
 * Plain holder with no message field, only a code and the invite data. Until set, data is null and
 * every DataBean field is null.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Invite page reply: own invite code, invite counts and the two rule texts.
 */
public class ShareInfoBean {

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
         * The same key, yq_code, is what TKReqest.toLogin posts when a new user enters an invite
         * code.
         */
        private String yq_code;
        /**
         * Held as a string, not a number; a null or non-numeric value makes Integer.parseInt
         * throw, so check before doing arithmetic with it.
         */
        private String need_count;
        /**
         * Also a string, with the same parsing caveat as need_count.
         */
        private String count;
        /**
         * The two texts are separate fields, and nothing here orders them.
         */
        private String free_two_text;
        private String free_one_text;

        public String getYq_code() {
            return yq_code;
        }

        public void setYq_code(String yq_code) {
            this.yq_code = yq_code;
        }

        public String getNeed_count() {
            return need_count;
        }

        public void setNeed_count(String need_count) {
            this.need_count = need_count;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFree_two_text() {
            return free_two_text;
        }

        public void setFree_two_text(String free_two_text) {
            this.free_two_text = free_two_text;
        }

        public String getFree_one_text() {
            return free_one_text;
        }

        public void setFree_one_text(String free_one_text) {
            this.free_one_text = free_one_text;
        }
    }
}
