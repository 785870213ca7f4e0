package com.tf.chameleon.time;

import com.tf.chameleon.time.anim.AnimateElement;
import com.tf.chameleon.time.anim.AnimateNode;
import com.tf.chameleon.time.anim.ColorElement;
import com.tf.chameleon.time.anim.ColorNode;
import com.tf.chameleon.time.anim.FilterElement;
import com.tf.chameleon.time.anim.FilterNode;
import com.tf.chameleon.time.anim.MotionElement;
import com.tf.chameleon.time.anim.MotionNode;
import com.tf.chameleon.time.anim.ScaleElement;
import com.tf.chameleon.time.anim.ScaleNode;
import com.tf.chameleon.time.anim.SetElement;
import com.tf.chameleon.time.anim.SetNode;
import com.tf.chameleon.time.anim.ToAnimation;
import com.tf.chameleon.time.anim.ToElement;
import com.tf.chameleon.time.anim.TransformElement;
import com.tf.chameleon.time.anim.TransformNode;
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

	static
	{
        viewClasses.put(TimeGroup2.class, TimeGroup2Node.class); 
        viewClasses.put(LinkedTimeNode.class, NodeGroup.class); 
        viewClasses.put(TimeGroup.class, TimeGroupNode.class); 
        
        viewClasses.put(AnimateElement.class, AnimateNode.class); 
        viewClasses.put(SetElement.class, SetNode.class); 
        viewClasses.put(MotionElement.class, MotionNode.class); 
        viewClasses.put(ColorElement.class, ColorNode.class); 
        viewClasses.put(TransformElement.class, TransformNode.class); 
        viewClasses.put(FilterElement.class, FilterNode.class); 
        viewClasses.put(ToElement.class, ToAnimation.class);
        viewClasses.put(ScaleElement.class, ScaleNode.class);
        
        viewClasses.put(AudioElement.class, AudioNode.class); 
        viewClasses.put(VideoElement.class, VideoNode.class); 
	}
	
	/*
	 * Creates the node for the first interface of the model that has a view class,
	 * including the nodes of its children. Returns null if no interface matches.
	 */
	public static TimeNode2 create(final TimeNode proxy)
		throws Exception
	{
		TimeNode2 node = null;
		
		if (proxy != null)
		{
			final Class[] interfaces = proxy.getClass().getInterfaces();
			
			for (final Class interfac : interfaces)
			{
			    final Class nodeKind = (Class) viewClasses.get(interfac);
			    
			    if (nodeKind != null)
			    {
			    	final Constructor ctor = nodeKind.getConstructor(new Class[] { interfac });
			    	node = (TimeNode2) ctor.newInstance(proxy);
			    	
			    	if (proxy instanceof TimeContainer)
			    	{
			    		final List first = ((TimeContainer) proxy).getChildren();
			    		final List second = proxy.getAttachedNodes();
			    		final int size = (first != null ? first.size() : 0) 
			    				+ (second != null ? second.size() : 0);
			    		final List children;
						
			    		if (size > 0)
			    		{
			    			children = new ArrayList(size);
			    			
			    			if (first != null && !first.isEmpty())
			    			{
					            final Iterator iterator = first.iterator();
					                
					            while (iterator.hasNext())
					            {
					                final TimeNode2 child = TimeNodeViews
					                		.create((TimeNode) iterator.next());
					                
					                if (child != null) 
					                {
					                	children.add(child);
					                }
					            }			    				
			    			}
			    			
			    			if (second != null && !second.isEmpty())
			    			{
					            final Iterator iterator = second.iterator();
					                
					            while (iterator.hasNext())
					            {
					                final TimeNode2 child = TimeNodeViews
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
					
			        break;
			    }
			}
		}

		return node;
	}
	
	public static TimeNode2 createDefault()
	{
		TimeNode2 node;
		
		try
		{
			node = TimeNodeViews.create(TimeNode.DEFAULT);
		}
		catch (final Exception ex)
		{
			node = new TimeGroup2Node((TimeGroup2) TimeNode.DEFAULT);
		}
		
		return node;
	}
}
