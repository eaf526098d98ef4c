/*
 * Drives OssValidator in three modes. Entity mode pairs each dotted member path of an object with
 * one type. Binding mode checks named values against every type. Index mode gives each name its
 * own types by position. Each error is checked for field, order and message, and in entity mode
 * the message is the field text followed by the validator text.
 */
package com.prirator.core.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirator.core.TestSupport;
import com.prirator.core.annotation.Display;
import com.prirator.core.exception.FocusCheckedException;
import com.prirator.core.exception.FocusUncheckedException;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OssValidatorTest {

    public static class User {
        @Display("user.name")
        private String name;
        private Contact contact = new Contact();

        public String getName() {
            return name;
        }

        public Contact getContact() {
            return contact;
        }
    }

    public static class Contact {
        @Display("contact.email")
        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    private static User user(String name, String email) {
        User user = new User();
        // The private fields are set directly, which Java allows within the same top-level class.
        user.name = name;
        user.contact.email = email;
        return user;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.initMessages();
    }

    @Test
    public void entityModeFilesErrorsUnderMemberPaths() {
        List<FieldError> errors = OssValidator.validateOne2One(user("", "not-an-email"), "name,contact.email",
                "NOT_EMPTY,EMAIL").getFieldErrors();
        assertEquals(2, errors.size());
        assertEquals("name", errors.get(0).getField());
        // This error carries the fixed code "invalid" and the text "invalid value", while the
        // readable message is the field text "Name" plus " must not be empty".
        assertEquals("invalid", errors.get(0).getErrCode());
        assertEquals("invalid value", errors.get(0).getDefaultMessage());
        assertEquals("Name must not be empty", errors.get(0).getRejectedValue());
        assertEquals("contact.email", errors.get(1).getField());
        assertEquals("E-mail is not a valid e-mail address", errors.get(1).getRejectedValue());
    }

    @Test
    public void entityModeGoodValuesPassAndEmailIsLowerCased() {
        User user = user("Ann", "Ann@Example.COM");
        assertFalse(OssValidator.validateOne2One(user, "name,contact.email", "NOT_EMPTY,EMAIL").hasErrors());
        // Validation writes the lower-cased address back into the entity.
        assertEquals("ann@example.com", user.getContact().getEmail());
    }

    @Test(expected = IllegalArgumentException.class)
    public void entityModeUnequalCountsThrow() {
        // Two member paths against one type throw instead of reusing that type.
        OssValidator.validateOne2One(user("Ann", null), "name,contact.email", "NOT_EMPTY");
    }

    @Test
    public void bindingModeChecksEveryMemberAgainstEveryType() {
        List<FieldError> errors = OssValidator.validate("amount", new String[] { "12", "-3", "" },
                "NOT_EMPTY,NOT_MINUS_INTEGER").getFieldErrors();
        assertEquals(2, errors.size());
        assertEquals("amount", errors.get(0).getField());
        assertEquals(" is not an integer of zero or more", errors.get(0).getRejectedValue());
        assertEquals("amount", errors.get(1).getField());
        assertEquals(" must not be empty", errors.get(1).getRejectedValue());

        // Names are split on commas and trimmed, so " second" is filed as "second", and each value
        // is paired with the name at its position.
        errors = OssValidator.validate("first, second", new String[] { "1", "x" }, "INTEGER").getFieldErrors();
        assertEquals(1, errors.size());
        assertEquals("second", errors.get(0).getField());
    }

    @Test(expected = IllegalArgumentException.class)
    public void bindingModeMismatchedNamesThrow() {
        // Two names for three values throw.
        OssValidator.validate("first,second", new String[] { "1", "2", "3" }, "INTEGER");
    }

    @Test
    public void indexModeChecksEachMemberAgainstItsTypes() {
        // "1;1,2" splits on ";" into one group per name, and its numbers pick types counting from
        // 1. first runs NOT_EMPTY only; second runs NOT_EMPTY and EMAIL, so only second's EMAIL
        // check fails.
        List<FieldError> errors = OssValidator.validate("first,second", new String[] { "bad", "bad" }, "1;1,2",
                "NOT_EMPTY,EMAIL").getFieldErrors();
        assertEquals(1, errors.size());
        assertEquals("second", errors.get(0).getField());
        assertEquals(" is not a valid e-mail address", errors.get(0).getRejectedValue());
    }

    @Test
    public void indexModeAllAndAllExceptGroupsRunTheirTypes() {
        // Per the test name, 0 selects every type and -1:1 every type but the first; "x" fails
        // EMAIL and INTEGER, and "y" fails the same two, giving four errors.
        List<FieldError> errors = OssValidator.validate("first,second", new String[] { "x", "y" }, "0;-1:1",
                "NOT_EMPTY,EMAIL,INTEGER").getFieldErrors();
        assertEquals(4, errors.size());
        assertEquals("first", errors.get(0).getField());
        assertEquals(" is not a valid e-mail address", errors.get(0).getRejectedValue());
        assertEquals("second", errors.get(3).getField());
        assertEquals(" is not an integer", errors.get(3).getRejectedValue());
    }

    @Test
    public void bindingShortcutWithOneValueChecksTheValue() {
        // With one value, the shortcut files its error under the given name.
        List<FieldError> errors = OssValidator.validateIsEmail("mail", "bad").getFieldErrors();
        assertEquals(1, errors.size());
        assertEquals("mail", errors.get(0).getField());
    }

    @Test
    public void exceptionReportsErrorsItHolds() {
        OssErrors bad = OssValidator.validate("mail", new String[] { "bad" }, "EMAIL");
        OssErrors good = OssValidator.validate("mail", new String[] { "a@b.com" }, "EMAIL");
        assertTrue(new FocusCheckedException(bad).hasErrors());
        assertTrue(new FocusUncheckedException("default.exception.message", bad).hasErrors());
        assertFalse(new FocusCheckedException(good).hasErrors());
        // A null errors holder reports no errors rather than throwing.
        assertFalse(new FocusUncheckedException((OssErrors) null).hasErrors());
    }

}
