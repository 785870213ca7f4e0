/*
 * Builds a one-scene engine whose parallel timing tree holds three command nodes of the CALL,
 * EVENT and VERB kinds, all aimed at the "box" space, then starts it and polls until the
 * interpreter has recorded three calls. Each callback becomes a string of kind, command name and
 * the id of the SpaceNode passed to it.
 */
package com.tf.chameleon;

import static org.junit.Assert.assertEquals;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.anim.ElementAnimationSpec;
import com.tf.chameleon.time.anim.impl.AnimationNodeImpl;
import com.tf.chameleon.time.impl.ContainerTimeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Attribute-command animations of a playing scene reach the host's CommandInterpreter. */
public class CommandTest {
	/** A host model adding the command spec to AnimationNodeImpl. */
	static class Command extends AnimationNodeImpl implements ElementAnimationSpec {
		final CommandType kind;

		Command(CommandType kind, String attribute) {
			super(attribute, "command");
			this.kind = kind;
			// The target must match the id of the child space added under root in the test; that
			// resolved node is what the interpreter receives.
			setTarget("box");
		}

		public CommandType getElement() { return kind; }
		public String getAttribute() { return (String) getValue(); }
	}

	@Test
	public void commandAnimationsCallTheInterpreterWithNameAndTarget() throws Exception {
		SpaceProperties root = new SpaceProperties("root");
		root.addChildSpace(new SpaceProperties("box", root));
		final BaseSpaceElement element = new BaseSpaceElement(root);
		ContainerTimeNode par = new ContainerTimeNode("scene", "par");
		par.addItem(new Command(CommandType.CALL, "open"));
		par.addItem(new Command(CommandType.EVENT, "clicked"));
		par.addItem(new Command(CommandType.VERB, "shake"));

		TestScenario scenario = new TestScenario();
		// The default Spec space holds only a bare root, so it is replaced by one that contains
		// "box".
		scenario.add(true, par).space = element;
		Chameleon chameleon = scenario.chameleon(false);
		// Callbacks can come from the engine's own thread while the test thread reads the list.
		final List heard = Collections.synchronizedList(new ArrayList());
		chameleon.setCommandInterpreter(new CommandInterpreter() {
			public void call(String command, Object arguments) { heard.add("call " + command + " " + ((SpaceNode) arguments).getId()); }
			public void event(String command, Object parameters) { heard.add("event " + command + " " + ((SpaceNode) parameters).getId()); }
			public void verb(String command, Object specifiers) { heard.add("verb " + command + " " + ((SpaceNode) specifiers).getId()); }
		});

		chameleon.start();
		// Waits at most about one second: 100 sleeps of 10 ms.
		for (int i = 0; i < 100 && heard.size() < 3; i++) {
			Thread.sleep(10);
		}
		chameleon.stop();
		chameleon.dispose();
		// Sorting removes any dependence on the order in which the engine fires the three
		// commands.
		Collections.sort(heard);
		assertEquals("[call open box, event clicked box, verb shake box]", heard.toString());
	}
}
