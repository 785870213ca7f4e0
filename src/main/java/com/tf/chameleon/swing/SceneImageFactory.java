/*
 * Builds an image element from a scene by painting the scene's spacegraph into an offscreen image
 * created by the canvas. The painting is scaled with the canvas's fit ratio so the whole scene
 * fits the canvas's current size.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.Scene;
import com.tf.chameleon.SpaceFactory;
import com.tf.chameleon.space.SpaceElement;
import com.tf.chameleon.space.impl.ImageSpaceElement;
import com.tf.chameleon.space.impl.SpaceProperties;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

/**
 * Chameleon のシーンから画像を生成するクラス
 */
public class SceneImageFactory implements SpaceFactory {

    /**
     * コンストラクタ
     * @param view ビュー
     */
    public SceneImageFactory(SceneCanvas view) {
        this.view = view;
    }

    /**
     * シーンから画像を生成し、それを元に {@link ImageSpaceElement} を生成します。
     * @param name イメージグラフィック要素の名前
     * @param scene シーン
     * @param antialias 画像をアンチエイリアスで描画するなら true
     * @return {@link ImageSpaceElement}
     */
    @Override
    public SpaceElement create(Object name, Scene scene, boolean antialias) {
        Image image = renderScene(scene, antialias);
        SpaceProperties prop = new SpaceProperties(name, null);
        return new ImageSpaceElement(prop, image);
    }

    private Image renderScene(Scene scene, boolean antialias) {
        // シーンの大きさを取得して、それに収まるスケールを計算する
        Dimension sceneSize = scene.getSpacegraph().getSize();
        Dimension canvasSize = view.getSize();
        // For example, an 800x600 scene on a 400x400 canvas gives scale 0.5 and a 400x300 image;
        // the int casts below truncate fractional sizes.
        double scale = AutoFitListener.fitRatio(SceneCanvas.getAutoFitListener(view), sceneSize, canvasSize);

        int width = (int) (sceneSize.getWidth() * scale);
        int height = (int) (sceneSize.getHeight() * scale);

        Image image = view.createImage(width, height);

        // 描画する
        Graphics2D g = (Graphics2D) image.getGraphics();
        // The scale transform replaces the graphics' default one, so the spacegraph paints in its
        // own coordinates and lands scaled in the image.
        g.setTransform(AffineTransform.getScaleInstance(scale, scale));

        Object hint = antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
        scene.getSpacegraph().paint(g);
        // Only the Graphics is released; the image is returned and stays usable.
        g.dispose();

        return image;
    }

    final SceneCanvas view;
}
