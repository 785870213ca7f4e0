package com.tf.chameleon.swing;

/** {@link SceneCanvas} 用リスナーのパッケージ内コンストラクタを区別するためのタグ */
class ConstructorTag {
}
