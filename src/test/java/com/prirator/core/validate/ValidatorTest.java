/*
 * Unit checks of Validator's static tests for numbers, e-mail lists, web addresses, postcodes,
 * Chinese text, phone and fax numbers, and presence.
 */
package com.prirator.core.validate;

import static com.prirator.core.validate.Validator.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void numbers() {
        assertTrue(isNumber("-1.5") && isNumber(12) && isFloat("3.25"));
        // A trailing point, exponent form, or non-number object is not a number.
        assertFalse(isNumber("1.") || isNumber("1e5") || isNumber(new Object()));
        assertTrue(isInteger("-3"));
        assertFalse(isInteger("3.0"));
        assertTrue(isNotMinusNumber("2.5") && isNotMinusFloat("0.5") && isNotMinusInteger("7"));
        assertFalse(isNotMinusNumber("-2") || isNotMinusFloat("-0.5") || isNotMinusInteger("-7"));
        // absent values pass the pattern checks
        assertTrue(isNumber(null) && isInteger(""));
    }

    @Test
    public void emails() {
        assertTrue(isEmail("a@b.com,c.d@e-f.cn") && isEmail(null));
        // A list needs every entry to be valid, so a trailing comma, a full-width comma or one bad
        // entry rejects it.
        assertFalse(isEmail("a@b.com,") || isEmail("a@b.com，") || isEmail("a@b.com,bad"));
        assertTrue(isSingleEmail("a@b.com"));
        assertFalse(isSingleEmail("a@b.com,c@d.com") || isSingleEmail("bad"));
    }

    @Test
    public void textForms() {
        assertTrue(isWebsite("http://www.example.com/a/b.html") && isWebsite("https://www.example.com:8080/"));
        assertFalse(isWebsite("not a site"));
        assertTrue(isChinesePostcode("210000") && isChinesePostcode("010010"));
        // Exactly six digits, with a leading zero allowed.
        assertFalse(isChinesePostcode("21000") || isChinesePostcode("2100000"));
        assertTrue(isContainChinese("abc中文"));
        // Unlike the pattern checks, null does not pass here.
        assertFalse(isContainChinese("abc") || isContainChinese(null));
        // Accepted forms: a bare number, area-number, and country-area-number.
        assertTrue(isTelephone("12345678") && isTelephone("025-12345678") && isTelephone("86-025-12345678"));
        assertFalse(isTelephone("12-34") || isTelephone("phone"));
        assertTrue(isFax("86-025-12345678"));
        // A fax needs the country part, so a valid telephone number can fail here.
        assertFalse(isFax("025-12345678"));
    }

    @Test
    public void presence() {
        // isNotNull rejects "" too, but accepts whitespace and zero.
        assertTrue(isNotNull("  ") && isNotNull(0));
        assertFalse(isNotNull(null) || isNotNull(""));
        assertTrue(isNotEmpty(Collections.singletonList(1)) && isNotEmpty(new int[] { 1 }) && isNotEmpty(0));
        // isNotEmpty also counts empty collections, maps and arrays as empty.
        assertFalse(isNotEmpty(null) || isNotEmpty("") || isNotEmpty(Collections.emptyList())
                || isNotEmpty(Collections.emptyMap()) || isNotEmpty(new String[0]));
    }

}
