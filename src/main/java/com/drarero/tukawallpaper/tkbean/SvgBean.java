/*
 * Holds a list of strings under the name svgList, with one getter and one setter.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

public class SvgBean {

    private ArrayList<String> svgList;

    public ArrayList<String> getSvgList() {
        return svgList;
    }

    public void setSvgList(ArrayList<String> svgList) {
        this.svgList = svgList;
    }
}
