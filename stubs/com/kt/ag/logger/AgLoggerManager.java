/*
 * Stand-in for KT's logging library (com.kt.ag.logger), which can't be had here:
 * configure() sends the named java.util.logging logger's records to the config's log file
 * at its level. Calling it again with the same file keeps the one handler it opened.
 */
package com.kt.ag.logger;

import com.kt.ag.logger.config.AgLoggerConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public final class AgLoggerManager {
	private static final Map<String, String> FILE_OF_LOGGER = new ConcurrentHashMap<String, String>();
	private static final Map<String, Handler> HANDLER_OF_LOGGER = new ConcurrentHashMap<String, Handler>();

	private AgLoggerManager() {
	}

	public static synchronized void configure(AgLoggerConfig config) {
		Logger logger = Logger.getLogger(config.getName());
		Level level = config.getLevel().julLevel;
		logger.setLevel(level);
		String path = config.getLogFilePath();
		if (path.equals(FILE_OF_LOGGER.get(config.getName()))) {
			HANDLER_OF_LOGGER.get(config.getName()).setLevel(level);
			return;
		}
		try {
			File parent = new File(path).getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			FileHandler handler = new FileHandler(path, true);
			handler.setFormatter(new SimpleFormatter());
			handler.setLevel(level);
			Handler old = HANDLER_OF_LOGGER.put(config.getName(), handler);
			if (old != null) {
				logger.removeHandler(old);
				old.close();
			}
			logger.addHandler(handler);
			FILE_OF_LOGGER.put(config.getName(), path);
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot open log file " + path, e);
		}
	}
}
