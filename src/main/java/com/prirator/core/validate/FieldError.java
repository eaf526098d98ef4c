/*
 * Records one validation failure: the field name, the error code, the message that code resolves
 * to in the validation messages, and the rejected value. Both the code and the rejected value are
 * resolved through MessageUtils.getValidatorValue, so MessageUtils must be initialised first.
 * Equality and hash use the field name only, so a set keeps at most one error per field.
 */
package com.prirator.core.validate;

import com.prirator.core.Assert;
import com.prirator.core.utils.MessageUtils;
import com.prirator.core.utils.StringUtils;

/**
 * 字段错误封装该类主要包括字段名称和字段错误信息两部分
 *
 */
public class FieldError {

    /**
     * 错误字段对应的值，如果传入的是所判断key则记录该key真实值
     */
    private String       rejectedValue;

    /**
     * 错误信息
     */
    private String       defaultMessage;

    /**
     * 对应的页面中的名称
     */
    private final String field;

    private final String errCode;

    public FieldError(String field, String rejectedValue, String defaultMessageCode){

        Assert.notEmpty(field, "field must not be null", false);
        Assert.notEmpty(defaultMessageCode, "defaultMessage must not be null", false);

        this.errCode = defaultMessageCode;

        this.field = field;

        // The rejected value is first tried as a message key; a null or empty value leaves
        // rejectedValue null.
        if (StringUtils.isNotEmpty(rejectedValue)) {
            this.rejectedValue = getMessage(rejectedValue);
        }

        // 配置文件中不存在对应的键时，保留传入的原值
        if (StringUtils.isNotEmpty(rejectedValue) && StringUtils.isEmpty(this.rejectedValue)) {
            this.rejectedValue = rejectedValue;
        }

        // A code with no message resolves to "" after a logged warning.
        this.defaultMessage = getMessage(defaultMessageCode);

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldError)) {
            return false;
        }
        FieldError otherError = (FieldError) other;
        return (getField().equals(otherError.getField()));
    }

    @Override
    public int hashCode() {
        return getField().hashCode();
    }

    public String getField() {
        return field;
    }

    public String getRejectedValue() {
        return rejectedValue;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    private String getMessage(String error) {
        if (StringUtils.isEmpty(error)) {
            return "";
        }
        return MessageUtils.getValidatorValue(error);
    }

    /**
     * @return the errCode
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * @param rejectedValue
     *            the rejectedValue to set
     */
    public void setRejectedValue(String rejectedValue) {
        // Stores the value as given, with no message lookup.
        this.rejectedValue = rejectedValue;
    }
}
