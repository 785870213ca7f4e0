package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.SpaceEventType;
import com.tf.chameleon.space.SpaceListener;
import com.tf.chameleon.space.SpacePathEvent;
import com.tf.chameleon.space.SpaceView;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {@link SpaceView} implementation. This delegate holds references
 * to a {@link #element} that is <em>presented</em> and its
 * {@link #listeners} to dispatch mapped events
 * ({@link SpacePathEvent}).<br>
 * 
 * A space delegate may be {@link #activate()}d and
 * {@link #deactivate()}d that controls the delegate's
 * initialization and destruction process.
 *
 * */
public class SpaceDelegate
        implements SpaceView {
    /** the {@link SpaceElement} presented by this delegate */
    private SpaceElement element;

    /** delegate container of mapped events */
    private List listeners = new ArrayList(1);

    /**
     * Constructor.
     * @param element a delegate presentation element
     * */
    public SpaceDelegate(SpaceElement element) {
        this.element = element;
    }

    /**
     * {@inheritDoc}
     * */
    public void activate() {
        // Needs a live element, so call it before deactivate.
        element.validate();
    }

    /**
     * {@inheritDoc}
     * */
    public void deactivate() {
        // After this, the view methods fall back to empty results, and events reach no one.
        listeners.clear();
        this.element = null;
    }

    /**
     * {@inheritDoc}
     * */
    public void paint(Graphics graphics) {
        if (element != null) {
            element.paint(graphics);
        }
    }

    /**
     * {@inheritDoc}
     * */
    public Dimension getSize() {
        if (element != null) {
            return element.getSize();
        }

        // A new 0x0 size each time.
        return new Dimension(0, 0);
    }

    /**
     * {@inheritDoc}
     * */
    public SpaceElement getSpace() {
        return element;
    }

    /**
     * {@inheritDoc}
     * */
    public Shape getShape() {
        if (element != null) {
            return element.getShape();
        }

        return null;
    }

    /**
     * {@inheritDoc}
     * */
    public boolean isVisible() {
        if (element != null) {
            return element.isVisible();
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * */
    public void setHighlighted(boolean highlighted) {
        if (element != null) {
            // Highlighting is mapped onto the element's visibility, which spreads to all of its
            // children.
            element.setVisible(highlighted);
        }
    }

    /**
     * Fires a mapped event that occurs over a delegate's {@link #element}.
     * @param event a propagated event, ignored when <code>null</code>
     * */
    public void fireEvent(SpacePathEvent event) {
        dispatchEvent(event);
    }

    /**
     * Dispatch the given <code>event</code> among this delegate's
     * {@link #listeners}.
     * @param event a propagated event, ignored when <code>null</code>
     * */
    protected void dispatchEvent(SpacePathEvent event) {
        if (event != null) {
            SpaceEventType eventType = event.getKind();
            // Switching on a null enum throws, hence this check. Kinds without a case are ignored.
            if (eventType != null) {
                switch (eventType) {
                    case PRESSED:
                        // Listeners run in the order they were added. A listener must not add or
                        // remove listeners while being called, or the iterator throws
                        // ConcurrentModificationException.
                        for (Iterator it = listeners.iterator();
                                it.hasNext();) {
                            SpaceListener l = (SpaceListener) it.next();
                            l.onPress(event);
                        }
                        break;
                    case RELEASED:
                        for (Iterator it = listeners.iterator();
                                it.hasNext();) {
                            SpaceListener l = (SpaceListener) it.next();
                            l.onRelease(event);
                        }
                        break;
                    case CLICKED:
                        for (Iterator it = listeners.iterator();
                                it.hasNext();) {
                            SpaceListener l = (SpaceListener) it.next();
                            l.onClick(event);
                        }
                        break;
                    case ENTERED:
                        for (Iterator it = listeners.iterator();
                                it.hasNext();) {
                            SpaceListener l = (SpaceListener) it.next();
                            l.onEnter(event);
                        }
                        break;
                    case EXITED:
                        for (Iterator it = listeners.iterator();
                                it.hasNext();) {
                            SpaceListener l = (SpaceListener) it.next();
                            l.onExit(event);
                        }
                        break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * */
    public void addListener(SpaceListener listener) {
        // Duplicates are kept, so a listener added twice is called twice.
        listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     * */
    public void removeListener(SpaceListener listener) {
        listeners.remove(listener);
    }

}
