/*
 * Exercises the validator, field, info and exception lookups after the shared setup: filling
 * values into a text, the text each check ships with, and the empty result for unknown keys.
 */
package com.prirator.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.prirator.core.TestSupport;

import org.junit.Before;
import org.junit.Test;

public class MessageUtilsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.initMessages();
    }

    @Test
    public void looksUpTextsAndFillsValues() {
        assertEquals(" is not a valid e-mail address", MessageUtils.getValidatorValue("DEFAULT_ERROR_ISEMAIL"));
        assertEquals("Name", MessageUtils.getFieldValue("user.name"));
        assertEquals("Hello Ann, you have 3 new messages", MessageUtils.getInfoValue("greeting", "Ann", "3"));
    }

    @Test
    public void shipsTextForEveryCheck() {
        for (String type : new String[] { "NUMBER", "INTEGER", "FLOAT", "NOT_MINUS_NUMBER", "NOT_MINUS_INTEGER",
                "NOT_MINUS_FLOAT", "EMAIL", "SINGLE_EMAIL", "WEBSITE", "CONTAIN_CHINESE", "CHINESE_POSTCODE",
                "NOT_NULL", "NOT_EMPTY", "TELEPHONE", "FAX" }) {
            // Every validation type needs a DEFAULT_ERROR_IS text; the type is the assertion
            // message, so a failure names the one that is missing.
            assertNotEquals(type, "", MessageUtils.getValidatorValue("DEFAULT_ERROR_IS" + type));
        }
        assertNotEquals("", MessageUtils.getValidatorValue("invalid"));
        assertNotEquals("", MessageUtils.getExceptionValue("default.exception.message"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void tooFewValuesThrow() {
        // "greeting" has two %k, so one value is too few and throws.
        MessageUtils.getInfoValue("greeting", "Ann");
    }

    @Test
    public void missingKeyGivesEmptyText() {
        assertEquals("", MessageUtils.getExceptionValue("no.such.key"));
        // An unknown key yields "" even with too few values, so the count check applies only to
        // texts that exist.
        assertEquals("", MessageUtils.getInfoValue("no.such.key", "Ann"));
    }

}
