/*
 * Public checked exception that forwards each constructor to AbstractCheckedException, so message
 * keys, values and the OssErrors payload behave as they do there.
 */
package com.prirator.core.exception;

import com.prirator.core.validate.OssErrors;

public class FocusCheckedException extends AbstractCheckedException {

    private static final long serialVersionUID = 5478426038446316369L;

    
    /**
     * Implicitly calls the parent's no-argument constructor, so the message is resolved from
     * "default.exception.message".
     */
    public FocusCheckedException(){
    	
    }
    
    /**
     * In the varargs overloads the key comes first, and the values are passed with it to
     * MessageUtils.getExceptionValue.
     */
    public FocusCheckedException(String messageKey, OssErrors errors, String... values) {
		super(messageKey, errors, values);
	}

	public FocusCheckedException(String messageKey, String... values) {
		super(messageKey, values);
	}

	public FocusCheckedException(String messageKey, Throwable cause, OssErrors errors, String... values) {
		super(messageKey, cause, errors, values);
	}

	public FocusCheckedException(String messageKey, Throwable cause, String... values) {
		super(messageKey, cause, values);
	}
	
	public FocusCheckedException(String messageKey) {
        super(messageKey);
    }

    /**
     * Takes its message from the cause, with no key lookup.
     */
    public FocusCheckedException(Throwable cause) {
        super(cause);
    }

    public FocusCheckedException(OssErrors errors) {
        super(errors);
    }

    public FocusCheckedException(String messageKey, Throwable cause) {
        super(messageKey, cause);
    }

    public FocusCheckedException(String messageKey, OssErrors errors) {
        super(messageKey, errors);
    }

    public FocusCheckedException(Throwable cause, OssErrors errors) {
        super(cause, errors);
    }

    public FocusCheckedException(String messageKey, Throwable cause, OssErrors errors) {
        super(messageKey, cause, errors);
    }

}
