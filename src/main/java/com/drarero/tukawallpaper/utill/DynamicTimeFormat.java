package com.drarero.tukawallpaper.utill;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fills the "%s" of the given text with a time that is as short as it can be: HH:mm for today,
 * MM-dd HH:mm for this year, yyyy-MM-dd HH:mm before that.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        super("HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            applyPattern("yyyy-MM-dd HH:mm");
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            applyPattern("MM-dd HH:mm");
        } else {
            applyPattern("HH:mm");
        }
        String time = super.format(date, new StringBuffer(), pos).toString();
        return toAppendTo.append(String.format(mFormat, time));
    }
}
