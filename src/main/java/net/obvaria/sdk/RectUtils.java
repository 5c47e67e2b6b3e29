/*
 * Copies fields between FRect and AWT Rectangle, and shifts or checks face positions.
 */
package net.obvaria.sdk;

import java.awt.Rectangle;

public class RectUtils {
	public static Rectangle newRectangle(FRect rect) {
		return new Rectangle(rect.left, rect.top, rect.width, rect.height);
	}

	public static FRect newFRect(Rectangle rect) {
		return new FRect(rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * Looks only at the corner; width and height are ignored.
	 */
	public static boolean isZeroPoint(Rectangle rect) {
		return 0 == rect.x && 0 == rect.y;
	}

	/**
	 * Moves faceInfo's own FRect in place: a shift of (16, 2) takes a face at (4, 6) to (20, 8).
	 */
	public static void translate(CodeInfo faceInfo, int dx, int dy) {
		faceInfo.getPos().left += dx;
		faceInfo.getPos().top += dy;
	}

	/** Unlike Rectangle.contains, an empty inner passes. */
	public static void assertContains(Rectangle outer, String outerName, Rectangle inner, String innerName) {
		// Any part of inner outside outer enlarges the union: outer (0,0,60,40) with inner
		// (50,30,20,20) gives (0,0,70,50), so it throws.
		if(!outer.union(inner).equals(outer)){
			throw new IllegalArgumentException(innerName + " is not within " + outerName);
		}
	}
}
