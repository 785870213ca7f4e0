/*
 * Runnable that moves the owner's engine to the next enabled scene when run.
 */
package com.tf.chameleon;

class NextSceneTask implements Runnable {

	final KeyNavigationListener owner;

	NextSceneTask(KeyNavigationListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.chameleon.gotoNextScene();
	}
}
