/*
 * Runs a scenario as a sequence of scenes, creating each Scene lazily from its SceneSpec and
 * caching it until dispose or reset. Navigation methods pick a target index with
 * findValidSceneIndex, which skips disabled specs and wraps when looping. changeScene then
 * optionally wraps the target in a TransitionGraph, pushes the index onto the history stack when
 * asked, and hands the scene to setCurrentScene. setCurrentScene moves the shared
 * KeyNavigationListener between timegraphs, pauses or disposes the old scene, starts or resumes
 * the new one, and notifies change listeners. The spacegraph provider and the resolution and speed
 * settings must be set before the first scene is created.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.space.ViewProvider;
import com.tf.chameleon.time.TimedEvent;
import com.tf.chameleon.time.Timegraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Chameleon {

	protected final Settings settings;
	protected final Scenario scenario;

	protected ViewProvider spacegraphProvider;
	protected SpaceFactory transitionViewProvider;
	protected CommandInterpreter commandInterpreter;
	protected MediaAgent mediaAgent;

	protected Scene currentScene;
	/**
	 * -1 before start and after reset; changeScene may also store an out-of-range target here
	 * while leaving no current scene.
	 */
	protected int currentSceneIndex;
	/**
	 * Cache sized to the scene count at construction; getScene fills slots on demand and
	 * disposeScenes empties them.
	 */
	protected final Scene[] scenes;
	/**
	 * One listener instance is shared by every scene; setCurrentScene keeps it attached only to
	 * the current scene's timegraph.
	 */
	protected final KeyNavigationListener sceneNavigator = new KeyNavigationListener(this, null);
	protected final CommandDispatcher commandDispatcher = new CommandDispatcher(this);
	protected final MediaDispatcher mediaDispatcher = new MediaDispatcher(this);

	/**
	 * Holds Integer scene indices with the most recent on top; changeScene pushes entries and
	 * gotoVisitedScene pops them.
	 */
	protected final Stack history = new Stack();
	protected final List sceneChangeListeners = new ArrayList(4);
	protected boolean disposed;

	/**
	 * Create Chameleon with the specified scenario.
	 */
	public Chameleon(Settings settings, Scenario scenario) {
		Log.debug("Initialize engine...");

		if (settings == null || scenario == null) {
			throw new IllegalArgumentException(
					"Parameters cannot be null.");
		}

		this.settings = settings;
		this.scenario = scenario;

		this.scenes = new Scene[getSceneCount()];
		this.currentSceneIndex = -1; // not started.
	}

	/**
	 * Dispose engine.
	 */
	public void dispose() {
		Log.debug("Dispose engine...");
		disposeScenes();
		this.disposed = true;
	}

	protected void disposeScenes() {
		// The current reference is dropped first, then every cached scene, including the one that
		// was showing, is disposed and its slot cleared.
		this.currentScene = null;
		if (scenes != null) {
			for (int i = 0; i < scenes.length; i++) {
				Scene scene = scenes[i];
				if (scene != null) {
					scene.dispose();
				}
				scenes[i] = null;
			}
		}
	}

	/**
	 * Reset engine.
	 * Scene objects registered by {@link #getScene(int)} will be disposed.
	 */
	protected void reset() {
		Log.debug("Reset engine...");
		disposeScenes();
		this.currentSceneIndex = -1; // not started.
		// History is cleared as well, so recording starts again from an empty stack on the next
		// start.
		history.clear();
	}

	/**
	 * Start engine. If a scene is already current it does nothing.
	 */
	public void start() {
		Log.debug("Start engine...");
		// Acts only when no scene is current. For example, a start index of 7 with 5 scenes falls
		// back to the first enabled scene counting from 0.
		if (getCurrentScene() == null) {
			int startSceneIdx = getStartSceneIndex();
			if (startSceneIdx < 0 || startSceneIdx >= getSceneCount()) {
				// When no scene is enabled and looping is off this yields -1, and gotoScene then
				// leaves no current scene.
				startSceneIdx = findValidSceneIndex(0, true);
			}
			gotoScene(startSceneIdx);
		}
	}

	/**
	 * Stop engine.
	 */
	public void stop() {
		Log.debug("Stop engine...");
		Scene scene = getCurrentScene();
		if (scene != null) {
			scene.stop();
		}
	}

	/**
	 * Pause engine.
	 */
	public void pause() {
		Log.debug("Pause engine...");
		Scene scene = getCurrentScene();
		if (scene != null) {
			scene.pause();
		}
	}

	/**
	 * Resume engine.
	 */
	public void resume() {
		Log.debug("Resume engine...");
		Scene scene = getCurrentScene();
		if (scene != null) {
			scene.resume();
		}
	}

	public void gotoFirstScene() {
		gotoScene(findValidSceneIndex(0, true));
	}

	public void gotoLastScene() {
		gotoScene(findValidSceneIndex(getSceneCount() - 1, false));
	}

	public void gotoNextScene() {
		// From the not-started index -1 this targets 0; past the last scene it wraps to the first
		// when looping, otherwise it yields -1.
		gotoScene(findValidSceneIndex(getCurrentSceneIndex() + 1, true));
	}

	public void gotoPreviousScene() {
		// From scene 0 without looping this yields -1, so the current scene is paused and cleared
		// rather than kept.
		gotoScene(findValidSceneIndex(getCurrentSceneIndex() - 1, false));
	}

	public void gotoLastVisitedScene() {
		// size - 2 is the entry just below the top; with fewer than two entries gotoVisitedScene
		// returns without acting.
		gotoVisitedScene(getHistorySize() - 2);
	}

	public void gotoVisitedScene(int historyIdx) {
		int size = getHistorySize();
		if (historyIdx < 0 || historyIdx >= size) {
			return;
		}

		int visitedIdx = getHistoryEntry(historyIdx);
		// Example: with 5 entries and historyIdx 2, two entries are popped, so the chosen entry
		// becomes the top.
		int removeCount = size - historyIdx - 1;
		for (int i = 0; i < removeCount; ++i) {
			history.pop();
		}
		// Passing false keeps the revisited index from being pushed again; it is already on top
		// after the pops.
		switchScene(visitedIdx, false);
	}

	/**
	 * Change the current scene.
	 *
	 * @param sceneIdx scene index.
	 */
	public void gotoScene(int sceneIdx) {
		gotoScene(sceneIdx, getTransition(sceneIdx));
	}

	/**
	 * Change the current scene.
	 * @param sceneIdx scene index.
	 * @param transition transition effect. If <tt>null</tt>, next scene is used.
	 */
	public void gotoScene(int sceneIdx, TransitionParams transition) {
		SceneSpec sceneSpec = getSceneSpec(sceneIdx);
		boolean paused = sceneSpec != null && sceneSpec.isPaused();
		changeScene(sceneIdx, transition, paused);
	}

	/**
	 * Change the current scene.
	 * @param sceneIdx scene index.
	 * @param record <tt>true</tt> to record the new scene in the history.
	 */
	protected void switchScene(int sceneIdx, boolean record) {
		TransitionParams transition = getTransition(sceneIdx);
		changeScene(sceneIdx, transition, record);
	}

	/**
	 * Change the current scene.
	 * @param sceneIdx scene index.
	 * @param transition transition effect. If <tt>null</tt>, next scene is used.
	 * @param record <tt>true</tt> to record the new scene in the history.
	 */
	protected void changeScene(int sceneIdx, TransitionParams transition, boolean record) {
		final int curSceneIdx = this.currentSceneIndex;
		final int sceneCount = getSceneCount();
		final int nextSceneIdx = sceneIdx;

		Scene nextScene = null;

		Log.debug("Change scene... (" + curSceneIdx + " --> " + nextSceneIdx + ")");

		// An out-of-range index creates no scene and records nothing, yet the index is still
		// stored below and the current scene becomes null.
		if (nextSceneIdx >= 0 && nextSceneIdx < sceneCount) {
			// The previous scene comes from the cache by index, so on the first change (index -1)
			// the transition has no previous scene.
			Scene prevScene = getScene(curSceneIdx);
			nextScene = getScene(nextSceneIdx);

			if (nextScene != null) {
				if (transition != null) {
					TransitionGraph transitionGraph = new TransitionGraph(
						transition,
						prevScene, nextScene, transitionViewProvider,
						isAntialiased());
					// The listener receives both the graph and the real next scene;
					// DeferredSceneChange later swaps in the real scene while the graph is still
					// current.
					transitionGraph.getTimegraph().addTimeListener(new TransitionListener(
						this, transitionGraph, nextScene));
					nextScene = transitionGraph;
				}
			}

			if (record) {
				// The target index is recorded even when a transition graph is what gets shown
				// first.
				history.add(Integer.valueOf(nextSceneIdx));
			}
		}

		this.currentSceneIndex = nextSceneIdx;
		setCurrentScene(nextScene);
	}

	protected void setCurrentScene(Scene scene) {
		// Remove scene navigator from the previous scene.
		Scene prevScene = this.currentScene;
		if (prevScene != null) {
			// A transition graph is used once and disposed; a cached scene is only paused, so it
			// can be resumed when revisited.
			if (prevScene instanceof TransitionGraph) {
				prevScene.dispose();
			} else {
				prevScene.pause();
			}
			// Detaching here ensures only the current scene's timegraph notifies the navigator.
			prevScene.getTimegraph().removeTimeListener(this.sceneNavigator);
		}

		// Switch current scene.
		this.currentScene = scene;

		// Add scene navigator to the next scene and start it.
		if (scene != null) {
			scene.getTimegraph().addTimeListener(this.sceneNavigator);
			// A scene paused when it was left is resumed from where it stopped rather than started
			// over.
			if (scene.isPaused()) {
				scene.resume();
			} else {
				scene.start();
			}
		}

		// Listeners are notified even when the new scene is null.
		fireSceneChanged();
	}

	protected int findValidSceneIndex(int sceneIdx, boolean forward) {
		int count = getSceneCount();

		// Clamping gives each direction a valid starting point. For example, with a count of 5, a
		// backward search from 5 starts at 4.
		if (sceneIdx < 0 && forward) {
			sceneIdx = 0;
		} else if (sceneIdx >= count && !forward) {
			sceneIdx = count - 1;
		}

		// Checks at most count + 1 positions. Trace with looping off, 5 scenes, and 3 and 4
		// disabled: searching forward from 3 steps to 4, then to 5, which wraps to -1 and ends the
		// search.
		for (int i = 0; i <= count; i++) {
			sceneIdx = wrapSceneIndex(sceneIdx);
			if (sceneIdx < 0) {
				break;
			} else if (getSceneSpec(sceneIdx).isEnabled()) {
				break; // scene is enabled.
			}
			if (forward) {
				++sceneIdx;
			} else {
				--sceneIdx;
			}
		}
		return sceneIdx;
	}

	protected int wrapSceneIndex(int sceneIdx) {
		int count = getSceneCount();
		if (count > 0) {
			if (isLooping()) {
				// Java's % keeps the dividend's sign, so -1 % 5 is -1, which becomes 4 after
				// adding count; 7 % 5 gives 2.
				sceneIdx = sceneIdx % count;
				if (sceneIdx < 0) {
					sceneIdx += count;
				}
			} else {
				// Without looping, any index past either end becomes -1, which findValidSceneIndex
				// treats as "no scene".
				if (sceneIdx < 0 || sceneIdx >= count) {
					sceneIdx = -1; // disabled
				}
			}
		} else {
			sceneIdx = -1; // disabled
		}
		return sceneIdx;
	}

	protected void fireSceneChanged() {
		ChangeEvent event = new ChangeEvent(this);
		// Listeners are called in registration order on the thread that changed the scene.
		Iterator i = this.sceneChangeListeners.iterator();
		while (i.hasNext()) {
			ChangeListener listener = (ChangeListener) i.next();
			listener.stateChanged(event);
		}
	}

	public void addSceneChangeListener(ChangeListener listener) {
		this.sceneChangeListeners.add(listener);
	}

	public void removeSceneChangeListener(ChangeListener listener) {
		this.sceneChangeListeners.remove(listener);
	}

	public void postTimingEvent(TimedEvent tevent) {
		// Events are dropped while paused or when no scene is current.
		if (isRunning()) {
			getCurrentTimegraph().record(tevent);
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	public boolean isStarted() {
		return (currentScene != null) ? currentScene.isStarted() : false;
	}

	public boolean isRunning() {
		return (currentScene != null) ? currentScene.isRunning() : false;
	}

	public boolean isPaused() {
		return (currentScene != null) ? currentScene.isPaused() : false;
	}

	public boolean isAntialiased() {
		// An unset antialias setting counts as false, as does an unset loop setting in isLooping.
		Boolean antialias = settings.getAntialias();
		return (antialias == null) ? false : antialias.booleanValue();
	}

	protected boolean isLooping() {
		Boolean looping = settings.getLoop();
		return (looping != null) ? looping.booleanValue() : false;
	}


	public String getScenarioName() {
		return scenario.getName();
	}

	public ViewProvider getSpacegraphProvider() {
		return spacegraphProvider;
	}

	public void setSpacegraphProvider(ViewProvider spacegraphProvider) {
		this.spacegraphProvider = spacegraphProvider;
	}

	public SpaceFactory getTransitionViewProvider() {
		return transitionViewProvider;
	}

	public void setTransitionViewProvider(SpaceFactory transitionViewProvider) {
		this.transitionViewProvider = transitionViewProvider;
	}

	public CommandInterpreter getCommandInterpreter() {
		return commandInterpreter;
	}

	public void setCommandInterpreter(CommandInterpreter commandInterpreter) {
		this.commandInterpreter = commandInterpreter;
	}

	public MediaAgent getMediaAgent() {
		return mediaAgent;
	}

	public void setMediaAgent(MediaAgent mediaAgent) {
		this.mediaAgent = mediaAgent;
	}


	public int getHistorySize() {
		return history.size();
	}


	public int getCurrentSceneIndex() {
		return currentSceneIndex;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public Timegraph getCurrentTimegraph() {
		return (currentScene != null) ? currentScene.getTimegraph() : null;
	}

	public SpaceView getCurrentSpacegraph() {
		return (currentScene != null) ? currentScene.getSpacegraph() : null;
	}

	public Scenario getScenario() {
		return scenario;
	}

	protected Scene getScene(int sceneIndex) {
		// Scenes are created on first use. On failure the error is logged and null is stored, so a
		// later call tries to create the scene again.
		if (sceneIndex < 0 || sceneIndex >= scenes.length) {
			return null;
		} else if (scenes[sceneIndex] == null) {
			Scene scene = null;
			SceneSpec def = getSceneSpec(sceneIndex);
			SpaceView sg = getSpacegraph(sceneIndex);
			try {
				scene = createScene(def, sg);
			}
			catch (Exception e) {
				Log.info("Cannot create scene " + sceneIndex + ": " + e);
				Log.logException(e);
			}
			scenes[sceneIndex] = scene;
		}
		return scenes[sceneIndex];
	}

	public int getSceneCount() {
		return scenario.getSceneCount();
	}

	protected int getStartSceneIndex() {
		return scenario.getStartSceneIndex();
	}

	protected SceneSpec getSceneSpec(int sceneIndex) {
		// No scene past either end: callers take null as "no scene".
		if (sceneIndex < 0 || sceneIndex >= getSceneCount()) {
			return null;
		}
		return scenario.getSceneSpec(sceneIndex);
	}

	protected TransitionParams getTransition(int sceneIndex) {
		SceneSpec def = getSceneSpec(sceneIndex);
		return (def == null) ? null : def.getTransition();
	}

	protected SpaceView getSpacegraph(int sceneIndex) {
		// setSpacegraphProvider must be called before any scene is created, since the provider is
		// dereferenced here without a check.
		return spacegraphProvider.getView(sceneIndex);
	}

	protected int getPreviousSceneIndex() {
		// Returns the entry below the top, or -1 when the history holds fewer than two entries.
		return getHistoryEntry(history.size() - 2);
	}

	protected int getHistoryEntry(int historyIndex) {
		// Any index outside the stack yields -1, the same value used elsewhere for "no scene".
		int value = -1;
		int size = getHistorySize();
		if (historyIndex >= 0 && historyIndex < size) {
			value = ((Integer)history.get(historyIndex)).intValue();
		}
		return value;
	}

	protected Scene createScene(SceneSpec sceneSpec, SpaceView spacegraph) {
		Scene scene = null;
		// A null spec yields no scene, which getScene caches as an empty slot.
		if (sceneSpec != null) {
			Integer resolution = settings.getResolution();
			Float speed = settings.getSpeed();
			// Resolution and speed are unboxed here, so both settings must be set before a scene
			// is built.
			scene = new Scene(spacegraph, sceneSpec,
				resolution.intValue(),
				speed.floatValue());
			// bind chameleon as command, media event listener.
			Timegraph timegraph = scene.getTimegraph();
			// The same two dispatchers are registered with every scene's timegraph.
			timegraph.addCommandListener(this.commandDispatcher);
			timegraph.addMediaListener(this.mediaDispatcher);

		}
		return scene;
	}
}
