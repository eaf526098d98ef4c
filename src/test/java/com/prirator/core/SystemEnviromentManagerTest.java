/*
 * Loads a short settings text through TestSupport and checks the string, boolean and int getters,
 * the values they give for missing keys with and without defaults, and the failure cases.
 */
package com.prirator.core;

import static com.prirator.core.SystemEnviromentManager.getBooleanEnviromentProperty;
import static com.prirator.core.SystemEnviromentManager.getEnviromentProperty;
import static com.prirator.core.SystemEnviromentManager.getIntEnviromentProperty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class SystemEnviromentManagerTest {

    @Before
    public void setUp() throws Exception {
        // One key=value per line: "cache.on=TRUE" tests the case of booleans, "flag=yes" a word
        // other than true, and "port=eighty" a value that is not a number.
        TestSupport.initSettings("name=core\ncache.on=TRUE\nflag=yes\ncache.size=20\nport=eighty");
    }

    @Test
    public void readsSettingsWithAndWithoutDefaults() {
        assertEquals("core", getEnviromentProperty("name"));
        assertNull(getEnviromentProperty("missing"));
        assertEquals("other", getEnviromentProperty("missing", "other"));

        assertTrue(getBooleanEnviromentProperty("cache.on"));
        // Only the word true, in any case, reads as true, so "yes" is false.
        assertFalse(getBooleanEnviromentProperty("flag"));
        assertFalse(getBooleanEnviromentProperty("missing"));
        assertTrue(getBooleanEnviromentProperty("missing", true));

        assertEquals(20, getIntEnviromentProperty("cache.size"));
        // A missing int reads as 0 without a default and as the default when one is given.
        assertEquals(0, getIntEnviromentProperty("missing"));
        assertEquals(7, getIntEnviromentProperty("missing", 7));
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericIntThrows() {
        // A value that is present but not numeric throws instead of falling back to the default.
        getIntEnviromentProperty("port", 80);
    }

    @Test(expected = IllegalArgumentException.class)
    public void initWithoutResourceThrows() throws Exception {
        new SystemEnviromentManager().afterPropertiesSet();
    }

}
