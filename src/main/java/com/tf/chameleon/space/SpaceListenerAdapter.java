package com.tf.chameleon.space;

/**
 * 系统默认的实现类,(空方法)以后扩展时的便捺工具, 简化设计
 */
public abstract class SpaceListenerAdapter implements SpaceListener{

	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onClick(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onClick(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onEnter(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onEnter(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onExit(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onExit(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onPress(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onPress(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onRelease(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onRelease(SpacePathEvent event) {
	}

}
