/*
 * Draws a timegraph as a chart with one row per node. Rows go down in depth-first order, with
 * names indented by depth. Each node's history ranges are light gray bars and its active range is
 * an orange bar, drawn over vertical grid lines and under a black line at the normalized current
 * time. Time maps to x at 20 pixels per second from LABEL_X. getHeightOf and pixelToRow use the
 * same row geometry, so a panel can size itself and map a mouse y back to a row.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.time.TimeNodeView;
import com.tf.chameleon.time.TimeRange;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.util.Offset;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.List;

/**
 * {@link Timegraph} をイメージとして描画するビューです。
 */
public class TimeGraphPainter {

    /**
     * タイムグラフをイメージとして描画します。
     * 生成されたイメージは {@link #getBuffer()} で取得できます。
     * @param tg 描画するタイムグラフ
     */
    public void render(Timegraph tg) {
        // The buffer is created once at 400x600 and reused, so each call draws over the previous
        // picture.
        if (buffer == null) {
            buffer = createBuffer();
        }

        Graphics g = buffer.getGraphics();
        renderTo(g, tg);
        g.dispose();
    }

    /**
     * タイムグラフを Graphics に描画します。
     * @param g Graphics
     * @param tg タイムグラフ
     */
    void renderTo(Graphics g, Timegraph tg) {
        // 描画範囲の幅を取得する
        Rectangle bounds = g.getClipBounds();
        // Without a clip, as on a fresh image Graphics, width falls back to 800 and height to 600.
        // With a clip, height is the clip's bottom edge rather than its height.
        width = (bounds != null) ? bounds.width : DEFAULT_WIDTH;
        height = (bounds != null) ? (int) bounds.getMaxY() : BUFFER_HEIGHT;

        if (tg == null || !tg.isInitialized()) {
            fillBackground(g);
            g.setColor(Color.black);
            g.drawString("No timegraph.", LABEL_X, LABEL_Y);
            return;
        }

        // カーソル位置の時間を取得する
        currentTime = tg.normalize(Offset.now());

        fillBackground(g);
        renderGridLines(g);

        // 再帰的にタイムノードを描画する
        renderNode(g, tg.getRoot(), 0, 0);

        renderCursorLine(g);
    }

    private void fillBackground(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);
    }

    /**
     * タイムノードを描画します。必要に応じて再帰的に描画します。
     * @param g Graphics
     * @param node ノード
     * @param depth ノードの深さ
     * @param index ノードの行インデックス
     * @return 描画したノード数 (計算のために使用する)
     */
    private int renderNode(Graphics g, TimeNodeView node, int depth, int index) {
        // Each row is ROW_HEIGHT tall with ROW_PADDING above it, so index 0 starts at y 1 and
        // index 2 at 1 + 2 * 21 = 43.
        int y = ROW_PADDING + index * (ROW_HEIGHT + ROW_PADDING);

        // タイムレンジを描画する
        renderBars(g, node, y, ROW_HEIGHT);

        // ノード名を描画する
        g.setColor(Color.black);
        g.drawString(node.toString(), LABEL_X + ROW_DEPTH * depth, y + STR_OFFSET);

        // 依存ノードを再帰的に呼び出す
        int nodes = 1;
        for (Iterator<TimeNodeView> i = node.getDependencies().iterator(); i.hasNext();) {
            TimeNodeView child = i.next();
            // Each child's index is the parent's index plus the rows drawn so far. For a root with
            // child A, which has one child, and a second child B, the rows are root 0, A 1, A's
            // child 2 and B 3.
            nodes += renderNode(g, child, depth + 1, index + nodes);
        }

        return nodes;
    }

    private void renderBars(Graphics g, TimeNodeView node, int y, int height) {
        // 履歴レンジを描画する
        List<TimeRange> histories = node.getActiveStack();
        for (int i = 0; i < histories.size(); i++) {
            renderBar(g, node, histories.get(i), y, height, Color.lightGray);
        }

        // アクティブレンジを描画する
        TimeRange active = node.getActiveRange();
        if (active != null) {
            renderBar(g, node, active, y, height, Color.orange);
        }
    }

    private void renderBar(Graphics g, TimeNodeView node, TimeRange range, int y, int height, Color color) {
        // Only the start is converted from root time; the length is used as it is.
        Offset begin = node.convertFromRoot(range.getBegin());
        Offset length = range.getLength();

        int x = LABEL_X + durationToWidth(begin);
        int width = durationToWidth(length);

        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(Color.gray);
        g.drawRect(x - 1, y - 1, width + 1, height + 1);
    }

    private void renderGridLines(Graphics g) {
        int interval = durationToWidth(GRID_INTERVAL);
        // Draws nine lines, at one to nine grid intervals right of LABEL_X.
        for (int i = 1; i < 10; i++) {
            int x = LABEL_X + interval * i;
            drawVerticalLine(g, x, Color.lightGray);
        }
    }

    private void renderCursorLine(Graphics g) {
        int x = LABEL_X + durationToWidth(currentTime);
        drawVerticalLine(g, x, Color.black);
    }

    private void drawVerticalLine(Graphics g, int x, Color color) {
        g.setColor(color);
        g.drawLine(x, 0, x, height);
    }

    /**
     * タイムグラフを書き込むイメージを取得します。
     * @return イメージ
     */
    BufferedImage getBuffer() {
        return buffer;
    }

    private int durationToWidth(Offset d) {
        // Seconds times 20, rounded and capped at the current width, so 3.5 seconds gives 70
        // pixels. Only large values are capped.
        return (int) Math.min(Math.round(d.getSeconds() * PIXELS_PER_SECOND), width);
    }

    private BufferedImage createBuffer() {
        return new BufferedImage(BUFFER_WIDTH, BUFFER_HEIGHT, BufferedImage.TYPE_3BYTE_BGR);
    }

    int getHeightOf(Timegraph tg) {
        // Total height of all rows. A graph of four nodes gives 4 * 21 = 84, which is exactly
        // where the fourth row's bar ends (1 + 3 * 21 + 20).
        return countRows(tg.getRoot()) * (ROW_HEIGHT + ROW_PADDING);
    }

    private int countRows(TimeNodeView node) {
        int rows = 1;
        for (Iterator<TimeNodeView> i = node.getDependencies().iterator(); i.hasNext();) {
            TimeNodeView child = i.next();
            rows += countRows(child);
        }
        return rows;
    }

    /**
     * マウスのy座標から行インデックスを取得します。
     * @param y マウスのy座標
     * @return 行インデックス
     */
    int pixelToRow(int y) {
        // Inverse of the row layout: y 43 gives (43 - 1) / 21 = 2. Java division truncates toward
        // zero, so y 0 also maps to row 0, and the padding pixel above a row counts as part of the
        // row above it.
        return (y - ROW_PADDING) / (ROW_HEIGHT + ROW_PADDING);
    }

    private static final int LABEL_X = 10;
    private static final int LABEL_Y = 10;
    private static final int STR_OFFSET = 15;

    private static final int ROW_HEIGHT = 20;
    private static final int ROW_PADDING = 1;
    private static final int ROW_DEPTH = 10;

    private static final int DEFAULT_WIDTH = 800;
    private static final int BUFFER_WIDTH = 400;
    private static final int BUFFER_HEIGHT = 600;

    private static final int PIXELS_PER_SECOND = 20;

    private static final Offset GRID_INTERVAL = Offset.of(5000L);

    private Offset currentTime = Offset.ZERO;
    private int width;
    private int height;
    private BufferedImage buffer;
}
