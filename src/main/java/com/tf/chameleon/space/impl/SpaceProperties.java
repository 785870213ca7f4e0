package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.NodeEventListener;
import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.filter.ClassSource;
import com.tf.chameleon.space.filter.Named;
import com.tf.chameleon.time.anim.AnimationDirection;
import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.time.anim.value.BooleanAnimatedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * {@link SpaceNode} implementation. This node stores a map of
 * property values and a list of child nodes, and notifies its
 * listeners when a property changes.<br>
 * 
 * The properties are an <code>id</code>, <code>selected</code>
 * (visibility), <code>expanded</code> (event trigger),
 * <code>inFilter</code> (filter type), <code>inValue</code>
 * (filter variant), <code>mode</code> (filter direction) and
 * <code>weight</code> (filter parameter).
 *
 * */
public class SpaceProperties
        implements SpaceNode {
    /** properties keys definition */
    public static final PropertyKey ID = new PropertyKey("id", null, null);
    /**
     * Values are stored under these string names, not under the key objects. Defaults are
     * visibility TRUE, weight 1 and trigger FALSE; the others default to null.
     */
    public static final PropertyKey VISIBILITY =
            new PropertyKey("style.visibility", Boolean.TRUE, null);
    private static final PropertyKey FILTER_TYPE =
            new PropertyKey("filter.type", null, null);
    private static final PropertyKey FILTER_VARIANT =
            new PropertyKey("filter.variant", null, null);
    private static final PropertyKey FILTER_DIRECTION =
            new PropertyKey("filter.direction", null, null);
    private static final PropertyKey FILTER_PARAMETER =
            new PropertyKey("filter.parameter", new Float(1), null);
    private static final PropertyKey EVENT_TRIGGER =
            new PropertyKey("event.trigger", Boolean.FALSE, null);

    /** property values container */
    private final Map values = new HashMap();

    /** a reference to the parent {@link SpaceNode node} */
    private final SpaceNode parent;

    /** a {@link List} of hosted child {@link SpaceNode nodes} */
    private final List childSpaces = new ArrayList();

    /** a {@link List} of {@link NodeEventListener listeners} */
    private final List listeners = new ArrayList();

    /**
     * Constructor. This creates a {@link SpaceNode} that is a root
     * in a space tree.
     * @param id a root identifier
     * */
    public SpaceProperties(Object id) {
        this(id, null);
    }

    /**
     * Constructor.
     * @param id a node identifier
     * @param parent a parent {@link SpaceNode node}
     * */
    public SpaceProperties(Object id, SpaceNode parent) {
        this.parent = parent;
        // Goes through setValue, but no listeners exist yet, so no one is notified. A null id
        // stores nothing.
        setValue(ID, id);
    }

    /**
     * Returns an <code>id</code> for this node.
     * @return an associated identifier
     * */
    public Object getId() {
        return getValue(ID);
    }

    /**
     * {@inheritDoc}
     * */
    public AnimatedValue getAnimation(Object key) {
        // Looked up by the raw key, so the key must be the string name, such as
        // "style.visibility". Unset keys other than visibility give a null animation.
        Object value = values.get(key);
        if (value == null && VISIBILITY.getKey().equals(key)) {
            // an unset visibility animates from its default, as isSelected reads it
            value = VISIBILITY.getDefaultValue();
        }
        return createAnimation(key, value);
    }

    /**
     * {@inheritDoc}
     * */
    public void setAnimation(Object key, AnimatedValue animation) {
        // Only the animation's current value is stored, never the animation itself. A null
        // animation or a null value removes the entry, so getValue reports the default again.
        Object value = animation == null ? null : animation.getValue();
        Object oldValue = values.get(key);
        if (value != null) {
            values.put(key, value);
        } else {
            values.remove(key);
        }
        // an animated value is a change too: the views repaint on it
        if (oldValue == null ? value != null : !oldValue.equals(value)) {
            fireChange(String.valueOf(key), oldValue, value);
        }
    }

    /**
     * Finds an {@link AnimatedValue animation} for the given
     * <code>key</code> by asking the parent {@link SpaceNode node}.
     * @param key the property identifier to lookup
     * @return the parent's animation for the given <code>key</code>,
     *         <code>null</code> when this node has no parent
     * */
    public AnimatedValue findAnimation(Object key) {
        // Looks only one level up. A root node always returns null.
        return parent != null ? parent.getAnimation(key) : null;
    }

    /**
     * Creates an {@link AnimatedValue animation} for the given
     * <code>key</code> and <code>value</code>. Only {@link Boolean}
     * values are supported.
     * @param key an unique property identifier
     * @param value an actual property value hosted by this node
     * @return an {@link AnimatedValue} for the given <code>value</code>,
     *          <code>null</code> when the value is not a {@link Boolean}
     * */
    public AnimatedValue createAnimation(Object key, Object value) {
        if (value instanceof Boolean) {
            return BooleanAnimatedValue.of((Boolean) value);
        }

        return null;
    }

    /**
     * {@inheritDoc}
     * */
    public boolean isSelected() {
        // Expects a Boolean under "style.visibility". If unset, the default TRUE applies.
        return ((Boolean) getValue(VISIBILITY)).booleanValue();
    }

    /**
     * {@inheritDoc}
     * */
    public void setSelected(boolean selected) {
        setValue(VISIBILITY, Boolean.valueOf(selected));
    }

    /**
     * {@inheritDoc}
     * */
    public boolean isExpanded() {
        return ((Boolean) getValue(EVENT_TRIGGER)).booleanValue();
    }

    /**
     * {@inheritDoc}
     * */
    public void setExpanded(boolean expanded) {
        setValue(EVENT_TRIGGER, Boolean.valueOf(expanded));
    }

    /**
     * {@inheritDoc}
     * */
    public ClassSource getInFilter() {
        return (ClassSource) getValue(FILTER_TYPE);
    }

    /**
     * {@inheritDoc}
     * */
    public void setInFilter(ClassSource inFilter) {
        setValue(FILTER_TYPE, inFilter);
    }

    /**
     * {@inheritDoc}
     * */
    public Named getInValue() {
        return (Named) getValue(FILTER_VARIANT);
    }

    /**
     * {@inheritDoc}
     * */
    public void setInValue(Named inValue) {
        setValue(FILTER_VARIANT, inValue);
    }

    /**
     * {@inheritDoc}
     * */
    public AnimationDirection getMode() {
        return (AnimationDirection) getValue(FILTER_DIRECTION);
    }

    /**
     * {@inheritDoc}
     * */
    public void setMode(AnimationDirection mode) {
        setValue(FILTER_DIRECTION, mode);
    }

    /**
     * {@inheritDoc}
     * */
    public float getWeight() {
        // Defaults to 1.0f when no weight has been set.
        return ((Float) getValue(FILTER_PARAMETER)).floatValue();
    }

    /**
     * {@inheritDoc}
     * */
    public void setWeight(float weight) {
        setValue(FILTER_PARAMETER, Float.valueOf(weight));
    }

    /**
     * {@inheritDoc}
     * */
    public List getChildren() {
        // The live list is returned, so changes made through it change this node.
        return childSpaces;
    }

    /**
     * {@inheritDoc}
     * */
    public void addChildSpace(SpaceNode child) {
        childSpaces.add(child);
    }

    /**
     * {@inheritDoc}
     * */
    public void removeChildSpace(SpaceNode child) {
        childSpaces.remove(child);
    }

    /**
     * Gets a property value for the given <code>key</code>. This
     * method returns a default {@link PropertyKey property} value
     * when no value is stored in this {@link SpaceNode node}.
     * @param key an unique property identifier
     * @return a mapped value object, or the key's default value
     *         when no value is stored
     * */
    protected Object getValue(PropertyKey key) {
        Object value = values.get(key.getKey());
        if (value == null) {
            value = key.getDefaultValue();
        }
        return value;
    }

    /**
     * Puts a property as a key/value pair into the {@link #values}
     * container. When the value differs from the stored one, a new
     * {@link SpaceEvent} is fired to all registered listeners.
     * @param key a properties identifier
     * @param value a mapped value object, may be <code>null</code>
     * */
    protected void setValue(PropertyKey key, Object value) {
        String name = key.getKey();
        Object oldValue = values.get(name);
        // Comparison uses equals against the stored value, not the default. On a new node,
        // setSelected(true) fires null to TRUE; a second call fires nothing. A null value is kept
        // as a null mapping, and getValue then reports the default.
        if (oldValue == null ? value != null : !oldValue.equals(value)) {
            values.put(name, value);
            fireChange(name, oldValue, value);
        }
    }

    /**
     * Fires a {@link SpaceEvent} with a the given parameters to all
     * {@link #listeners}.
     * @param name a changed properties' name
     * @param oldValue an old value
     * @param newValue a new value, that is set
     * 
     * @see #addListener(NodeEventListener)
     * @see #removeListener(NodeEventListener)
     * */
    protected void fireChange(String name, Object oldValue, Object newValue) {
        // The same event object goes to every listener, in the order they were added. Listeners
        // must not change the listener list while being notified, or the iterator throws
        // ConcurrentModificationException.
        SpaceEvent e =
                new SpaceEvent(this, oldValue, newValue, name);
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            NodeEventListener l = (NodeEventListener) it.next();
            l.onEvent(e);
        }
    }

    /**
     * {@inheritDoc}
     * */
    public void addListener(NodeEventListener listener) {
        listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     * */
    public void removeListener(NodeEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a description of this {@link SpaceNode} in a String form.
     * @return a {@link String} description of a space node,
     *         follows the scheme <code>&lt;class&gt;[&lt;id&gt;]</code>
     * */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        final String n = getClass().getSimpleName();

        sb.append(n);
        sb.append("[");
        // Gives, for example, "SpaceProperties[root]", or "SpaceProperties[null]" when no id is
        // set.
        sb.append(getId());
        sb.append("]");

        return sb.toString();
    }

}
