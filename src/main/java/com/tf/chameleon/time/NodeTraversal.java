/*
 * Walks a tree depth-first and collects the nodes that pass an optional Matcher, calling an
 * optional Visitor on each collected node. There are two parallel sets of overloads: TimeNode
 * trees descend through TimeContainer.getChildren, and TimeNodeView graphs descend through
 * NodeParent.getDependencies. Each public method creates a fresh list that the recursion appends
 * to, and the limit is checked against that list's size before each node is entered.
 */
package com.tf.chameleon.time;

import com.tf.chameleon.util.Matcher;
import com.tf.chameleon.util.Visitor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NodeTraversal {

	private static final int PRE_ORDER = 1;
	private static final int POST_ORDER = 2;
	
	/** Collect the nodes belonging to the graph rooted at {@code root} according to
	 * traversal order. */
	public static List collectPreOrder(TimeNode root, Matcher match, Visitor visitor, int limit) {
		List result = new ArrayList();
		traverse(root, match, visitor, result, limit, PRE_ORDER);
		return result;
	}
	
	/** Collect the nodes belonging to the graph rooted at {@code root} according to
	 * traversal order. */
	public static List collectPostOrder(TimeNode root, Matcher match, Visitor visitor, int limit) {
		List result = new ArrayList();
		traverse(root, match, visitor, result, limit, POST_ORDER);
		return result;
	}
	
	/**
	 * A negative limit means no bound; otherwise a node and its subtree are skipped once the list
	 * holds limit items. The check runs only on entry, so in post-order a node already entered can
	 * still be added after its children fill the list: with limit 1 and a matching parent and
	 * child, post-order returns both, while pre-order adds the parent and then skips the child.
	 */
	private static void traverse(TimeNode node, Matcher match, Visitor visitor, List result, int limit, int order) {
		if (limit < 0 || limit > result.size()) {
			switch (order) {
			case PRE_ORDER:
				visit(node, match, visitor, result);
				visitChildren(node, match, visitor, result, limit, order);
				break;
			case POST_ORDER:
				visitChildren(node, match, visitor, result, limit, order);
				visit(node, match, visitor, result);
				break;
			default:
				// The public methods only ever pass the two private constants, so they never reach
				// this branch.
				throw new UnsupportedOperationException("Unsupported traversal policy.");
			}
		} 
	}
	
	private static void visit(TimeNode node, Matcher match, Visitor visitor, List result) {
		// A null matcher accepts every node; the visitor runs only for nodes that are added.
		if (match == null || match.matches(node)) {
			result.add(node);
			if (visitor != null)
				visitor.visit(node);
		}
	}
	
	private static void visitChildren(TimeNode node, Matcher match, Visitor visitor, List result, int limit, int order) {
		// Nodes that are not containers end the recursion here; children are visited in list
		// order.
		if (node instanceof TimeContainer) {
			Iterator i = ((TimeContainer) node).getChildren().iterator();
			while (i.hasNext()) {
				traverse((TimeNode) i.next(), match, visitor, result, limit, order);
			}
		}
	}

	/** Collect the nodes belonging to the graph rooted at {@code root} according to
	 * traversal order. */
	public static List collectPreOrder(TimeNodeView root, Matcher match, Visitor visitor, int limit) {
		List result = new ArrayList();
		traverse(root, match, visitor, result, limit, PRE_ORDER);
		return result;
	}
	
	/** Collect the nodes belonging to the graph rooted at {@code root} according to
	 * traversal order. */
	public static List collectPostOrder(TimeNodeView root, Matcher match, Visitor visitor, int limit) {
		List result = new ArrayList();
		traverse(root, match, visitor, result, limit, POST_ORDER);
		return result;
	}

	private static void traverse(TimeNodeView node, Matcher match, Visitor visitor, List result, int limit, int order) {
		if (limit < 0 || limit > result.size()) {
			switch (order) {
			case PRE_ORDER:
				visit(node, match, visitor, result);
				visitChildren(node, match, visitor, result, limit, order);
				break;
			case POST_ORDER:
				visitChildren(node, match, visitor, result, limit, order);
				visit(node, match, visitor, result);
				break;
			default:
				throw new UnsupportedOperationException("Unsupported traversal policy.");
			}
		} 
	}
	
	private static void visit(TimeNodeView node, Matcher match, Visitor visitor, List result) {
		if (match == null || match.matches(node)) {
			result.add(node);
			if (visitor != null)
				visitor.visit(node);
		}
	}
	
	private static void visitChildren(TimeNodeView node, Matcher match, Visitor visitor, List result, int limit, int order) {
		if (node instanceof NodeParent) {
			Iterator i = ((NodeParent) node).getDependencies().iterator();
			while (i.hasNext()) {
				traverse((TimeNodeView) i.next(), match, visitor, result, limit, order);
			}
		}
	}

}
