package com.tf.chameleon;

/**
 * The kind of a command event: which method of {@link CommandInterpreter} receives it.
 */
public enum CommandType {
	/**
	 * SlideShow's Command returns CALL, which reaches CommandInterpreter.call.
	 */
	CALL,
	EVENT,
	VERB
}
