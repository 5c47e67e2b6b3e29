package net.obvaria.sdk;

/**
 * A face or region rectangle.
 */
public class FRect {
	public int left;
	public int top;
	public int width;
	public int height;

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
