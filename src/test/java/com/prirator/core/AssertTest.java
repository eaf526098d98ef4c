/*
 * Loads the message texts, then checks that Assert.notNull and Assert.notEmpty let present values
 * through and throw IllegalArgumentException with the text looked up for the key.
 */
package com.prirator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class AssertTest {

    /**
     * A key into the shipped exception texts, and TEXT is what it resolves to, so changing that
     * entry breaks these tests.
     */
    private static final String KEY = "members cannot null";

    private static final String TEXT = "the members must not be empty";

    @Before
    public void setUp() throws Exception {
        TestSupport.initMessages();
    }

    @Test
    public void notNullThrowsWithLookedUpText() {
        Assert.notNull("x", KEY);
        try {
            Assert.notNull(null, KEY);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(TEXT, e.getMessage());
        }
        try {
            // Without a key the message falls back to a generic text starting with "[Assertion
            // failed]".
            Assert.notNull(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("[Assertion failed]"));
        }
    }

    @Test
    public void notEmptyRejectsEmptyValues() {
        Assert.notEmpty("x", KEY);
        Assert.notEmpty(new int[] { 1 }, KEY);
        Assert.notEmpty(Collections.singletonList(1), KEY);
        // Zero is not empty; only null, "", and empty arrays, collections and maps are rejected
        // below.
        Assert.notEmpty(0, KEY);
        for (Object empty : new Object[] { null, "", new String[0], new ArrayList<String>(), new HashMap<String, String>() }) {
            try {
                Assert.notEmpty(empty, KEY);
                fail(String.valueOf(empty));
            } catch (IllegalArgumentException e) {
                assertEquals(TEXT, e.getMessage());
            }
        }
    }

}
