package net.obvaria.sdk;

import java.awt.Rectangle;

public class RectUtils {
	public static Rectangle newRectangle(FRect rect) {
		return new Rectangle(rect.left, rect.top, rect.width, rect.height);
	}

	public static FRect newFRect(Rectangle rect) {
		return new FRect(rect.x, rect.y, rect.width, rect.height);
	}

	public static boolean isZeroPoint(Rectangle rect) {
		return 0 == rect.x && 0 == rect.y;
	}

	public static void translate(CodeInfo faceInfo, int dx, int dy) {
		faceInfo.getPos().left += dx;
		faceInfo.getPos().top += dy;
	}

	/**
	 * Throws IllegalArgumentException unless inner lies wholly within outer; an empty inner may.
	 */
	public static void assertContains(Rectangle outer, String outerName, Rectangle inner, String innerName) {
		if(inner.x < outer.x || inner.y < outer.y
			|| inner.x + inner.width > outer.x + outer.width
			|| inner.y + inner.height > outer.y + outer.height){
			throw new IllegalArgumentException(String.format("%s %s is not within %s %s", innerName, inner, outerName, outer));
		}
	}
}
