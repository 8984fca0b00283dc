package com.syvimex.ui.util;

public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * True for a string with at least one character; null and "" are empty.
	 */
	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}
}
