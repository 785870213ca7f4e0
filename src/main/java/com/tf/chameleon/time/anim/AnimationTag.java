/*
 * Declares no members, so implementing it only adds this type.
 */
package com.tf.chameleon.time.anim;

public interface AnimationTag {


}
