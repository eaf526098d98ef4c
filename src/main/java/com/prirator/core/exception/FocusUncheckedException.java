/*
 * Unchecked counterpart of the checked family. It extends RuntimeException directly and repeats
 * the same scheme: message keys and optional values go through MessageUtils.getExceptionValue, and
 * an OssErrors payload is optional. Because it is unchecked, it can be thrown without appearing in
 * throws clauses.
 */
package com.prirator.core.exception;

import com.prirator.core.utils.MessageUtils;
import com.prirator.core.validate.OssErrors;

public class FocusUncheckedException extends RuntimeException {

    private static final long serialVersionUID = -8851394170984899269L;
    /**
     * Set only by constructors that take OssErrors, and otherwise null.
     */
    private OssErrors errors;

    /**
     * Uses the same default key as the checked hierarchy's no-argument constructor.
     */
    public FocusUncheckedException() {
        super(MessageUtils.getExceptionValue("default.exception.message"));
    }

    public FocusUncheckedException(String messageKey) {
        super(MessageUtils.getExceptionValue(messageKey));
    }

    public FocusUncheckedException(String messageKey, String... values) {
        super(MessageUtils.getExceptionValue(messageKey, values));
    }

    /**
     * Throwable(Throwable) makes the message the cause's toString, or null for a null cause, and
     * no key is looked up.
     */
    public FocusUncheckedException(Throwable cause) {
        super(cause);
    }

    public FocusUncheckedException(OssErrors errors) {
        super(MessageUtils.getExceptionValue("default.exception.message"));
        this.errors = errors;
    }

    public FocusUncheckedException(String messageKey, Throwable cause) {
        super(MessageUtils.getExceptionValue(messageKey), cause);
    }

    public FocusUncheckedException(String messageKey, Throwable cause, String... values) {
        super(MessageUtils.getExceptionValue(messageKey, values), cause);
    }

    public FocusUncheckedException(String messageKey, OssErrors errors) {
        super(MessageUtils.getExceptionValue(messageKey));
        this.errors = errors;
    }

    public FocusUncheckedException(String messageKey, OssErrors errors, String... values) {
        super(MessageUtils.getExceptionValue(messageKey, values));
        this.errors = errors;
    }

    public FocusUncheckedException(Throwable cause, OssErrors errors) {
        super(cause);
        this.errors = errors;
    }

    public FocusUncheckedException(String messageKey, Throwable cause, OssErrors errors) {
        super(MessageUtils.getExceptionValue(messageKey), cause);
        this.errors = errors;
    }
    
    public FocusUncheckedException(String messageKey, Throwable cause, OssErrors errors, String... values) {
        super(MessageUtils.getExceptionValue(messageKey, values), cause);
        this.errors = errors;
    }

    public OssErrors getErrors() {
        return errors;
    }

    /**
     * Returns false when no OssErrors was given, and otherwise delegates to its hasErrors.
     */
    public boolean hasErrors() {
        return null != errors && errors.hasErrors();
    }

}
