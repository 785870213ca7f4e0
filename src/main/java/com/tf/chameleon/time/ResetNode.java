package com.tf.chameleon.time;

import java.util.List;

public class ResetNode extends AbstractWrapper {

	public ResetNode(TimeChild child) {
		super(child);
	}

	public void apply(TimedEvent ev, TimeNodeView node) {
		if (node instanceof NodeGroup)
			rewindChildren((NodeGroup) node);
	}

	private void rewindChildren(NodeGroup group) {
		// Reset the last child that has something active.
		List children = group.getDependencies();
		// Scans right to left, so only the last child with something active is reset.
		for (int i=children.size() - 1; i >= 0; i--) {
			TimeNodeView tn = (TimeNodeView) children.get(i);
			if (tn.hasActive()) {
				tn.reset();
				break;
			}
		}
		
		// If the group is no longer active, finish it and all of its ancestors.
		if (!group.isActiveNow())
			rewind(group);
	}

	/**
	 * Finishes the node and each parent up to the root.
	 */
	private static void rewind(TimeNodeView node) {
		if (node != null) {
			node.finishActive();
			rewind(node.getParent());
		}
	}

}
