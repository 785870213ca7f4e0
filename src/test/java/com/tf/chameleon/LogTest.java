package com.tf.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

public class LogTest {
	/**
	 * Loads Log afresh under the given properties (it reads them once), has it log "shown" by info
	 * and "detail" by debug, and returns what it printed.
	 */
	private static String logWith(String level, String caller) throws Exception {
		Logger logger = Logger.getLogger(Log.class.getName());
		List handlers = Arrays.asList(logger.getHandlers());
		Level old = logger.getLevel();
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setProperty("chameleon.log.level", level);
		System.setProperty("chameleon.log.caller", caller);
		// Set before the class is loaded, so what the fresh Log prints lands in out.
		System.setErr(new PrintStream(out, true));
		URL classes = Log.class.getProtectionDomain().getCodeSource().getLocation();
		// A new loader whose parent is the platform loader gives a second Log class, so its
		// once-only reading of the properties runs again.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			Class log = loader.loadClass(Log.class.getName());
			log.getMethod("info", String.class).invoke(null, "shown");
			log.getMethod("debug", String.class).invoke(null, "detail");
		} finally {
			System.setErr(err);
			System.clearProperty("chameleon.log.level");
			System.clearProperty("chameleon.log.caller");
			// The fresh Log shares the named JUL logger, so only the handlers it added are
			// removed; otherwise later runs would print twice.
			for (Handler handler : logger.getHandlers()) {
				if (!handlers.contains(handler)) {
					logger.removeHandler(handler);
				}
			}
			logger.setLevel(old);
		}
		// Line endings are normalised so the expected strings with \n hold on every platform.
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	@Test
	public void logHonoursTheLevelAndCallerProperties() throws Exception {
		assertEquals("[INFO:Chameleon] Logger level: INFO\n[INFO:Chameleon] shown\n", logWith("info", "false"));
		// At warning the "Logger level" line is hidden as well as the info message.
		assertEquals("", logWith("warning", "false"));
		// each message of a Log call is followed by the frame that called Log
		String fine = logWith("fine", "TRUE");
		assertTrue(fine, fine.matches("\\[INFO:Chameleon\\] Logger level: FINE\n"
			+ "\\[INFO:Chameleon\\] shown\n[^\n\\[]+\\(.+\\)\n\\[FINE:Chameleon\\] detail\n[^\n\\[]+\\(.+\\)\n"));
		// a level it cannot parse leaves INFO and says so
		assertTrue(logWith("loud", "false").startsWith("[INFO:Chameleon] Cannot parse"));
	}
}
