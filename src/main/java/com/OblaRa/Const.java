package com.OblaRa;

/**
 * Constants Interface
 * This Class will provide few constant values to the system.
 */
interface Const{

	/**
	 * Interface fields are implicitly public static final constants.
	 */
	public static final String PREFS_STRING = "SbSettings";
	public static final String install="true";
}
