package com.tf.chameleon;

/**
 * Ends a transition by making its target scene current.
 */
class DeferredSceneChange implements Runnable {

	final TransitionListener owner;

	DeferredSceneChange(TransitionListener owner) {
		this.owner = owner;
	}

	public void run() {
		// the listener schedules a change at every frame after the end: change only once
		if (owner.chameleon.getCurrentScene() == owner.graph) {
			owner.chameleon.setCurrentScene(owner.nextScene);
		}
	}

}
