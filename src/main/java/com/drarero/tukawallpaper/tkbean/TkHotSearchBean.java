/*
 * Holds a hot search reply as a list of entries that each carry one keywords string; the getters
 * and setters let a JSON mapper fill both levels by property name.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.List;

/**
 * Hot search keywords.
 */
public class TkHotSearchBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
