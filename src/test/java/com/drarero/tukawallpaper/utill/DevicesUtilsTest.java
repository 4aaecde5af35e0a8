/*
 * Tests for DevicesUtils login address checks. Phone numbers must be exactly 11 digits, start with
 * 1 and have an accepted second digit. Email addresses need a local part, an @ and a domain with a
 * dot, and no spaces.
 */
package com.drarero.tukawallpaper.utill;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DevicesUtilsTest {

    @Test
    public void loginAddressChecksAcceptOnlyPhonesAndEmails() {
        assertTrue(DevicesUtils.checkingPhoneNumber("13812345678"));
        // A second digit of 9 is accepted, as is 3 on the line above.
        assertTrue(DevicesUtils.checkingPhoneNumber("19900001111"));
        // Ten digits is too short, and twelve on the next line is too long.
        assertFalse(DevicesUtils.checkingPhoneNumber("1381234567"));
        assertFalse(DevicesUtils.checkingPhoneNumber("138123456789"));
        // A second digit of 2 is rejected, and a first digit of 2 on the next line is rejected
        // too.
        assertFalse(DevicesUtils.checkingPhoneNumber("12812345678"));
        assertFalse(DevicesUtils.checkingPhoneNumber("23812345678"));
        // A letter in the last place fails, as does an empty string below.
        assertFalse(DevicesUtils.checkingPhoneNumber("1381234567a"));
        assertFalse(DevicesUtils.checkingPhoneNumber(""));

        assertTrue(DevicesUtils.checkEmail("user@mail.example"));
        // Dots and a plus in the local part and a multi-level domain are all accepted.
        assertTrue(DevicesUtils.checkEmail("first.last+tag@sub.domain.cn"));
        assertFalse(DevicesUtils.checkEmail("user@"));
        assertFalse(DevicesUtils.checkEmail("@mail.example"));
        assertFalse(DevicesUtils.checkEmail("user.mail.example"));
        // A domain without a dot is rejected.
        assertFalse(DevicesUtils.checkEmail("user@mail"));
        assertFalse(DevicesUtils.checkEmail("us er@mail.example"));
        // A phone number is not an email address, so the two checks do not overlap for this input.
        assertFalse(DevicesUtils.checkEmail("13812345678"));
    }
}
