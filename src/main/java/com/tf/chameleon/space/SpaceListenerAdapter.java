package com.tf.chameleon.space;

/**
 * 系统默认的实现类,(空方法)以后扩展时的便捺工具, 简化设计
 */
public abstract class SpaceListenerAdapter implements SpaceListener{

	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onShow(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onShow(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onHide(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onHide(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onUpdate(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onUpdate(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onAttach(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onAttach(SpacePathEvent event) {
	}
	/*
	 * (non-Javadoc)
	 * @see com.tf.chameleon.space.SpaceListener#onDetach(com.tf.chameleon.space.SpacePathEvent)
	 */
	@Override
	public void onDetach(SpacePathEvent event) {
	}

}
