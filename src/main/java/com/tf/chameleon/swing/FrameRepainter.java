/*
 * Repaints the whole owning timeline panel on every frame update, without restricting the repaint
 * to a region.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNodeEvent;

/**
 * フレーム更新時に、タイムライン上のタイムレンジを再描画するリスナーです。
 */
class FrameRepainter extends TimeAdapter {

    private FrameRepainter(TimelinePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameUpdated(TimeNodeEvent event) {
        owner.repaint();
    }

    final TimelinePanel owner;

    FrameRepainter(TimelinePanel owner, TimelinePanelConstructorTag tag) {
        this(owner);
    }
}
