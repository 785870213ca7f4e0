/*
 * A drawable, hit-testable element of the space tree, bound to one space node and possibly holding
 * child elements.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.space.action.ActionHandler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.List;

public interface SpaceElement{
	
	public void validate();
	
	public SpaceNode getNode();
	
	public Rectangle getBounds();
	
	public Point getLocation();
	
	public Dimension getSize();
	
	public Cursor getCursor();
	
	public ActionHandler getPressAction();
	
	public ActionHandler getReleaseAction();
	
	/**
	 * SpaceTreeResolver casts these entries to SpaceElement when searching, and it reads a null
	 * list as having no children.
	 */
	public List getChildren();
	
	public Shape getShape();
	
	public boolean isVisible();
	
	public boolean contains(Point point);
	
	public void paint(Graphics g);
	
	public void setVisible(boolean b);
}
