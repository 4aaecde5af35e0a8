package com.drarero.tukawallpaper.utill;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date texts and conversions of millisecond stamps (given as strings) for display.
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * "year": yyyyMMdd, one value per day (the update dialog compares it with the stored day);
     * "year-": yyyy-MM-dd, the form LunarCalendarFestivalUtils reads; "year_month_day": yyyy年MM月dd日.
     */
    public static String getToday(String key) {
        String pattern;
        switch (key) {
            case "year":
                pattern = "yyyyMMdd";
                break;
            case "year_month_day":
                pattern = "yyyy年MM月dd日";
                break;
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getWeekOfDate() {
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String stampToDateDay(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(stringToDate(millis));
    }

    public static Date stringToDate(String millis) {
        return new Date(Long.parseLong(millis));
    }

    /**
     * 刚刚 / N分钟前 / N小时前 within a day, 昨天, N天前 within a month, else yyyy-MM-dd.
     */
    public static String getWordTime(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 2 * day) {
            return "昨天";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
