/*
 * Builds the space element that shows a scene under a given id.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceElement;

/**
 * 场景创建工具接口
 */
public interface SpaceFactory {
	
	public SpaceElement create(Object sceneId, Scene scene, boolean antialias);
	
}
