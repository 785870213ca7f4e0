package com.tf.chameleon.swing;

/** {@link TimelinePanel} 用リスナーのパッケージ内コンストラクタを区別するためのタグ */
class TimelinePanelConstructorTag {
}
