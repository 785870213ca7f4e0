/*
 * Empty class, declaring no fields or methods.
 */
package com.tf.chameleon.time;

public class TimeContext
{
}
