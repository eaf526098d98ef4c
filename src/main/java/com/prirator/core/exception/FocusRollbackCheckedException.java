/*
 * Checked exception for transaction rollback that mirrors FocusCheckedException's constructors
 * onto AbstractCheckedException. It shares the message and payload rules but is a distinct type,
 * so callers can catch rollback failures separately.
 */
package com.prirator.core.exception;

import com.prirator.core.validate.OssErrors;

/**
 * 事务回滚异常
 */
public class FocusRollbackCheckedException extends AbstractCheckedException {

	private static final long serialVersionUID = -3424626391519265425L;

    public FocusRollbackCheckedException(String messageKey, OssErrors errors, String... values) {
		super(messageKey, errors, values);
	}

	public FocusRollbackCheckedException(String messageKey, String... values) {
		super(messageKey, values);
	}

	public FocusRollbackCheckedException(String messageKey, Throwable cause, OssErrors errors, String... values) {
		super(messageKey, cause, errors, values);
	}

	public FocusRollbackCheckedException(String messageKey, Throwable cause, String... values) {
		super(messageKey, cause, values);
	}

	/**
	 * Has no explicit super call, so the parent's default constructor resolves
	 * "default.exception.message".
	 */
	public FocusRollbackCheckedException() {

	}

	public FocusRollbackCheckedException(String messageKey) {
		super(messageKey);
	}

	/**
	 * Cause-only: the message comes from the cause's toString, and no key is looked up.
	 */
	public FocusRollbackCheckedException(Throwable cause) {
		super(cause);
	}

	public FocusRollbackCheckedException(OssErrors errors) {
		super(errors);
	}

	public FocusRollbackCheckedException(String messageKey, Throwable cause) {
		super(messageKey, cause);
	}

	public FocusRollbackCheckedException(String messageKey, OssErrors errors) {
		super(messageKey, errors);
	}

	public FocusRollbackCheckedException(Throwable cause, OssErrors errors) {
		super(cause, errors);
	}

	public FocusRollbackCheckedException(String messageKey, Throwable cause, OssErrors errors) {
		super(messageKey, cause, errors);
	}

}
