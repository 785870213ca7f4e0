/*
 * Keeps the canvas's view transform in step with the component. On each resize it rescales the
 * content to fit and centers it, unless a manual setScale or setTranslation has switched that part
 * off. Two flags, one for scale and one for position, decide what applyAutoFit recomputes, and
 * resetFit turns both back on. Every change goes through copyMatrix and applyMatrix, which rewrite
 * the shared AffineTransform and call view.onReady. Other listeners read that live transform
 * through getTransform.
 */
package com.tf.chameleon.swing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * 親コンポーネントのサイズに従って、ビューの表示位置と大きさを自動調整します。
 * また、手動で表示位置や大きさを調整することも可能です。
 */
class AutoFitListener extends ComponentAdapter {

    /** ビューの表示状態を格納する行列 */
    private final AffineTransform transform = new AffineTransform();

    /** 表示大きさの自動調整を行うなら true */
    private boolean fitScaleEnabled = true;

    /** 表示位置の自動調整を行うなら true */
    private boolean centerEnabled = true;

    /**
     * 新しいオートフィットリスナーを生成します。
     * @param view ビュー
     */
    private AutoFitListener(SceneCanvas view) {
        this.view = view;
    }

    /**
     * ビューの大きさを指定値に設定します。
     * @param scale 大きさ
     */
    void setScale(double scale) {
        // The scale is written before the flag is cleared and applyAutoFit runs, so a centering
        // step that is still enabled recenters using the new scale.
        applyScale(scale, scale);
        setFitScaleEnabled(false);
        applyAutoFit();
    }

    /**
     * ビューの表示位置を指定値に設定します。
     * @param x x座標
     * @param y y座標
     */
    void setTranslation(double x, double y) {
        // Only centering is switched off; if fit-scaling is still on, applyAutoFit rescales but
        // leaves this translation in place.
        applyTranslation(x, y);
        setCenterEnabled(false);
        applyAutoFit();
    }

    /**
     * Returns the live transform rather than a copy, so callers see every later change and must
     * not modify it.
     */
    AffineTransform getTransform() {
        return transform;
    }

    /**
     * Only the x scale is reported, since the setters in this class always write the same value to
     * x and y.
     */
    double getScale() {
        return transform.getScaleX();
    }

    Point2D getTranslation() {
        double x = transform.getTranslateX();
        double y = transform.getTranslateY();
        return new Point2D.Double(x, y);
    }

    /**
     * コンポーネントの大きさに合わせてビューの大きさを調整するなら true を指定します。
     * @param enabled コンポーネントの大きさに合わせてビューの大きさを調整するなら true
     */
    private void setFitScaleEnabled(boolean enabled) {
        fitScaleEnabled = enabled;
    }

    /**
     * コンポーネントの中央に合わせてビューを表示するなら true を指定します。
     * @param enabled コンポーネントの中央に合わせてビューを表示するなら true
     */
    private void setCenterEnabled(boolean enabled) {
        centerEnabled = enabled;
    }

    /**
     * ビューの表示大きさ・位置を自動調整します。
     */
    void applyAutoFit() {
        // Scale is fitted before centering because computeCenterOffset measures the content at the
        // current scale.
        if (fitScaleEnabled) {
            fitScaleToView();
        }

        if (centerEnabled) {
            centerView();
        }
    }

    /**
     * ビューの表示大きさをコンポーネントに合わせます。
     */
    void fitScaleToView() {
        // Setting the flag here turns fit-scaling back on after a manual setScale, so later
        // resizes refit again.
        double scale = computeFitScale();
        applyScale(scale, scale);
        setFitScaleEnabled(true);
    }

    /**
     * ビューの表示位置をコンポーネントの中央に合わせます。
     */
    void centerView() {
        Point p = computeCenterOffset();
        applyTranslation(p.getX(), p.getY());
        setCenterEnabled(true);
    }

    /**
     * 自動調整を有効化して、再度自動調整を実行します。
     */
    void resetFit() {
        setFitScaleEnabled(true);
        setCenterEnabled(true);
        applyAutoFit();
    }

    /**
     * コンポーネントの大きさに合わせた場合のビューの大きさを計算します。
     * @return コンポーネントの大きさに合わせた場合のビューの大きさ
     */
    private double computeFitScale() {
        Dimension content = getContentSize();
        Dimension target = view.getSize();
        return fitRatio(content, target);
    }

    /**
     * あるコンポーネントの大きさ{@code content}を、他のコンポーネントの大きさ{@code fit}に合わせた場合の
     * 表示大きさを計算します。
     * {@code content}の大きさで{@code fit}の領域にちょうど収まる場合の大きさは1.0です。
     * @param content 大きさを計算したいコンポーネントの大きさ
     * @param fit content の大きさに合わせたいコンポーネントの大きさ
     * @return コンポーネントの大きさに合わせた場合のビューの大きさ
     */
    private double fitRatio(Dimension content, Dimension fit) {
        // The larger of the two content-to-target ratios limits the fit. For content 800x600 and a
        // 400x400 target, wr is 2.0 and hr is 1.5, so the result is 1 / 2.0 = 0.5 and the content
        // becomes 400x300.
        double wr = content.getWidth() / fit.getWidth();
        double hr = content.getHeight() / fit.getHeight();
        double ratio = Math.max(wr, hr);
        return 1.0d / ratio;
    }

    /**
     * コンポーネントの中央に合わせた場合のビューの表示位置を計算します。
     * @return コンポーネントの中央に合わせた場合のビューの表示位置
     */
    private Point computeCenterOffset() {
        Dimension content = getScaledContentSize();
        Dimension source = view.getSize();

        // Integer division halves the leftover space: a 400x400 view with 400x300 scaled content
        // gives an offset of (0, 50). The offset goes negative when the scaled content is larger
        // than the view.
        int x = (source.width - content.width) / 2;
        int y = (source.height - content.height) / 2;

        return new Point(x, y);
    }

    /**
     * 大きさ調整前のコンポーネントの大きさを取得します。
     * @return 大きさ調整前のコンポーネントの大きさ
     */
    private Dimension getContentSize() {
        return SceneCanvas.getContentSize(view);
    }

    /**
     * 大きさを調整した場合のコンポーネントの大きさを取得します。
     * @return 大きさ調整後のコンポーネントの大きさ
     */
    private Dimension getScaledContentSize() {
        Dimension base = getContentSize();
        double scale = getScale();
        double width = base.getWidth() * scale;
        double height = base.getHeight() * scale;
        // The int casts truncate, so a scaled width of 333.7 becomes 333.
        return new Dimension((int) width, (int) height);
    }

    /**
     * ビューの表示位置を設定します。
     * @param x x座標
     * @param y y座標
     */
    private void applyTranslation(double x, double y) {
        // getMatrix fills {m00, m10, m01, m11, m02, m12}, so entries 4 and 5 are the x and y
        // translation, and every other entry keeps its value.
        double[] matrix = copyMatrix();
        matrix[4] = x;
        matrix[5] = y;
        applyMatrix(matrix);
    }

    /**
     * ビューの大きさを設定します。
     * @param x x方向の大きさ
     * @param y y方向の大きさ
     */
    private void applyScale(double x, double y) {
        double[] matrix = copyMatrix();
        // Entries 0 and 3 are the x and y scale factors; the shear and translation entries are
        // carried over from the copy.
        matrix[0] = x;
        matrix[3] = y;
        applyMatrix(matrix);
    }

    /**
     * ビューの行列を取得します。
     * @return ビューの行列
     */
    private double[] copyMatrix() {
        double[] matrix = new double[6];
        transform.getMatrix(matrix);
        return matrix;
    }

    /**
     * 行列を再設定し、ビューに通知します。
     * @param m 行列
     */
    private void applyMatrix(double[] m) {
        // Each change notifies the canvas. One setScale call with centering still enabled
        // therefore calls onReady twice, once for the scale and once for the recentering
        // translation.
        transform.setTransform(m[0], m[1], m[2], m[3], m[4], m[5]);
        view.onReady();
    }

    /**
     * コンポーネントの大きさが変更された場合、大きさおよび表示位置を自動調整し、
     * 描画範囲を再設定します。
     * @param e 無視されます。
     */
    @Override
    public void componentResized(ComponentEvent e) {
        // The refit runs first, so updateClipBounds is called with the new transform already in
        // place.
        applyAutoFit();
        view.updateClipBounds();
    }

    /**
     * ビューにシーンが設定されている場合は、自動調整を再度実行します。
     */
    private void resetIfReady() {
        // Does nothing until the canvas has a scene; once one is set, it re-enables both auto-fit
        // parts and refits.
        if (SceneCanvas.getScene(view) != null) {
            resetFit();
        }
    }

    final SceneCanvas view;

    /**
     * Package-visible entry point for the canvas. The tag is unused and only gives this
     * constructor a signature distinct from the private one.
     */
    AutoFitListener(SceneCanvas view, ConstructorTag tag) {
        this(view);
    }

    // SceneCanvas などパッケージ内の他クラスから private メンバーを呼ぶための中継メソッド

    static AffineTransform getTransform(AutoFitListener listener) {
        return listener.getTransform();
    }

    static double getScale(AutoFitListener listener) {
        return listener.getScale();
    }

    static Point2D getTranslation(AutoFitListener listener) {
        return listener.getTranslation();
    }

    static void fitScaleToView(AutoFitListener listener) {
        listener.fitScaleToView();
    }

    static void centerView(AutoFitListener listener) {
        listener.centerView();
    }

    static void resetFit(AutoFitListener listener) {
        listener.resetFit();
    }

    static void resetIfReady(AutoFitListener listener) {
        listener.resetIfReady();
    }

    static void setScale(AutoFitListener listener, double scale) {
        listener.setScale(scale);
    }

    static void setTranslation(AutoFitListener listener, double x, double y) {
        listener.setTranslation(x, y);
    }

    static double fitRatio(AutoFitListener listener, Dimension content, Dimension fit) {
        return listener.fitRatio(content, fit);
    }
}
