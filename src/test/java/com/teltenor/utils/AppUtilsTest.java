/*
 * Checks AppUtils' formatting and resume-time helpers under Robolectric. Some tests change the
 * JVM-wide default locale or time zone and leave it set. setUp saves both before each test and
 * tearDown restores them, so later tests in the same run see the originals.
 */
package com.teltenor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private Locale defaultLocale;
    private TimeZone defaultTimeZone;

    @Before
    public void setUp() {
        defaultLocale = Locale.getDefault();
        defaultTimeZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
        TimeZone.setDefault(defaultTimeZone);
    }

    @Test
    public void durationIsHoursAndTwoDigitMinutes() {
        // The argument is seconds: 125 × 60 = 7,500 s, which is 2 h 5 min. Minutes are padded to
        // two digits, and zero still prints both parts.
        assertEquals("2h05min", AppUtils.timeConversion(125 * 60));
        assertEquals("0h00min", AppUtils.timeConversion(0));
    }

    @Test
    public void resumePositionIsHoursMinutesSeconds() {
        // 3,723,000 ms is 3,723 s, which is 1 h 2 min 3 s, with each part padded to two digits.
        assertEquals("01:02:03", AppUtils.convertMillisTotTime(3723000L));
    }

    @Test
    public void expiryDateIsDayMonthYearInLocalTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // 2028-01-01 03:00 UTC is still 31 December in New York.
        assertEquals("31-12-2027", AppUtils.epochToIso8601a(1830308400L));
    }

    @Test
    public void epgTimeInUtcIsShownInLocalTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // Berlin is UTC+2 in May, so 18:30 UTC shows as 20:30. The second check goes through an
        // epoch value and back, and must agree.
        assertEquals("20:30", AppUtils.convertToCurrentTimeZone("2024-05-01 18:30:00"));
        assertEquals("20:30", AppUtils.epochToIso8601(AppUtils.convertToEpgString("2024-05-01 18:30:00")));
    }

    @Test
    public void resumeTimeIsKeptPerIdAndClearedWithZero() {
        Context context = ApplicationProvider.getApplicationContext();
        AppUtils.setMoviePlayTime("1001", 45000L, context);
        AppUtils.setMoviePlayTime("1002", 9000L, context);
        assertEquals(45000L, AppUtils.getMoviePlayTime("1001", context));

        // Setting 0 clears only this id. The other id keeps its 9,000 ms.
        AppUtils.setMoviePlayTime("1001", 0, context);
        assertEquals(0L, AppUtils.getMoviePlayTime("1001", context));
        assertEquals(9000L, AppUtils.getMoviePlayTime("1002", context));
    }

    @Test
    public void fileSizeIsMegabytesThatParseInAnyLocale() {
        Locale.setDefault(Locale.GERMANY);
        // 5 × 1,048,576 + 512 × 1,024 bytes is 5.5 MiB. The text must parse with Float.parseFloat
        // even under a German locale, where the default decimal separator is a comma.
        assertEquals(5.5f, Float.parseFloat(AppUtils.getFileSize(5L * 1024 * 1024 + 512 * 1024)), 0.001f);
    }

    @Test
    public void wifiMacAddressIsSixHexPairs() {
        // Six pairs of upper-case hex digits joined by colons.
        assertTrue(AppUtils.getWifiMacAddress().matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }
}
