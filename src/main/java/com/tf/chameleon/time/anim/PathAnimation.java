/*
 * Builds keyframes from the model's path when one is given. The path is flattened into straight
 * segments: each move-to and line-to point becomes a 2D value, and a close repeats the first
 * point. Key times are spaced by the share of total path length reached at each point, so the
 * point moves at a constant speed along the path. Without a path, the KeyframeAnimation version
 * builds the values; with fewer than two values, it also builds the times.
 */
package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.anim.value.AnimatedValue;
import com.tf.chameleon.time.anim.value.Point2DAnimatedValue;
import com.tf.chameleon.util.Interval;
import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.OffsetList;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Keyframe animation that moves along the model's path, with key times
 * spaced by distance.
 */
public class PathAnimation extends KeyframeAnimation {


  /**
   * This is the share of the bounds' larger side allowed as flattening error; a 200 by 50 path
   * gives 2.0.
   */
  private static final double FLATNESS_SCALE = 0.01d;


  public PathAnimation(PathAnimationSpec spec) {
    super(spec);
  }


  @Override
  protected void buildValues() {
    GeneralPath path = ((PathAnimationSpec) model).getPath();
    if (path != null) {
      values = new ArrayList();
      // A flattening iterator yields only move-to, line-to and close segments, so curves arrive as
      // chords.
      PathIterator it = path.getPathIterator(null, pathFlatness(path));
      // Six slots fit any segment type, but only the first x,y pair is read.
      double[] coords = new double[6];
      while (! it.isDone()) {
        switch (it.currentSegment(coords)) {
          case PathIterator.SEG_MOVETO :
          case PathIterator.SEG_LINETO : {
            double x = coords[0];
            double y = coords[1];
            values.add(Point2DAnimatedValue.ofCoordinates(x, y));
            break;
          }
          case PathIterator.SEG_CLOSE : {
            // Repeats the first point of the whole path, so a closed path ends where it started.
            values.add(values.get(0));
            break;
          }
        }
        it.next();
      }
    }
    else {
      super.buildValues();
    }
  }


  /**
   * Spaces the key times by the distance between consecutive points.
   */
  @Override
  protected void buildTimes() {
    // parameter by distance for linear speed
    if (! values.isEmpty()) {
      if (values.size() > 1) {
        //  distance
        double cumulativeLength = 0;
        for (int i = 1; i < values.size(); i++) {
          Point2D oldPt = (Point2D) ((AnimatedValue) values.get(i - 1)).getValue();
          Point2D newPt = (Point2D) ((AnimatedValue) values.get(i)).getValue();
          double segmentLength = newPt.distance(oldPt);
          cumulativeLength += segmentLength;
        }
        Offset duration = getDuration();
        times = new OffsetList(values.size());
        times.add(Offset.ZERO);
        double runningLength = 0;
        for (int i = 1; i < values.size(); i++) {
          Point2D oldPt = (Point2D) ((AnimatedValue) values.get(i - 1)).getValue();
          Point2D newPt = (Point2D) ((AnimatedValue) values.get(i)).getValue();
          runningLength += newPt.distance(oldPt);
          // For points (0,0), (3,4) and (3,10), the segment lengths are 5 and 6 and the total is
          // 11, so the times are 0, 5/11 of the duration, and the full duration.
          Interval t = Interval.of((runningLength / cumulativeLength));
          times.add(duration.times(t));
        }
      }
      else {
        super.buildTimes();
      }
    }
    else {
      super.buildTimes();
    }
  }

  /**
   * Returns the flatness used to flatten the path, scaled from the larger
   * side of its bounds.
   */
  protected double pathFlatness(GeneralPath path) {
    Rectangle2D bnds = path.getBounds2D();
    return Math.max(bnds.getWidth(), bnds.getHeight()) * FLATNESS_SCALE;
  }


}//end class
