/*
 * Checked exception reporting a failed local cache load; callers must catch or declare it.
 */
package com.kt.ag.sl.exception;

public class LocalCacheLoadFailException extends Exception{
	private static final long serialVersionUID = 9001214603208761638L;

    /**
     * An Exception argument binds to this constructor rather than the Throwable one, since it is
     * the more specific overload, and both have the same effect.
     */
    public LocalCacheLoadFailException(Exception e) {
        super(e);
    }

    public LocalCacheLoadFailException(String message) {
        super(message);
    }

    public LocalCacheLoadFailException(Throwable cause) {
        super(cause);
	}

    public LocalCacheLoadFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
