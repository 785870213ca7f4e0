package com.tf.chameleon;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.TimeNode;

import java.util.List;

public interface Scene2 {
	
	/**
	 * 场景主体节点
	 * @return 返回场景主体节点
	 */
	SpaceNode getSpaceNode();
	
	/**
	 * 获取时间轴
	 * @return 时间轴
	 */
	TimeNode getTimeline();
	
	/**
	 * 得到场景id
	 */
	Object getId();
	
	/**
	 * 得到属性过滤器
	 * @return 属性过滤器
	 */
	Resolver getFilter();
	
	TransitionParams getTransition();
	
	List getChildren();
	
	boolean isActive();
	
	boolean isPaused();
	
}
