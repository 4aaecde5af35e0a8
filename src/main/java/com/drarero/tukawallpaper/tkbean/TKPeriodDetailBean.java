/*
 * Holds a code and a nested data object whose period_list is one period, not an array. Until set,
 * data and period_list are null, so check both before reading the images.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * One period with its images; period_list is a single object here.
 */
public class TKPeriodDetailBean {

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
         * A single PeriodListBean, not a list.
         */
        private PeriodListBean period_list;

        public PeriodListBean getPeriod_list() {
            return period_list;
        }

        public void setPeriod_list(PeriodListBean period_list) {
            this.period_list = period_list;
        }

        public static class PeriodListBean {

            /**
             * Both name fields are kept exactly as given, with no formatting applied here.
             */
            private String period_name;
            private String period_f_name;
            /**
             * Same element type as TKImgListByTypeBean.data, so the same item handling covers both
             * replies.
             */
            private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> img_list;

            public String getPeriod_name() {
                return period_name;
            }

            public void setPeriod_name(String period_name) {
                this.period_name = period_name;
            }

            public String getPeriod_f_name() {
                return period_f_name;
            }

            public void setPeriod_f_name(String period_f_name) {
                this.period_f_name = period_f_name;
            }

            public ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> getImg_list() {
                return img_list;
            }

            public void setImg_list(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> img_list) {
                this.img_list = img_list;
            }
        }
    }
}
