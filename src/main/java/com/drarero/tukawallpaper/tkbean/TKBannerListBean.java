/*
 * Holds a code and a nested list of banners. Until set, data and banner_list are both null, so
 * check them before iterating; an empty list means no banners to show.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * Banner list reply; a banner opens its period by period_id.
 */
public class TKBannerListBean {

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
         * A concrete ArrayList, so callers can index it directly.
         */
        private ArrayList<BannerListBean> banner_list;

        public ArrayList<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(ArrayList<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public static class BannerListBean {

            /**
             * Image address held as a plain string.
             */
            private String banner_img;
            /**
             * A string id matching the period_id form value TKReqest.getPeriodDetail posts to load
             * that period.
             */
            private String period_id;

            public String getBanner_img() {
                return banner_img;
            }

            public void setBanner_img(String banner_img) {
                this.banner_img = banner_img;
            }

            public String getPeriod_id() {
                return period_id;
            }

            public void setPeriod_id(String period_id) {
                this.period_id = period_id;
            }
        }
    }
}
