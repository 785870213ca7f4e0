package com.tf.chameleon;

class DeferredSceneChange implements Runnable {

	final TransitionListener owner;

	DeferredSceneChange(TransitionListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.chameleon.setCurrentScene(owner.source);
	}

}
