/*
 * Supplies the name, scene count, start index and per-index scene specs that Chameleon reads.
 */
package com.tf.chameleon;

public interface Scenario {

	public String getName();

	public int getSceneCount();

	public int getStartSceneIndex();

	public SceneSpec getSceneSpec(int index);

}
