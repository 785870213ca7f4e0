/*
 * Static search helpers over two kinds of tree: TimeNode trees walked through TimeContainer
 * children, and TimeNodeView graphs walked through NodeParent dependencies. Every overload funnels
 * into NodeTraversal.collectPreOrder, so results come back in pre-order, with a parent before its
 * children and siblings left to right. A limit of -1 means unbounded; the findFirst methods pass 1
 * and return null when nothing matches. A null Matcher, as the visitor-only overloads pass,
 * collects every node.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;
import com.tf.chameleon.util.Visitor;
import java.util.List;

public final class TimeNodes {

	/**
	 * The private constructor blocks instantiation; the class holds only static methods.
	 */
	private TimeNodes() {
		super();
	}
	
	public static TimeNode findFirst(TimeNode root, Object value) {
		// With limit 1 the traversal skips every node after the first match is collected, so this
		// returns the first pre-order match.
		List l = findAll(root, new ValueMatcher(value), 1);
		return (l.isEmpty() ? null : (TimeNode) l.get(0));
	}
	
	public static List findAllOfClass(TimeNode root, Class type) {
		return findAll(root, new ClassMatcher(type));
	}
	
	public static TimeNodeView findFirst(TimeNodeView root, Object value) {
		List l = findAll(root, new NodeValueMatcher(value), 1);
		return (l.isEmpty() ? null : (TimeNodeView) l.get(0));
	}
	
	public static List findAllOfClass(TimeNodeView root, Class type) {
		return findAll(root, new NodeClassMatcher(type));
	}
	
	public static List findAllInSpace(TimeNodeView root, Object spaceId) {
		return findAll(root, new SpaceMatcher(spaceId));
	}
	
	public static List findAllWithMediaId(TimeNodeView root, Object mediaId) {
		return findAll(root, new MediaMatcher(mediaId));
	}

	public static List findAllMedia(TimeNodeView root) {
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
	
	public static List findAll(TimeNodeView root, Matcher match) {
		return findAll(root, match, -1);
	}
	
	public static List findAll(TimeNodeView root, Matcher match, int limit) {
		return visitAll(root, match, null, limit);
	}
	
	public static List visitAll(TimeNodeView root, Matcher match, Visitor v) {
		return visitAll(root, match, v, -1);
	}
	
	public static List visitAll(TimeNodeView root, Matcher match, Visitor v, int limit) {
		return NodeTraversal.collectPreOrder(root, match, v, limit); 
	}
	
	public static List visitAll(TimeNodeView root, Visitor v) {
		return visitAll(root, v, -1);
	}
	
	public static List visitAll(TimeNodeView root, Visitor v, int limit) {
		return visitAll(root, null, v, limit);
	}

}
