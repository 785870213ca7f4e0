/*
 * Container model type with no own members, mapped to TimeGroup2Node.
 */
package com.tf.chameleon.time;

public interface TimeGroup2 extends TimeContainer
{
}
