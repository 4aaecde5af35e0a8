/*
 * Checks that LunarCalendarFestivalUtils turns Gregorian dates into lunar month and day names,
 * including leap months, thirtieth days and the 冬 and 腊 month names, and that today's date from
 * DateUtils gives a well-formed name.
 */
package com.drarero.tukawallpaper.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LunarCalendarFestivalUtilsTest {

    private static String lunar(String date) {
        LunarCalendarFestivalUtils calendar = new LunarCalendarFestivalUtils();
        calendar.initLunarCalendarInfo(date);
        // Joins the month name, 月 and the day name, so 2024-09-17 gives 八月 + 月 + 十五, read as 八月十五.
        return calendar.getLunarMonth() + "月" + calendar.getLunarDay();
    }

    @Test
    public void knownDates() {
        assertEquals("正月初一", lunar("2024-02-10"));
        assertEquals("腊月三十", lunar("2024-02-09"));
        assertEquals("正月二十", lunar("2024-02-29"));
        assertEquals("八月十五", lunar("2024-09-17"));
        assertEquals("腊月廿九", lunar("2025-01-28"));
        // 2023 has a leap second month: the day after 二月三十 is 闰二月初一, and the ordinary 三月 begins
        // only on 2023-04-20.
        assertEquals("二月三十", lunar("2023-03-21"));
        assertEquals("闰二月初一", lunar("2023-03-22"));
        assertEquals("三月初一", lunar("2023-04-20"));
        assertEquals("闰四月初一", lunar("2020-05-23"));
        assertEquals("冬月初一", lunar("2000-11-26"));
    }

    @Test
    public void readsTodayFromDateUtils() {
        // Today's value changes from run to run, so only its shape is checked: an optional 闰, a
        // month name and a day from 初 through 三十.
        assertTrue(lunar(DateUtils.getToday("year-")).matches("闰?[正二三四五六七八九十冬腊]月(初|十|廿|二十|三十).?"));
    }
}
