/*
 * Runnable that moves the owner's engine to the previous enabled scene when run.
 */
package com.tf.chameleon;

class PreviousSceneTask implements Runnable {

	final KeyNavigationListener owner;

	PreviousSceneTask(KeyNavigationListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.chameleon.gotoPreviousScene();
	}

}
