/*
 * Static logging facade over one java.util.logging logger whose console handler formats records
 * with LogFormatter. A static initializer reads the system properties chameleon.log.caller and
 * chameleon.log.level once, at class load. info logs at INFO, debug at FINE, and both exception
 * methods at FINER. Every call passes through log, which appends the calling code location when
 * caller output is on.
 */
package com.tf.chameleon;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private static final Logger logger;
	private static final boolean callerEnabled;

	static {
		// Check whether log caller is enabled
		String property = System.getProperty("chameleon.log.caller");
		// Only the text true, in any letter case, turns caller output on.
		callerEnabled = (property != null)
			&& property.toLowerCase().equals("true");

		// Check the log filter level
		Level level = null;
		String status = null;
		String levelProperty = System.getProperty("chameleon.log.level");
		if (levelProperty != null && levelProperty.length() > 0) {
			try {
				// Upper-casing lets lower-case level names such as fine parse.
				level = Level.parse(levelProperty.toUpperCase());
			}
			catch (IllegalArgumentException e) {
				// The message is kept and logged only after the logger has been built.
				status = "Cannot parse the value of the system property ";
				status += "'chameleon.log.level': " + levelProperty;
			}
		}
		// INFO is the default, which hides debug (FINE) and exception (FINER) records.
		if (level == null) {
			level = Level.INFO;
		}

		// Initialize Log formatter.
		LogFormatter fmt = new LogFormatter();

		// Initialize console handler.
		ConsoleHandler con = new ConsoleHandler();
		con.setFormatter(fmt);
		// A record must pass both the handler level and the logger level to be printed, so the two
		// are kept equal.
		con.setLevel(level);

		// Initialize the logger.
		logger = Logger.getLogger(Log.class.getName());
		logger.addHandler(con);
		// Without this, records would also reach the parent handlers, such as the root console
		// handler, and print twice.
		logger.setUseParentHandlers(false);
		logger.setLevel(level);

		// Show the status of this class.
		if (status != null) {
			logger.log(Level.INFO, status);
		}
		logger.log(Level.INFO, "Logger level: " + logger.getLevel());
	}

	private Log() {
		// do nothing
	}

	public static void info(String message) {
		log(Level.INFO, message, null);
	}

	public static void debug(String message) {
		log(Level.FINE, message, null);
	}

	public static void logException(Throwable e) {
		String name = e.getClass().getName();
		log(Level.FINER, name, e);
	}

	public static void logWithException(String message, Throwable e) {
		log(Level.FINER, message, e);
	}

	private static void log(Level level, String message, Throwable e) {
		if (callerEnabled) {
			message = withCaller(message);
		}
		logger.log(level, message, e);
	}

	/**
	 * Form a caller stack to an argument message.
	 */
	private static String withCaller(String message) {
		String caller = null;
		StackTraceElement elem = findCallerElement();
		if (elem != null) {
			caller = elem.toString();
		} else {
			Thread th = Thread.currentThread();
			caller = th.toString();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(message).append("\n").append(caller);
		return sb.toString();
	}

	/**
	 * Get a caller element to detect who is calling Log.debug.
	 */
	private static StackTraceElement findCallerElement() {
		// The search starts past the frames of getStackTrace and Log's own helpers. For Log.info,
		// frame 4 is info itself and frame 5 is its caller, which is returned. It returns null
		// when no such frame is found, and withCaller then prints the thread instead.
		final int depth = 4; // where callers of Log class locate.
		StackTraceElement elem = null;
		Thread th = Thread.currentThread();
		StackTraceElement[] stack = th.getStackTrace();
		if (stack.length > depth) {
			for (int i = depth; i < stack.length - 1; i++) {
				StackTraceElement e1 = stack[i];
				if (e1.getClassName().equals(Log.class.getName())) {
					StackTraceElement e2 = stack[i+1];
					if (!e2.getClassName().equals(Log.class.getName())) {
						elem = e2;
						break;
					}
				}
			}
		}
		return elem;
	}

}
