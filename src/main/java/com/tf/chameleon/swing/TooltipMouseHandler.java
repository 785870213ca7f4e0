/*
 * Maps the mouse position over the timeline panel to a timegraph row through the painter's
 * pixelToRow. It then finds that row's node with a depth-first count that matches the painter's
 * row order. Moving the mouse sets the panel tooltip to the node's source text, and a click logs
 * the source's display name. Rows without a node give null.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.Log;
import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.Timegraph;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;

/**
 * ツールチップを更新するリスナーです。
 * 
 * マウスカーソルが動いたら、その位置に応じてツールチップの内容を変更します。
 */
class TooltipMouseHandler extends MouseAdapter implements MouseMotionListener {

    private TooltipMouseHandler(TimelinePanel owner) {
        this.owner = owner;
        this.lastIndex = -1;
    }

    public void mouseMoved(MouseEvent e) {
        // マウスカーソルの場所を取得する
        int index = getRowIndex(e);

        if (index != lastIndex) {
            // ツールチップを変更する
            owner.setToolTipText(getTooltipText(index));
        }
    }

    /**
     * Drags are ignored, so the tooltip keeps the row it had when the drag began.
     */
    public void mouseDragged(MouseEvent e) {
    }

    /**
     * マウスクリックでリンクテキストを出力します。
     */
    public void mouseClicked(MouseEvent e) {
        int index = getRowIndex(e);
        Log.debug(getLinkText(index));
    }

    private int getRowIndex(MouseEvent e) {
        // マウスカーソルの場所を取得する
        Point p = e.getPoint();

        // 行インデックスを計算する
        return TimelinePanel.getPainter(owner).pixelToRow(p.y);
    }

    private String getTooltipText(int index) {
        // ツールチップのテキストを生成して表示する
        TimeNodeView node = findNode(index);
        return ((node != null) ? node.getSource().toString() : null);
    }

    private String getLinkText(int index) {
        TimeNodeView node = findNode(index);
        return (node != null) ? node.getSource().getDisplayName() : null;
    }

    /**
     * 行インデックスから {@link TimeNodeView} を検索します。
     * @param index 行インデックス
     * @return 行インデックスに対応する{@link TimeNodeView}
     */
    private TimeNodeView findNode(int index) {
        // タイムグラフを取得する
        if (TimelinePanel.getTimegraph(owner) != null) {
            Timegraph timegraph = TimelinePanel.getTimegraph(owner);

            // タイムグラフからルートノードを取得する
            TimeNodeView root = timegraph.getRoot();
            if (root != null) {
                // The counter is shared across the recursion and reset for each search.
                visitCount = 0;
                return findNodeRecursive(root, index);
            }
        }
        return null;
    }

    private TimeNodeView findNodeRecursive(TimeNodeView node, int index) {
        // The search gives up once more than 100 nodes have been counted, so row indices above 100
        // yield null.
        if (visitCount > 100) {
            return null;
        }

        // For a root with child A, which has child A1, index 2 is reached as root (0), A (1), A1
        // (2).
        if (index == visitCount) {
            return node;
        }

        visitCount++;
        for (Iterator<TimeNodeView> i = node.getDependencies().iterator(); i.hasNext();) {
            TimeNodeView child = i.next();
            TimeNodeView foundNode = findNodeRecursive(child, index);
            if (foundNode != null) {
                return foundNode;
            }
        }

        return null;
    }

    private int visitCount;

    private int lastIndex;

    final TimelinePanel owner;

    TooltipMouseHandler(TimelinePanel owner, TimelinePanelConstructorTag tag) {
        this(owner);
    }
}
