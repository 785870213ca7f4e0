package com.tf.chameleon.space.impl;

/**
 * Tag definition for the {@link PropertyKey} constructor.
 * It enables to construct a particular {@link PropertyKey}
 * within this package.
 * */
class MarkerTag {
}
