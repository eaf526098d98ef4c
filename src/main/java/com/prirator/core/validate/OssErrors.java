/*
 * Implementations record failures through rejectValue; callers test hasErrors and then read
 * getFieldErrors for each failing field and its messages.
 */
package com.prirator.core.validate;

import java.util.List;

/**
 * Errors filed per field by OssValidator.
 */
public interface OssErrors {

    boolean hasErrors();

    void rejectValue(String field, String errorCode, String defaultMessage);

    /**
     * The filed errors, in the order they were filed. The list is the holder's own, so errors added
     * to it are filed too.
     */
    List<FieldError> getFieldErrors();

}
