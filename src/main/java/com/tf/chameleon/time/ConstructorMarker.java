package com.tf.chameleon.time;

// Marker argument for the package-private constructors of the event relays.
class ConstructorMarker
{
	/**
	 * Holds no state. Callers may pass null, since only the parameter type selects the
	 * constructor.
	 */
	ConstructorMarker()
	{
	}
}
