/*
 * Receives the call, event and verb commands that CommandDispatcher forwards.
 */
package com.tf.chameleon;

public interface CommandInterpreter {

	public void call(String command, Object arguments);

	public void event(String command, Object parameters);

	public void verb(String command, Object specifiers);

}
