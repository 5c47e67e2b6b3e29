/*
 * Mutable face rectangle; RectUtils.translate shifts its public fields in place, and isNull tests
 * only the reference.
 */
package net.obvaria.sdk;

public class FRect {
	public int left, top, width, height;

	public FRect(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public static boolean isNull(FRect rect) {
		return null == rect;
	}
}
