/*
 * Static font size, color and face that Settings preselects from and overwrites.
 */
package com.OblaRa;

public class appsetting 
{
	public static int mfontsize = 28;
	public static int mfontcolor = android.graphics.Color.BLACK;
	public static String mfontfaceName = "arabic simple";

	
}
