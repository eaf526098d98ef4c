/*
 * Checked exception with one constructor, which takes only the underlying failure and passes it
 * unchanged to FocusCheckedException as the cause.
 */
package com.prirator.core.cache;

import com.prirator.core.exception.FocusCheckedException;

/**
 * Thrown by Cache calls; wraps the cache library's own exception.
 */
public class CacheException extends FocusCheckedException {

	private static final long serialVersionUID = -6620379137546312049L;

	public CacheException(Throwable cause) {
		super(cause);
	}

}
