/*
 * Tests for DateUtils day formatting and relative time words, run with the default time zone
 * pinned to Asia/Shanghai so that calendar days come out the same on any machine. The setup saves
 * the machine's zone and the teardown restores it.
 */
package com.drarero.tukawallpaper.utill;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class DateUtilsTest {

    /**
     * Milliseconds in one day, used to build timestamps a whole number of days in the past.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private TimeZone saved;

    @Before
    public void setUp() {
        // Saving the machine's zone lets tearDown restore it, so other tests see the original
        // default.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void vipExpiryFromSeconds() {
        // 2025-01-01 00:00 in China, as the server's seconds with "000" appended.
        assertEquals("2025-01-01", DateUtils.stampToDateDay("1735660800" + "000"));
    }

    @Test
    public void periodSendTimeWords() {
        long now = System.currentTimeMillis();
        // Two hours plus one second ago, given as a string of milliseconds, reads as "2 hours
        // ago". The extra second keeps the value clear of the boundary.
        assertEquals("2小时前", DateUtils.getWordTime(DateUtils.stringToDate(now - 2 * 60 * 60 * 1000L - 1000 + "")));
        assertEquals("3天前", DateUtils.getWordTime(new Date(now - 3 * DAY - 1000)));
        // Forty days back is old enough that no relative word is used; the result equals the plain
        // formatted day.
        long old = now - 40 * DAY;
        assertEquals(DateUtils.stampToDateDay(old + ""), DateUtils.getWordTime(new Date(old)));
    }
}
