/*
 * Stand-in for KT's logging library (com.kt.ag.logger), which can't be had here:
 * the log levels, each handing on to a java.util.logging level.
 */
package com.kt.ag.logger;

import java.util.logging.Level;

public enum AgLogLevel {
	DEBUG(Level.FINE), INFO(Level.INFO), ERROR(Level.SEVERE);

	final Level julLevel;

	AgLogLevel(Level julLevel) {
		this.julLevel = julLevel;
	}
}
