/*
 * Untyped key-value store behind typed accessors for antialias, resolution, speed and loop. Each
 * typed getter casts the stored object, so putting another type under the same key through
 * setValue makes that getter throw ClassCastException. Unset keys read as null, which Chameleon
 * treats as false for antialias and loop.
 */
package com.tf.chameleon;

import java.util.HashMap;
import java.util.Map;

public class Settings {

	private static final String ANTIALIAS_KEY = "antialias";
	private static final String RESOLUTION_KEY = "resolution";
	private static final String SPEED_KEY = "speed";
	private static final String LOOP_KEY = "loop";

	private Map values = new HashMap();

	public Settings() {
		//do nothing
	}

	public void clear() {
		values.clear();
	}

	/**
	 * Chameleon.createScene unboxes this and the speed, so both must be set before any scene is
	 * built.
	 */
	public Integer getResolution() {
		return (Integer) getValue(RESOLUTION_KEY);
	}

	public void setResolution(Integer resolution) {
		setValue(RESOLUTION_KEY, resolution);
	}

	public Boolean getAntialias() {
		return (Boolean) getValue(ANTIALIAS_KEY);
	}

	public void setAntialias(Boolean antialias) {
		setValue(ANTIALIAS_KEY, antialias);
	}

	public Float getSpeed() {
		return (Float) getValue(SPEED_KEY);
	}

	public void setSpeed(Float speed) {
		setValue(SPEED_KEY, speed);
	}

	public Boolean getLoop() {
		return (Boolean) getValue(LOOP_KEY);
	}

	public void setLoop(Boolean loop) {
		setValue(LOOP_KEY, loop);
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	public void setValue(String key, Object value) {
		values.put(key, value);
	}

}
