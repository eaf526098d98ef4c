/*
 * Collects field errors in the order they are filed; hasErrors only asks whether any were filed,
 * and getFieldErrors hands out that same list.
 */
package com.prirator.core.validate;

import java.util.ArrayList;
import java.util.List;

/**
 * OssErrors kept in a list. objectName and target are the entity's class name and the entity, or
 * null in binding mode.
 */
public class OssCoreErrors implements OssErrors {

    private final String objectName;

    private final Object target;

    /**
     * No method here removes entries, so one instance gathers the errors of every check it is
     * passed to.
     */
    private final List<FieldError> fieldErrors = new ArrayList<FieldError>();

    public OssCoreErrors(String objectName, Object target) {
        this.objectName = objectName;
        this.target = target;
    }

    @Override
    public boolean hasErrors() {
        return !fieldErrors.isEmpty();
    }

    /**
     * The message stays readable through getRejectedValue, and errorCode's validator text becomes
     * the FieldError's default message.
     */
    @Override
    public void rejectValue(String field, String errorCode, String defaultMessage) {
        fieldErrors.add(new FieldError(field, defaultMessage, errorCode));
    }

    @Override
    public List<FieldError> getFieldErrors() {
        return fieldErrors;
    }

}
