import com.tf.chameleon.*;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.action.ActionHandler;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Direction;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.space.filter.templates.BarWipe;
import com.tf.chameleon.space.impl.*;
import com.tf.chameleon.swing.*;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeTrigger;
import com.tf.chameleon.time.anim.ElementAnimationSpec;
import com.tf.chameleon.time.anim.impl.*;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.util.Offset;

import java.awt.*;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.*;

/**
 * A host of Chameleon: three looping scenes of coloured boxes. In each, the left box hides
 * from 1 s to 2 s, a command "hello" is printed at 0.5 s, and a click on the right box goes
 * to the next scene; a bar wipe leads into the second scene. Keys: right or space for the
 * next scene, left for the previous one. The canvas takes keys and mouse while it has the focus.
 */
public class SlideShow {

	/** One scene: a root box of 640x480 with two boxes on it, a timed "set" hiding the first. */
	static class Slide implements SceneSpec {
		/**
		 * The space tree under this root is what getSpaceNode returns; the boxes below register
		 * their ids ("blink", "button") as its children.
		 */
		final SpaceProperties root = new SpaceProperties("root");
		/**
		 * The view tree is what the resolver and the spacegraph provider see, so each box must be
		 * added both here and under root.
		 */
		final BaseSpaceElement view = new BaseSpaceElement(root, new Rectangle(0, 0, 640, 480), null);
		final ContainerTimeNode time = new ContainerTimeNode("slide", "par");
		TransitionParams transition;

		Slide(Color background, Color blink, Color button, ActionHandler action) {
			view.setColor(background);
			box("blink", new Rectangle(80, 160, 160, 160), blink);
			box("button", new Rectangle(400, 160, 160, 160), button).setPressAction(action);
			AnimationImpl hide = new AnimationImpl("hide", "set");	// hides "blink" from 1 s to 2 s
			hide.setTarget("blink");
			// A "set" of the visibility key to false, aimed at the box whose id is "blink".
			hide.setAttributeName(SpaceProperties.VISIBILITY.getKey());
			hide.setTo(Boolean.FALSE);
			// Begins 1000 ms into the slide and lasts 1000 ms, so the box is hidden from 1 s to 2
			// s.
			hide.addBegin(new TimeTrigger(Offset.of(1000)));
			hide.setDuration(Offset.of(1000));
			time.addItem(hide);
			time.addItem(new Command());
		}

		BaseSpaceElement box(String id, Rectangle bounds, Color color) {
			SpaceProperties node = new SpaceProperties(id, root);
			// Registering in the space tree alone is not enough; view.addChild below puts the box
			// where SpaceTreeResolver(view) can reach it.
			root.addChildSpace(node);
			BaseSpaceElement box = new BaseSpaceElement(node, bounds, color);
			view.addChild(box);
			return box;
		}

		public SpaceNode getSpaceNode() { return root; }
		public TimeNode getTimeNode() { return time; }
		public Object getBaseTime() { return null; }
		/**
		 * A new resolver on every call, always over this slide's view.
		 */
		public Resolver getResolver() { return new SpaceTreeResolver(view); }
		public TransitionParams getTransition() { return transition; }
		public List getChannels() { return null; }
		public boolean isEnabled() { return true; }
		public boolean isPaused() { return false; }
	}

	/** At 500 ms tells the command interpreter to call "hello" on the button. */
	static class Command extends AnimationNodeImpl implements ElementAnimationSpec {
		Command() {
			super("command", "command");
			setTarget("button");
			addBegin(new TimeTrigger(Offset.of(500)));
			setDuration(Offset.of(100));
		}
		public CommandType getElement() { return CommandType.CALL; }
		public String getAttribute() { return "hello"; }
	}

	/** A bar wipe from the left over one second. */
	static class Wipe implements TransitionParams, ClassSource {
		public Class getTargetClass() { return BarWipe.class; }
		public ClassSource getInFilter() { return this; }
		public Named getInValue() { return Direction.LEFT; }
		public ClassSource getOutFilter() { return null; }
		public Named getOutValue() { return null; }
		public Offset getClock() { return Offset.of(1000); }
	}

	/** Prints the commands and media cues it receives. */
	static class Printer implements CommandInterpreter, MediaAgent {
		public void call(String command, Object arguments) { System.out.println("call " + command + " " + arguments); }
		public void event(String command, Object parameters) { System.out.println("event " + command + " " + parameters); }
		public void verb(String command, Object specifiers) { System.out.println("verb " + command + " " + specifiers); }
		public void play(Object media) { System.out.println("play " + media); }
		public void pause(Object media) { System.out.println("pause " + media); }
		public void stop(Object media) { System.out.println("stop " + media); }
		public void seek(Object media, long millis) { System.out.println("seek " + media + " " + millis); }
	}

	public static void main(String[] args) {
		// Swing components are built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(SlideShow::show);
	}

	static void show() {
		ActionHandler next = new ActionHandler() {	// the canvas's events come from the engine
			public void perform(SpacePathEvent event) {
				System.out.println("clicked " + event.getPath().getTop());
				((Chameleon) event.getSource()).gotoNextScene();
			}
			public String getName() { return "Next scene"; }
		};
		Slide[] slides = {
			new Slide(new Color(0, 0, 128), Color.yellow, Color.red, next),
			new Slide(new Color(0, 96, 0), Color.white, Color.orange, next),
			new Slide(new Color(96, 0, 96), Color.cyan, Color.pink, next),
		};
		// Only the second slide has a transition; the others keep null.
		slides[1].transition = new Wipe();
		Scenario scenario = new Scenario() {
			public String getName() { return "SlideShow"; }
			public int getSceneCount() { return slides.length; }
			public int getStartSceneIndex() { return 0; }
			// The index runs from 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
			public SceneSpec getSceneSpec(int index) { return slides[index]; }
		};
		Settings settings = new Settings();
		settings.setResolution(Integer.valueOf(40));
		settings.setSpeed(Float.valueOf(1f));
		settings.setLoop(Boolean.TRUE);
		settings.setAntialias(Boolean.TRUE);

		Chameleon chameleon = new Chameleon(settings, scenario);
		// Scene numbers here match getSceneSpec indices, so scene n draws the view of slides[n].
		chameleon.setSpacegraphProvider(number -> new SpaceDelegate(slides[number].view));
		Printer printer = new Printer();
		chameleon.setCommandInterpreter(printer);
		chameleon.setMediaAgent(printer);

		SceneCanvas canvas = new SceneCanvas(chameleon);
		// Transitions are drawn into the canvas's viewport, so the canvas must exist before this
		// call.
		chameleon.setTransitionViewProvider(canvas.getViewport());
		canvas.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Right arrow and space both advance; left goes back; all other keys are ignored.
				if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_SPACE)
					chameleon.gotoNextScene();
				else if (e.getKeyCode() == KeyEvent.VK_LEFT)
					chameleon.gotoPreviousScene();
			}
		});

		JFrame frame = new JFrame("Chameleon slide show");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(canvas, BorderLayout.CENTER);
		JScrollPane timeline = new JScrollPane(new TimelinePanel(chameleon));
		timeline.setPreferredSize(new Dimension(640, 120));
		frame.add(timeline, BorderLayout.SOUTH);
		frame.add(new TimeLabel(chameleon), BorderLayout.NORTH);
		frame.setSize(800, 700);
		frame.setVisible(true);
		canvas.requestFocusInWindow();	// the canvas's input goes through its focus
		// Starts only after the interpreter, agent, providers and frame are all in place.
		chameleon.start();
	}
}
