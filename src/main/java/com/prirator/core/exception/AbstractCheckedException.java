/*
 * Base checked exception whose message is resolved from a key through
 * MessageUtils.getExceptionValue, with any string values passed along with the key. It can also
 * carry an OssErrors payload next to the message and cause. Constructors without a key use
 * "default.exception.message". Constructors taking only a cause keep Throwable's own message,
 * which is the cause's toString, instead of doing a lookup. The class is package-private, so
 * outside code reaches it only through its public subclasses.
 */
package com.prirator.core.exception;

import com.prirator.core.utils.MessageUtils;
import com.prirator.core.validate.OssErrors;

class AbstractCheckedException extends Exception {

	private static final long serialVersionUID = -2714389758460993626L;
	/**
	 * Stays null unless a constructor taking OssErrors was used.
	 */
	private OssErrors errors;

	protected AbstractCheckedException() {
		super(MessageUtils.getExceptionValue("default.exception.message"));
	}

	protected AbstractCheckedException(String messageKey) {
		super(MessageUtils.getExceptionValue(messageKey));
	}

	protected AbstractCheckedException(String messageKey, String... values) {
		super(MessageUtils.getExceptionValue(messageKey, values));
	}

	protected AbstractCheckedException(Throwable cause) {
		super(cause);
	}

	protected AbstractCheckedException(String messageKey, Throwable cause) {
		super(MessageUtils.getExceptionValue(messageKey), cause);
	}

	protected AbstractCheckedException(String messageKey, Throwable cause, String... values) {
		super(MessageUtils.getExceptionValue(messageKey, values), cause);
	}

	protected AbstractCheckedException(OssErrors errors) {
		super(MessageUtils.getExceptionValue("default.exception.message"));
		this.errors = errors;
	}

	protected AbstractCheckedException(String messageKey, OssErrors errors) {
		super(MessageUtils.getExceptionValue(messageKey));
		this.errors = errors;
	}

	protected AbstractCheckedException(String messageKey, OssErrors errors, String... values) {
		super(MessageUtils.getExceptionValue(messageKey, values));
		this.errors = errors;
	}

	protected AbstractCheckedException(Throwable cause, OssErrors errors) {
		super(cause);
		this.errors = errors;
	}

	protected AbstractCheckedException(String messageKey, Throwable cause, OssErrors errors) {
		super(MessageUtils.getExceptionValue(messageKey), cause);
		this.errors = errors;
	}

	protected AbstractCheckedException(String messageKey, Throwable cause, OssErrors errors, String... values) {
		super(MessageUtils.getExceptionValue(messageKey, values), cause);
		this.errors = errors;
	}

	public OssErrors getErrors() {
		return errors;
	}

	/**
	 * The null check comes first, so an exception built without OssErrors reports false rather
	 * than failing.
	 */
	public boolean hasErrors() {
		return null != errors && errors.hasErrors();
	}

}
