package com.OblaRa;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Arabic-script text helpers: the letters are joined into their presentation forms by the
 * platform's ArabicShaping.
 */
public class UrduUtilities {

	public static boolean needReshaping(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '\u0600' && c <= '\u06FF')
				return true;
		}
		return false;
	}

	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException ex) {
			return text;
		}
	}
}
