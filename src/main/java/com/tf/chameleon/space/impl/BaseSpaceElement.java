package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.NodeEventListener;
import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.action.ActionHandler;
import com.tf.chameleon.space.filter.BaseFilter;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.FilterFactory;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {@link SpaceElement element} with basic graphic support. This
 * space extension provides a basic {@link Graphics presentation}
 * support and handling.<br>
 * 
 * This class listens to its {@link SpaceNode node} and
 * rebuilds its transition filter when the node's filter settings
 * change.
 *
 * */
public class BaseSpaceElement
        implements SpaceElement, NodeEventListener {

    /** the space node this element presents */
    protected SpaceNode node;

    /** a frame bounds */
    protected Rectangle bounds;

    /** a presentation color */
    protected Color color;

    /** a presentation cursor icon */
    protected Cursor cursor;

    /** a transition filter */
    protected BaseFilter filter;

    /** a press action handler */
    protected ActionHandler pressAction;

    /** a release action handler */
    protected ActionHandler releaseAction;

    /** flag to indicate a change of this element since the last frame */
    protected boolean changed = true;

    /** a container of hosted child space elements */
    private final List children = new ArrayList();


    /**
     * Constructor with a space node.
     * @param node the space node to present
     * */
    public BaseSpaceElement(SpaceNode node) {
        // No bounds and no color: getBounds then spans the children, and paintBackground draws
        // nothing.
        this(node, null, null);
    }

    /**
     * Constructor.
     * @param node the space node to present
     * @param bounds presentation bounds
     * @param color presentation color
     * */
    public BaseSpaceElement(SpaceNode node, Rectangle bounds, Color color) {
        this.node = node;
        this.bounds = bounds;
        this.color = color;

        initialize();
    }

    /**
     * Initialization completes the element creation.
     * */
    private void initialize() {
        // The node must be non-null. From here on, every property change on the node reaches
        // onEvent.
        node.addListener(this);

        // The expanded state is read only once, here. onEvent never updates the cursor afterwards.
        if (getNode().isExpanded()) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /**
     * Implementation of the {@link SpaceElement} validate stage.
     * */
    public void validate() {
    }

    /**
     * {@inheritDoc}
     * */
    public SpaceNode getNode() {
        return node;
    }

    /**
     * {@inheritDoc}
     * */
    public Rectangle getBounds() {
        // Explicit bounds win, and the stored rectangle itself is returned, so changing it moves
        // the element. Otherwise a new union of the child bounds is built each call.
        if (bounds != null) {
            return bounds;
        }

        // The union starts from an empty rectangle at (0,0), so the origin stays inside. A child
        // at (10,10,5,5) yields (0,0,15,15). With no children the result is (0,0,0,0).
        Rectangle acc = new Rectangle();
        for (Iterator them = getChildren().iterator(); them.hasNext();) {
            SpaceElement child = (SpaceElement) them.next();
            acc.add(child.getBounds());
        }

        return acc;
    }

    /**
     * {@inheritDoc}
     * */
    public Rectangle getPaintBounds() {
        return getBounds();
    }

    /**
     * {@inheritDoc}
     * */
    public Point getLocation() {
        Rectangle frame = getBounds();
        // Falls back to the origin when an override of getBounds returns null.
        return frame != null ? frame.getLocation() : new Point();
    }

    /**
     * {@inheritDoc}
     * */
    public Dimension getSize() {
        Rectangle frame = getBounds();
        return frame != null ? frame.getSize() : new Dimension();
    }

    /**
     * {@inheritDoc}
     * */
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * {@inheritDoc}
     * */
    public Color getColor() {
        return color;
    }

    /**
     * {@inheritDoc}
     * */
    public BaseFilter getFilter() {
        return filter;
    }

    /**
     * {@inheritDoc}
     * */
    public ActionHandler getPressAction() {
        return pressAction;
    }

    /**
     * {@inheritDoc}
     * */
    public ActionHandler getReleaseAction() {
        return releaseAction;
    }

    /**
     * {@inheritDoc}
     * */
    public List getChildren() {
        return children;
    }

    /**
     * {@inheritDoc}
     * */
    public Shape getShape() {
        // The result is null when neither this element nor any child is visible.
        GeneralPath frameAcc = null;

        if (isVisible()) {
            // isVisible is also true when only a child is visible, so the own bounds are included
            // then too.
            frameAcc = new GeneralPath(getBounds());
        }

        for (Iterator them = getChildren().iterator(); them.hasNext();) {
            SpaceElement child = (SpaceElement) them.next();
            if (child.isVisible()) {
                if (frameAcc == null) {
                    frameAcc = new GeneralPath();
                }
                // Appended without connecting, so each child keeps its own separate subpath.
                frameAcc.append(child.getShape(), false);
            }
        }

        return frameAcc;
    }

    /**
     * {@inheritDoc}
     * */
    public boolean isVisible() {
        // The flag set by setVisible and by every node event also counts as visibility.
        if (changed) {
            return true;
        }

        for (Iterator them = getChildren().iterator();
                them.hasNext(); ) {
            SpaceElement child = (SpaceElement) them.next();
            if (child.isVisible()) {
                return true;
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * */
    public boolean contains(Point p) {
        Rectangle frame = getBounds();
        return frame != null ? frame.contains(p) : false;
    }

    public void paint(Graphics g) {
        paintWithBounds(g, getPaintBounds());
    }

    public void paintWithBounds(Graphics g, Rectangle frame) {
        SpaceNode node = getNode();
        // Nothing is painted for an unselected node, not even the children.
        if (node.isSelected()) {
            // This copy takes the filter's graphics changes, so they do not reach the caller's
            // context. It is disposed after painting.
            Graphics g2 = g.create();

            if (g2 instanceof Graphics2D) {
                BaseFilter filter = getFilter();
                if (filter != null) {
                    float weight = node.getWeight();
                    filter.apply((Graphics2D) g2, frame, weight);
                }
            }

            // Drawing order is background, then content, then children on top.
            paintBackground(g2);
            paintContent(g2);
            paintChildren(g2);

            g2.dispose();
        }
    }

    protected void paintBackground(Graphics g) {
        Color c = getColor();
        Rectangle b = getBounds();

        if (c != null && b != null) {
            g.setColor(c);
            g.fillRect(b.x, b.y, b.width, b.height);
        }
    }

    protected void paintContent(Graphics g) {
    }

    protected void paintChildren(Graphics g) {
        for (Iterator them = getChildren().iterator(); them.hasNext();) {
            SpaceElement child = (SpaceElement) them.next();
            child.paint(g);
        }
    }

    /**
     * {@inheritDoc}
     * */
    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    /**
     * {@inheritDoc}
     * */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * {@inheritDoc}
     * */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * {@inheritDoc}
     * */
    public void setPressAction(ActionHandler pressAction) {
        this.pressAction = pressAction;
    }

    /**
     * {@inheritDoc}
     * */
    public void setReleaseAction(ActionHandler releaseAction) {
        this.releaseAction = releaseAction;
    }

    /**
     * {@inheritDoc}
     * */
    public void setVisible(boolean visible) {
        // Propagates down the whole subtree.
        this.changed = visible;

        for (Iterator them = getChildren().iterator(); them.hasNext();) {
            SpaceElement child = (SpaceElement) them.next();
            child.setVisible(visible);
        }
    }

    /**
     * {@inheritDoc}
     * */
    public void addChild(SpaceElement child) {
        // No duplicate check is made, so a child added twice is painted twice. removeChild takes
        // out one occurrence.
        children.add(child);
    }

    /**
     * {@inheritDoc}
     * */
    public void removeChild(SpaceElement child) {
        children.remove(child);
    }

    /**
     * {@inheritDoc}
     * */
    public void onEvent(SpaceEvent event) {
        // a filter set, or taken back to none, rebuilds the filter
        Object value = event.getNewValue() != null ? event.getNewValue() : event.getOldValue();
        // Only filter-type values rebuild the filter. The weight is read again at each paint, and
        // other changes only mark the element as changed.
        if (value instanceof ClassSource ||
                value instanceof Named ||
                value instanceof AnimationDirection) {
            
            updateAnimation();
        }

        changed = true;
    }

    public void updateAnimation() {
        SpaceNode node = this.getNode();

        ClassSource inFilter = node.getInFilter();
        Named inValue = node.getInValue();
        AnimationDirection mode = node.getMode();

        // Built from the node's current values, any of which may be null.
        filter = FilterFactory.getInstance().create(inFilter, inValue,
                mode);
    }

    /**
     * Returns a local description in a String form.
     * @return a {@link String} description with the node's id
     * */
    public String toString() {
        // Gives, for example, "BaseSpaceElement(SpaceProperties[root])".
        final StringBuffer sb = new StringBuffer();
        final String n = getClass().getSimpleName();

        sb.append(n);
        sb.append("(");
        sb.append(node);
        sb.append(")");

        return sb.toString();
    }

}
