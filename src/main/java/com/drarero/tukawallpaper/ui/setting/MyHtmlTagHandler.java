/*
 * An Html.TagHandler that appends a newline at each closing br tag and ignores every other tag.
 */
package com.drarero.tukawallpaper.ui.setting;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class MyHtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if (tag.equalsIgnoreCase("br")) {

            // 解析br标签
            if (!opening) {// 结束标签
                output.append("\n"); // 换行
            }
        }

    }
}
