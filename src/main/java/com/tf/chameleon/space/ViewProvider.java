package com.tf.chameleon.space;

/**
 * Provides a view by its number.
 */
public interface ViewProvider {

	/**
	 * Looks up a view by its number; the meaning and range of the number are left to the
	 * implementation.
	 */
	public SpaceView getView(int number);
	
}
