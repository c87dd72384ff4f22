/*
 * Stand-in for the outside library class com.meldarel.common.util.Strings, which no registry
 * serves: only the member that this library uses.
 */
package com.meldarel.common.util;

public class Strings {

	/**
	 * "" for null, so a missing map key gives a string to compare; else the object's toString().
	 */
	public static String safeToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
