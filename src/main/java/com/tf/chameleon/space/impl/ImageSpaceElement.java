package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceNode;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * This space element represents an {@link Image}.
 *
 * */
public class ImageSpaceElement extends BaseSpaceElement
        implements ImageObserver {
    /** image to render */
    private Image image;


    /**
     * Constructor.
     * @param node the space node to present
     * @param image an image to render
     * */
    public ImageSpaceElement(SpaceNode node, Image image) {
        this(node, image, null);
    }

    /**
     * Constructor.
     * @param node the space node to present
     * @param image an image to render
     * @param bounds presentation bounds; when <code>null</code>, the
     *               bounds are taken from the image size
     * */
    public ImageSpaceElement(SpaceNode node, Image image, Rectangle bounds) {
        // The super constructor already registers the node listener, before the image field is
        // set.
        super(node, bounds, null);
        this.image = image;

        //derive bounds from the image size
        if (bounds == null) {
            // Size is taken once, at the origin. While AWT does not yet know the size, getWidth
            // and getHeight return -1. Because imageUpdate returns false, the size is never
            // recomputed.
            this.bounds = computeImageBounds(image, this);
        }
    }

    /**
     * {@inheritDoc}
     * */
    protected void paintContent(Graphics g) {
        //render the actual image
        Rectangle b = getBounds();
        // Drawn at the bounds' origin, unscaled. The width and height of the bounds are not used.
        g.drawImage(image, b.x, b.y, this);
    }

    private static Rectangle computeImageBounds(Image image, 
            ImageObserver observer) {
        int w = image.getWidth(observer);
        int h = image.getHeight(observer);

        return new Rectangle(w, h);
    }

    /**
     * Invoked when an image has been updated.
     * It's a part of the <code>ImageObserver</code> interface.
     * @param img a image being observed (Ignored)
     * @param flags see flags in the <code>ImageObserver</code> interface
     * @param x the <i>x</i> coordinate in the image
     * @param y the <i>y</i> coordinate in the image
     * @param w the width of the image
     * @param h the height of the image
     * @return always <code>false</code>, no further updates are needed
     * */
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        // Returning false tells AWT that no further update notifications are wanted for this
        // image.
        return false;
    }

}
