/*
 * A snapshot of a view's location, translation and scale. The constructor copies both the point
 * and the transform, so later changes to the arguments do not affect it.
 */
package com.tf.chameleon.swing;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * 表示状態です。
 */
public class ViewState {

    /** コンストラクタ */
    public ViewState(Point location, AffineTransform transform) {
        this.location = location.getLocation();
        this.transform = new AffineTransform(transform);
    }

    /** 位置を取得します。 */
    public Point getLocation() {
        return location;
    }

    /** 平行移動を取得します。 */
    public Point2D getTranslation() {
        return new Point2D.Double(transform.getTranslateX(), transform.getTranslateY());
    }

    /** 倍率を取得します。 */
    public double getScale() {
        // Only the x scale is returned, so uniform scaling is assumed.
        return transform.getScaleX();
    }

    private Point location;
    private AffineTransform transform;
}
