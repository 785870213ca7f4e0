package com.tf.chameleon.space;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

/**
 * A {@link SpaceElement} needs a view of this space element to render
 * itself.
 * 
 */
public interface SpaceView {

	public void activate();
	
	public void deactivate();
	
	public void paint(final Graphics g);
	
	public SpaceElement getSpace();
	
	public Dimension getSize();
	
	public Shape getShape();
	
	public boolean isVisible();
	
	public void setHighlighted(final boolean highlight);
	
	/**
	 * Takes the same SpacePathEvent type that every SpaceListener method receives, matching
	 * addListener and removeListener.
	 */
	public void fireEvent(final SpacePathEvent event);
	
	public void addListener(final SpaceListener l);
	
	public void removeListener(final SpaceListener l);
	
}
