package com.tf.chameleon.space.impl;

/**
 * A {@link com.tf.chameleon.space.SpaceNode node} property is
 * defined by a string key and a default value.<br>
 * 
 * This class is used with a {@link SpaceProperties} to deliver
 * properties and define particular entries.
 *
 * */
public class PropertyKey {
    /** a key identifier */
    private final String key;

    /** a key's default value */
    private final Object defaultValue;


    /**
     * Constructor.
     * @param key a key identifier
     * @param defaultValue a key's default value
     * */
    private PropertyKey(String key, Object defaultValue) {
        // Stays private, so keys are created only through the package constructor.
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the default value of this key.
     * @return the key's default value
     * */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the identifier of this key.
     * @return the key identifier
     * */
    public String getKey() {
        return key;
    }

    /**
     * Package constructor.
     * @param key a key identifier
     * @param defaultValue a key's default value
     * @param marker a marker tag, not used
     * */
    PropertyKey(String key, Object defaultValue, MarkerTag marker) {
        // A MarkerTag can only be made inside this package, so only this package can define keys.
        // A null marker is accepted.
        this(key, defaultValue);
    }

}
