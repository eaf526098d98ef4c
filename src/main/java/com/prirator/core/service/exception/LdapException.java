/*
 * Unchecked exception for LDAP failures that adds no behaviour of its own: each constructor hands
 * its message key, cause, OssErrors and placeholder values unchanged to the matching
 * FocusUncheckedException constructor.
 */
package com.prirator.core.service.exception;

import com.prirator.core.exception.FocusUncheckedException;
import com.prirator.core.validate.OssErrors;

/**
 * ldap使用中抛出的错误
 * 
 */
public class LdapException extends FocusUncheckedException {

    private static final long serialVersionUID = 5740603405573865937L;

    public LdapException() {
    }

    public LdapException(String messageKey) {
        super(messageKey);
    }

    public LdapException(Throwable cause) {
        super(cause);
    }

    public LdapException(OssErrors errors) {
        super(errors);
    }

    public LdapException(String messageKey, Throwable cause) {
        super(messageKey, cause);
    }

    public LdapException(String messageKey, OssErrors errors) {
        super(messageKey, errors);
    }

    public LdapException(Throwable cause, OssErrors errors) {
        super(cause, errors);
    }

    public LdapException(String messageKey, Throwable cause, OssErrors errors) {
        super(messageKey, cause, errors);
    }

    public LdapException(String messageKey, OssErrors errors, String... values) {
        super(messageKey, errors, values);
    }

    /**
     * A call with only a key binds to the single-argument constructor, because Java prefers a
     * non-varargs overload; this one is chosen once at least one value follows the key.
     */
    public LdapException(String messageKey, String... values) {
        super(messageKey, values);
    }

    public LdapException(String messageKey, Throwable cause, OssErrors errors, String... values) {
        super(messageKey, cause, errors, values);
    }

    public LdapException(String messageKey, Throwable cause, String... values) {
        super(messageKey, cause, values);
    }

}
