/*
 * Formats each record as the level name tagged with Chameleon, then the message, for example
 * "[FINE:Chameleon] Start engine...", followed by the full stack trace of any attached throwable.
 */
package com.tf.chameleon;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

class LogFormatter extends SimpleFormatter {

	LogFormatter() {
	}

	@Override
	public String format(LogRecord record) {
		// formatMessage applies the record's parameters and resource bundle before the text is
		// added.
		String message = formatMessage(record);
		StringBuffer buff = new StringBuffer();
		buff.append("[").append(record.getLevel().getName()).append(":Chameleon] ");
		buff.append(message).append("\n");
		if (record.getThrown() != null) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				buff.append(sw.toString());
			} catch (Exception ex) {
			}
		}
		return buff.toString();
	}
}
