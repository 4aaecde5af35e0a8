/*
 * Holds a code, a message and the image array directly under data, with no nested wrapper. Until
 * set, data is null.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * Image list reply (by type, collection, search); data is the image array.
 */
public class TKImgListByTypeBean {

    private int error_code;
    private String message;
    /**
     * Uses HomeDateBean's nested image type, so items from this reply and from a period's img_list
     * share one type.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> data;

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

    public ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> getData() {
        return data;
    }

    public void setData(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> data) {
        this.data = data;
    }
}
