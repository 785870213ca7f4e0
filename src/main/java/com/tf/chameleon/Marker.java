/*
 * Empty package-private class with no fields or methods.
 */
package com.tf.chameleon;

class Marker {
}
