/*
 * On each frame update, repaints the screen area covered by the current space view and clears its
 * highlight. The view's model bounds are mapped through the auto-fit transform. The dirty flag
 * makes the canvas's clip bounds update once when the view is missing or hidden, not on every such
 * frame.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.space.SpaceView;
import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNodeEvent;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * フレーム更新時に、スペースの領域をビューで再描画するリスナーです。
 */
class DirtyRegionRepainter extends TimeAdapter {

    private DirtyRegionRepainter(SceneCanvas view) {
        this.view = view;
    }

    @Override
    public void onFrameUpdated(TimeNodeEvent event) {
        flushRepaint();
    }

    private void flushRepaint() {
        SpaceView space = SceneCanvas.getSpaceView(view);
        if (space != null && space.isVisible()) {
            Shape shape = space.getShape();
            space.setHighlighted(false);
            repaintShape(shape);
            dirty = true;
        } else if (dirty) {
            view.updateClipBounds();
            dirty = false;
        }
    }

    private void repaintShape(Shape shape) {
        Rectangle region = toScreenRect(shape.getBounds());
        view.repaint(region);
    }

    private Rectangle toScreenRect(Rectangle model) {
        double[] src = {
                model.getX(), model.getY(),
                model.getMaxX(), model.getMaxY()
        };
        double[] dest = new double[4];

        AutoFitListener.getTransform(SceneCanvas.getAutoFitListener(view))
            .transform(src, 0, dest, 0, 2);

        // Floor and ceil round outward. With scale 0.5 and translation (10, 0), model bounds (3,
        // 5, 7, 9) map to corners (11.5, 2.5) and (15, 7), giving the screen rectangle (11, 2, 4,
        // 5).
        int x = (int) Math.floor(dest[0]);
        int y = (int) Math.floor(dest[1]);
        int width = (int) (Math.ceil(dest[2]) - x);
        int height = (int) (Math.ceil(dest[3]) - y);

        return new Rectangle(x, y, width, height);
    }

    private boolean dirty = true;

    final SceneCanvas view;

    DirtyRegionRepainter(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }
}
