/*
 * Stand-in for KT's logging library (com.kt.ag.logger), which can't be had here:
 * where a named logger writes (its log file) and from which level.
 * The rotation unit is kept but not applied: java.util.logging has no time-based rotation.
 */
package com.kt.ag.logger.config;

import com.kt.ag.logger.AgLogLevel;

import java.util.concurrent.TimeUnit;

public class AgLoggerConfig {
	private final String name;
	private String logFilePath;
	private TimeUnit logRotateTimeUnit;
	private AgLogLevel level = AgLogLevel.INFO;

	public AgLoggerConfig(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getLogFilePath() {
		return logFilePath;
	}

	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	public void setLogRotateTimeUnit(TimeUnit logRotateTimeUnit) {
		this.logRotateTimeUnit = logRotateTimeUnit;
	}

	public AgLogLevel getLevel() {
		return level;
	}

	public void setLevel(AgLogLevel level) {
		this.level = level;
	}
}
