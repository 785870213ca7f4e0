/*
 * A node of the space tree: it holds animated values under keys, selection and expansion flags, an
 * in-filter with its value and direction, a weight, child nodes and listeners for node events.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;
import com.tf.chameleon.time.anim.value.AnimatedValue;

import java.util.List;

/**
 * A node of the space tree.
 */
public interface SpaceNode {
	
	/**
	 * SpaceTreeResolver finds nodes by comparing this id with equals, and TransitionGraph uses it
	 * as the target of its animations.
	 */
	public Object getId();
	
	public AnimatedValue getAnimation(Object key);
	
	public void setAnimation(Object key, AnimatedValue value);
	
	public AnimatedValue findAnimation(Object key);
	
	public AnimatedValue createAnimation(Object key, Object value);
	
	public boolean isSelected();
	
	public void setSelected(boolean flag);
	
	public boolean isExpanded();
	
	public void setExpanded(boolean flag);
	
	public ClassSource getInFilter();
	
	public void setInFilter(ClassSource filter);
	
	public Named getInValue();
	
	public void setInValue(Named value);
	
	public AnimationDirection getMode();
	
	public void setMode(AnimationDirection mode);
	
	public float getWeight();
	
	/**
	 * TransitionGraph sets this to 0 on both transition pages before their filter animations run.
	 */
	public void setWeight(float weight);
	
	/**
	 * Entries are cast to SpaceNode when SpaceTreeResolver walks the tree.
	 */
	public List getChildren();
	
	public void addListener(NodeEventListener lis);
	
	public void removeListener(NodeEventListener lis);
	
}
