/*
 * Forwards command events from scene timegraphs to the engine's CommandInterpreter, choosing call,
 * event or verb by the event kind. The name and value are passed on as they are, and nothing
 * happens while no interpreter is set.
 */
package com.tf.chameleon;

class CommandDispatcher implements CommandEventListener {

	final Chameleon chameleon;

	CommandDispatcher(Chameleon chameleon) {
		this.chameleon = chameleon;
	}

	public void onCommand(SceneEvent event) {
		if (chameleon.commandInterpreter != null) {
			CommandType type = event.getKind();
			String name = event.getName(); // this value can be null;
			Object value = event.getValue(); // this value can be null.
			switch (type) {
				case CALL:
					chameleon.commandInterpreter.call(name, value);
					break;
				case EVENT:
					chameleon.commandInterpreter.event(name,value);
					break;
				case VERB:
					chameleon.commandInterpreter.verb(name,value);
					break;
			}
		}
	}

}
