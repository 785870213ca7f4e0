package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;
import com.tf.chameleon.util.Visitor;
import java.util.List;

public final class TimeNodes {

	private TimeNodes() {
		super();
	}
	
	public static TimeNode findFirst(TimeNode root, Object value) {
		List l = findAll(root, new ValueMatcher(value), 1);
		return (l.isEmpty() ? null : (TimeNode) l.get(0));
	}
	
	public static List findAllOfClass(TimeNode root, Class type) {
		return findAll(root, new ClassMatcher(type));
	}
	
	public static TimeNode2 findFirst(TimeNode2 root, Object value) {
		List l = findAll(root, new NodeValueMatcher(value), 1);
		return (l.isEmpty() ? null : (TimeNode2) l.get(0));
	}
	
	public static List findAllOfClass(TimeNode2 root, Class type) {
		return findAll(root, new NodeClassMatcher(type));
	}
	
	public static List findAllInSpace(TimeNode2 root, Object spaceId) {
		return findAll(root, new SpaceMatcher(spaceId));
	}
	
	public static List findAllWithMediaId(TimeNode2 root, Object mediaId) {
		return findAll(root, new MediaMatcher(mediaId));
	}

	public static List findAllMedia(TimeNode2 root) {
		return findAll(root, new MediaNodeMatcher());
	}

	public static List findAll(TimeNode root, Matcher match) {
		return findAll(root, match, -1);
	}
	
	public static List findAll(TimeNode root, Matcher match, int limit) {
		return visitAll(root, match, null, limit);
	}
	
	public static List visitAll(TimeNode root, Matcher match, Visitor v) {
		return visitAll(root, match, v, -1);
	}
	
	public static List visitAll(TimeNode root, Matcher match, Visitor v, int limit) {
		return NodeTraversal.collectPreOrder(root, match, v, limit); 
	}
	
	public static List visitAll(TimeNode root, Visitor v) {
		return visitAll(root, v, -1);
	}
	
	public static List visitAll(TimeNode root, Visitor v, int limit) {
		return visitAll(root, null, v, limit);
	}
	
	public static List findAll(TimeNode2 root, Matcher match) {
		return findAll(root, match, -1);
	}
	
	public static List findAll(TimeNode2 root, Matcher match, int limit) {
		return visitAll(root, match, null, limit);
	}
	
	public static List visitAll(TimeNode2 root, Matcher match, Visitor v) {
		return visitAll(root, match, v, -1);
	}
	
	public static List visitAll(TimeNode2 root, Matcher match, Visitor v, int limit) {
		return NodeTraversal.collectPreOrder(root, match, v, limit); 
	}
	
	public static List visitAll(TimeNode2 root, Visitor v) {
		return visitAll(root, v, -1);
	}
	
	public static List visitAll(TimeNode2 root, Visitor v, int limit) {
		return visitAll(root, null, v, limit);
	}

}
