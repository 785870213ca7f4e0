/*
 * Resolves ids to space nodes by a depth-first search of the tree under one root element, testing
 * each node before its children in list order, so the first match in pre-order wins. A miss logs a
 * dump of the whole node tree at debug level, and resolve goes through the same lookup. A static
 * variant runs the same search over space elements instead of nodes.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.Log;
import com.tf.chameleon.Resolver;

import java.util.Iterator;
import java.util.List;

public class SpaceTreeResolver implements Resolver{
	
	private SpaceElement root;

	public SpaceTreeResolver(SpaceElement root){
		this.root = root;
	}
	
	/**
	 * Returns null when no node matches; the tree dump is built on every miss.
	 */
	public SpaceNode findNode(Object targetId){
		SpaceNode target = findNodeIn(root.getNode(), targetId);
		if(target == null){
			Log.debug( "Cannot find node '" + targetId + "'. Following is the space tree.\n" +
				dumpTree());
		}
		return target;
	}

	public static SpaceElement findSpaceIn(SpaceElement space, Object targetId) {
		if(space.getNode().getId().equals(targetId)){
			return space;
		}else{
			List children = space.getChildren();
			if(children != null){
				for(Iterator i=children.iterator(); i.hasNext();){
					SpaceElement result = findSpaceIn((SpaceElement)i.next(),targetId);
					if(result != null){
						return result;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A node's own id is checked before its children, so a parent and child sharing an id yield
	 * the parent; a null children list ends that branch.
	 */
	public static SpaceNode findNodeIn(SpaceNode node, Object targetId){
		if(node.getId().equals(targetId)){
			return node;
		}else{
			List children = node.getChildren();
			if(children != null){
				for(Iterator i=children.iterator(); i.hasNext();){
					SpaceNode result = findNodeIn((SpaceNode)i.next(),targetId);
					if(result != null){
						return result;
					}
				}
			}
		}
		return null;
	}
	
	private String dumpTree() {
		StringBuilder buffer = new StringBuilder();
		appendTree(this.root.getNode(), buffer, 0);
		return buffer.toString();
	}
	
	/**
	 * Each line is a dash, the node and a newline, and a child's line is led by indent + 2 spaces,
	 * so a root with child c and grandchild g gives "-root", "  -c", "    -g".
	 */
	private void appendTree(SpaceNode node, StringBuilder buffer, int indent) {
		buffer.append("-");
		buffer.append(node.toString());
		buffer.append("\n");
		List children = node.getChildren();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			SpaceNode child = (SpaceNode) iter.next();
			// each child is indented two more than its parent
			for(int i=0; i<indent + 2; ++i)
				buffer.append(" ");
			appendTree(child, buffer, indent + 2);
		}
	}

	@Override
	public Object resolve(Object key) {
		return findNode(key);
	}

}
