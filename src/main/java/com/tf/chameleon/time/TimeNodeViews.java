/*
 * Builds the tree of view nodes for a model tree. A static table maps each model interface to the
 * node class that views it. create looks up the model class's own interfaces in declaration order
 * and instantiates the first mapped view class. For container models it then recurses over the
 * child models and the attached models and hands the non-null results to the new node.
 * createDefault runs create for TimeNode.DUMMY and falls back to a TimeGroup2Node when that
 * throws.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.time.anim.AttributeSetAnimation;
import com.tf.chameleon.time.anim.BasicAnimationSpec;
import com.tf.chameleon.time.anim.DiscreteAnimation;
import com.tf.chameleon.time.anim.DiscreteAnimationSpec;
import com.tf.chameleon.time.anim.ElementAnimationSpec;
import com.tf.chameleon.time.anim.FilterAnimation;
import com.tf.chameleon.time.anim.FilterAnimationSpec;
import com.tf.chameleon.time.anim.HoldKeyframeAnimation;
import com.tf.chameleon.time.anim.KeyframeSpec;
import com.tf.chameleon.time.anim.PacedKeyframeAnimation;
import com.tf.chameleon.time.anim.PacedSpec;
import com.tf.chameleon.time.anim.PathAnimation;
import com.tf.chameleon.time.anim.PathAnimationSpec;
import com.tf.chameleon.time.anim.SimpleKeyframeAnimation;
import com.tf.chameleon.time.anim.SpecMarker;
import com.tf.chameleon.time.anim.ToAnimation;
import com.tf.chameleon.time.media.AudioElement;
import com.tf.chameleon.time.media.AudioNode;
import com.tf.chameleon.time.media.VideoElement;
import com.tf.chameleon.time.media.VideoNode;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimeNodeViews
{
	private TimeNodeViews()
	{
	}
	
	// Maps the model interfaces to the node classes that view them.
	private static final Map viewClasses = new HashMap(11);

	/**
	 * Each view class here needs a public constructor whose single parameter type is exactly its
	 * key interface, because create looks it up with getConstructor(modelType).
	 */
	static
	{
        viewClasses.put(TimeGroup2.class, TimeGroup2Node.class); 
        viewClasses.put(LinkedTimeNode.class, NodeGroup.class); 
        viewClasses.put(TimeGroup.class, TimeGroupNode.class); 
        
        viewClasses.put(BasicAnimationSpec.class, SimpleKeyframeAnimation.class); 
        viewClasses.put(ElementAnimationSpec.class, AttributeSetAnimation.class); 
        viewClasses.put(PathAnimationSpec.class, PathAnimation.class); 
        viewClasses.put(FilterAnimationSpec.class, FilterAnimation.class); 
        viewClasses.put(KeyframeSpec.class, HoldKeyframeAnimation.class); 
        viewClasses.put(PacedSpec.class, PacedKeyframeAnimation.class); 
        viewClasses.put(SpecMarker.class, ToAnimation.class);
        viewClasses.put(DiscreteAnimationSpec.class, DiscreteAnimation.class);
        
        viewClasses.put(AudioElement.class, AudioNode.class); 
        viewClasses.put(VideoElement.class, VideoNode.class); 
	}
	
	/*
	 * Creates the node for the first interface of the model that has a view class,
	 * including the nodes of its children. Returns null if no interface matches.
	 */
	public static TimeNodeView create(final TimeNode model)
		throws Exception
	{
		TimeNodeView node = null;
		
		if (model != null)
		{
			// getInterfaces reports only the interfaces the model class declares itself, not
			// inherited ones. A model that reaches a key only through a superclass or a
			// subinterface is therefore not matched.
			final Class[] interfaces = model.getClass().getInterfaces();
			
			// When a class declares two mapped interfaces, the order it declares them in decides;
			// declaring TimeGroup before LinkedTimeNode yields a TimeGroupNode.
			for (final Class modelType : interfaces)
			{
			    final Class viewClass = (Class) viewClasses.get(modelType);
			    
			    if (viewClass != null)
			    {
			    	final Constructor ctor = viewClass.getConstructor(new Class[] { modelType });
			    	// Reflection failures and constructor exceptions propagate out of create,
			    	// including from recursive calls, so one failing child aborts the whole tree.
			    	node = (TimeNodeView) ctor.newInstance(model);
			    	
			    	// The node is cast to NodeParent only in this branch, so every view class
			    	// mapped from a container interface must extend NodeParent.
			    	if (model instanceof TimeContainer)
			    	{
			    		final List childModels = ((TimeContainer) model).getChildren();
			    		final List attachedModels = model.getAttachedNodes();
			    		// The capacity counts both lists: three children and two attached nodes
			    		// give 5. Models that map to no view are dropped, so the final list can be
			    		// shorter.
			    		final int size = (childModels != null ? childModels.size() : 0) 
			    				+ (attachedModels != null ? attachedModels.size() : 0);
			    		final List children;
						
			    		// With no child and no attached models, addChildren is never called and
			    		// the node keeps an empty child list.
			    		if (size > 0)
			    		{
			    			children = new ArrayList(size);
			    			
			    			if (childModels != null && !childModels.isEmpty())
			    			{
					            final Iterator iterator = childModels.iterator();
					                
					            while (iterator.hasNext())
					            {
					                final TimeNodeView child = TimeNodeViews
					                		.create((TimeNode) iterator.next());
					                
					                if (child != null) 
					                {
					                	children.add(child);
					                }
					            }			    				
			    			}
			    			
			    			// Attached nodes are appended after the children, so they come last in
			    			// the parent's child order; in a NodeGroup the last one therefore sets
			    			// the range.
			    			if (attachedModels != null && !attachedModels.isEmpty())
			    			{
					            final Iterator iterator = attachedModels.iterator();
					                
					            while (iterator.hasNext())
					            {
					                final TimeNodeView child = TimeNodeViews
					                		.create((TimeNode) iterator.next());
					                
					                if (child != null) 
					                {
					                	children.add(child);
					                }
					            }			    				
			    			}

		                	((NodeParent) node).addChildren(children);
			    		}
			    	}
					
			        // Stops at the first mapped interface, so at most one view is built per model.
			        break;
			    }
			}
		}

		return node;
	}
	
	public static TimeNodeView createDefault()
	{
		TimeNodeView node;
		
		try
		{
			// Only an exception triggers the fallback; if DUMMY matches no mapped interface,
			// create returns null and so does this method. The fallback casts DUMMY to TimeGroup2.
			node = TimeNodeViews.create(TimeNode.DUMMY);
		}
		catch (final Exception ex)
		{
			node = new TimeGroup2Node((TimeGroup2) TimeNode.DUMMY);
		}
		
		return node;
	}
}
