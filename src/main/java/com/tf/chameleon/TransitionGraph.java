package com.tf.chameleon;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpaceTreeResolver;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.space.impl.BaseSpaceElement;
import com.tf.chameleon.space.impl.ImageSpaceElement;
import com.tf.chameleon.space.impl.SpaceDelegate;
import com.tf.chameleon.space.impl.SpaceProperties;
import com.tf.chameleon.time.EventMarkNode;
import com.tf.chameleon.time.FreezeMode;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.time.anim.AnimationDirection;
import com.tf.chameleon.time.anim.FilterAnimationSpec;
import com.tf.chameleon.time.anim.SpecMarker;
import com.tf.chameleon.time.anim.impl.AnimationImpl;
import com.tf.chameleon.time.anim.impl.FilteredAnimationImpl;
import com.tf.chameleon.time.impl.ContainerTimeNode;
import com.tf.chameleon.time.impl.TypedTimeNode;
import com.tf.chameleon.util.Offset;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A scene that shows the transition from the current scene to the next one.
 * It builds its own space graph and time graph for the transition.
 */
public class TransitionGraph extends Scene {

	public TransitionGraph(TransitionParams params, Scene currentScene,
			Scene nextScene, SpaceFactory factory, boolean antialias) {
		super();
		init(params, currentScene, nextScene, factory, antialias);
	}
	
	

	
	/**
	 * Builds a root holding the out page then the in page, plus a timeline animating both, then a
	 * timegraph timed like the next scene.
	 */
	private void init(TransitionParams params, Scene currentScene,Scene nextScene, SpaceFactory factory, boolean antialias) {
		//create image for in scene
		SpaceElement inSpace = createSpace(factory, "transition.in", nextScene, antialias);
		
		//create image for out scene
		SpaceElement outSpace = null;
		// The black screen takes the in page's bounds, so the in page must be built first.
		if( currentScene != null ){
			outSpace = createSpace(factory,"transition.out",currentScene, antialias);
		} else {
			outSpace = createBlackScreen(inSpace.getBounds());
		}
		
		//add new space to container
		SpaceElement containerSpace = createTransitionRoot(outSpace,inSpace);
		// Animation targets are looked up by node id inside this tree, so every target id must
		// belong to a node under containerSpace.
		spacegraph = new SpaceDelegate(containerSpace);
		
		//create animations 
		TimeNode containerNode = createTimeline(params, outSpace.getNode(), inSpace.getNode());
		TimeNodeView rootNode = createTimeNodeView(containerNode);
		
		Resolver resolver = new SpaceTreeResolver(containerSpace);
		// Resolution and rate are taken from the next scene, so nextScene must already have a
		// timegraph.
		int resolution = nextScene.getTimegraph().getResolution();
		double speed = nextScene.getTimegraph().getRate();
		timegraph = new Timegraph(rootNode, resolver, resolution,speed);
		
		Log.debug("Transitiongraph initialized.");
	}
	
	
	/**Uses the factory when one is given, otherwise renders the scene into an image space.*/
	private static SpaceElement createSpace(SpaceFactory factory,Object sceneId, Scene scene, boolean antialias) {
		// With no factory the scene is drawn once into an image, and that image stands in for the
		// scene.
		if(factory != null) {
			return factory.create(sceneId, scene, antialias);
		}else {
			return createImageSpace(sceneId, scene, factory, antialias);
		}
	}

	private static SpaceElement createImageSpace(Object sceneId, Scene scene, SpaceFactory factory, boolean antialias) {
		Image image = scene.renderImage(antialias);
		SpaceProperties spaceProperties = new SpaceProperties(sceneId,null);
		return new ImageSpaceElement(spaceProperties,image);
	}

	private static SpaceElement createBlackScreen(Rectangle bounds){
		SpaceProperties spaceProperties = new SpaceProperties("blackscreen",null);
		return new BaseSpaceElement(spaceProperties,bounds,Color.black);
	}
	
	private static SpaceElement createTransitionRoot(SpaceElement outSpace, SpaceElement inSpace){
		SpaceProperties spaceProperties = new SpaceProperties("transition.root",null);
		// The out page is added before the in page, both as node children and as element children;
		// keep both lists in the same order.
		spaceProperties.addChildSpace(outSpace.getNode());
		spaceProperties.addChildSpace(inSpace.getNode());
		BaseSpaceElement containerSpace = new BaseSpaceElement(spaceProperties);
		// black under the pages, as the black screen: no earlier frame shows through
		containerSpace.setColor(Color.black);
		containerSpace.addChild(outSpace);
		containerSpace.addChild(inSpace);
		return containerSpace;
	}
	
	private static TimeNode createTimeline(TransitionParams params, SpaceNode spaceOut, SpaceNode spaceIn){
		if(params==null){
			return null;
		}
		Offset duration = params.getClock();
		
		FilterAnimationSpec animationOut = createAnimation("transition.out", duration, spaceOut,
				params.getOutFilter(), params.getOutValue(),AnimationDirection.OUT);
		FilterAnimationSpec animationIn = createAnimation("transition.in", duration, spaceIn,
				params.getInFilter(), params.getInValue(),AnimationDirection.IN);
		SpecMarker markStart = createSetVisible("set.in.visible", spaceIn);
		//create timeline
		ContainerTimeNode transContainer = new ContainerTimeNode("transition.root","par");
		TypedTimeNode containerNode = new TypedTimeNode("scene.root","seq");
		containerNode.addItem(transContainer);
		
		// A page without a space node gets no animation; the visibility marker is added only
		// together with the in animation.
		if(animationOut != null){
			transContainer.addItem(animationOut);
		}
		if(animationIn != null){
			transContainer.addItem(animationIn);
			transContainer.addItem(markStart);
		}
		// The container lasts 100 past the effect duration, so the effects end first; a clock of
		// 1000 gives 1100.
		transContainer.setDuration(duration.add(Offset.of(100L)));
		// the in page stays as its effect left it until the next scene takes over
		transContainer.setFill(FreezeMode.FREEZE);
		return containerNode;
	}
	
	private static FilterAnimationSpec createAnimation(String animId, Offset duration, 
			SpaceNode spaceNode, ClassSource filter, Named value, AnimationDirection mode){
		if(spaceNode == null){
			return null;
		}
		FilteredAnimationImpl animImpl = new FilteredAnimationImpl(animId, "animEffect");
		animImpl.setTarget(spaceNode.getId());
		// Both effects begin at time zero of their container and share the same duration.
		animImpl.addBegin(EventMarkNode.ZERO);
		animImpl.setDuration(duration);
		animImpl.setFilter(filter);
		animImpl.setFilterType(value);
		animImpl.setFilterArg(mode);
		
		//modify space node also
		//keep or remove the effect after it ends, then reset the node's weight.
		switch (mode) {
		case OUT: animImpl.setFill(FreezeMode.REMOVE); 
			break;
		case IN: animImpl.setFill(FreezeMode.FREEZE); 
			break;
		}
		// Runs while the timeline is being built, before any animation plays.
		spaceNode.setWeight(0f);
		return animImpl;
	}
	
	/**
	 * The node is set unselected up front; the marker then sets VISIBILITY to true at time zero
	 * for one unit and freezes it.
	 */
	private static SpecMarker createSetVisible(String id, SpaceNode spaceNode){
		//create animation to show the space node, which is assumed to be animation in mode 
		AnimationImpl impl = new AnimationImpl(id, "set");
		impl.setTarget(spaceNode.getId());
		impl.addBegin(EventMarkNode.ZERO);
		impl.setDuration(Offset.of(1L));
		impl.setAttributeName(SpaceProperties.VISIBILITY.getKey());
		impl.setTo(Boolean.TRUE);
		impl.setFill(FreezeMode.FREEZE);
		
		//modify space node visibility
		spaceNode.setSelected(false);
		return impl;
	}
}
