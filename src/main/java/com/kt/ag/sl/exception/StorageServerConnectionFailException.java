/*
 * Checked exception reporting a failed storage server connection; each constructor passes its
 * message or cause unchanged to Exception.
 */
package com.kt.ag.sl.exception;

public class StorageServerConnectionFailException extends Exception{
	private static final long serialVersionUID = 9001214603208761638L;

    public StorageServerConnectionFailException(Exception e) {
        super(e);
    }

    public StorageServerConnectionFailException(String message) {
        super(message);
    }

    public StorageServerConnectionFailException(Throwable cause) {
        super(cause);
	}

    /**
     * This form keeps both a readable message and the underlying cause.
     */
    public StorageServerConnectionFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
