package com.tf.chameleon.swing;

/** {@link TimeLabel} 用リスナーのパッケージ内コンストラクタを区別するためのタグ */
class TimeLabelConstructorTag {
}
