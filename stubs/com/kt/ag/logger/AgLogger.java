/*
 * Stand-in for KT's logging library (com.kt.ag.logger), which can't be had here:
 * a named logger that hands its records on to java.util.logging.
 */
package com.kt.ag.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AgLogger {
	private final Logger logger;

	private AgLogger(Logger logger) {
		this.logger = logger;
	}

	public static AgLogger getLogger(String name) {
		return new AgLogger(Logger.getLogger(name));
	}

	public static AgLogger getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}

	public void debug(String message) {
		logger.fine(message);
	}

	public void info(String message) {
		logger.info(message);
	}

	public void error(Throwable t) {
		logger.log(Level.SEVERE, String.valueOf(t), t);
	}

	public void error(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
