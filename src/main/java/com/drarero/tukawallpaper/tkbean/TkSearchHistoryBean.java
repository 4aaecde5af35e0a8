package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * Search history kept in SPUtils as {"data":[...]}; data is the only property.
 */
public class TkSearchHistoryBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
