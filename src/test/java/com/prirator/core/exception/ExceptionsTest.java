/*
 * Checks that the Focus exceptions and LdapException build their message from an exception-text
 * key filled with the given values, and use the default text when no key is given. It also checks
 * how stack traces are rendered as text.
 */
package com.prirator.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirator.core.TestSupport;
import com.prirator.core.service.exception.LdapException;
import com.prirator.core.utils.ExceptionUtils;

import org.junit.Before;
import org.junit.Test;

public class ExceptionsTest {

    @Before
    public void setUp() throws Exception {
        // These exception texts replace the shipped ones; each %k takes the next value, so "ann"
        // and "it" give "User ann of it not found".
        TestSupport.initMessages(TestSupport.text("default.exception.message=Something failed\n"
                + "user.missing=User %k of %k not found"));
    }

    @Test
    public void messageIsTextOfKeyWithValues() {
        Exception[] withKey = { new FocusCheckedException("user.missing", "ann", "it"),
                new FocusRollbackCheckedException("user.missing", "ann", "it"),
                new FocusUncheckedException("user.missing", "ann", "it"),
                new LdapException("user.missing", new IllegalStateException(), "ann", "it") };
        for (Exception e : withKey) {
            assertEquals("User ann of it not found", e.getMessage());
        }
        Exception[] withoutKey = { new FocusCheckedException(), new FocusRollbackCheckedException(),
                new FocusUncheckedException(), new LdapException() };
        for (Exception e : withoutKey) {
            assertEquals("Something failed", e.getMessage());
        }
    }

    @Test
    public void stackTraceInfo() {
        Exception e = new IllegalStateException("boom");
        String info = ExceptionUtils.getExceptionStackTraceInfo(e);
        // Expected form: the exception's toString, then each frame on its own line.
        assertTrue(info.startsWith("java.lang.IllegalStateException: boom\n" + e.getStackTrace()[0] + "\n"));
        assertNull(ExceptionUtils.getExceptionStackTraceInfo(null));
        // With no frames the result is empty, not even the exception line.
        e.setStackTrace(new StackTraceElement[0]);
        assertEquals("", ExceptionUtils.getExceptionStackTraceInfo(e));
    }

}
