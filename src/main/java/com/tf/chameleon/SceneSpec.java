package com.tf.chameleon;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.TimeNode;

import java.util.List;

public interface SceneSpec {
	
	/**
	 * 场景主体节点
	 * @return 返回场景主体节点
	 */
	SpaceNode getSpaceNode();
	
	/**
	 * 获取时间轴
	 * @return 时间轴
	 */
	TimeNode getTimeNode();
	
	/**
	 * 得到场景id
	 */
	Object getBaseTime();
	
	/**
	 * 得到属性过滤器
	 * @return 属性过滤器
	 */
	Resolver getResolver();
	
	/**
	 * May be null; SlideShow sets one only on its second scene.
	 */
	TransitionParams getTransition();
	
	List getChannels();
	
	boolean isEnabled();
	
	boolean isPaused();
	
}
