/*
 * Checked exception whose message gives both counts, e.g. "3 faces, 2 features".
 */
package net.obvaria.sdk;

public class NotFaceDetectedException extends Exception {
	public NotFaceDetectedException(int faceCount, int featureCount) {
		super(faceCount + " faces, " + featureCount + " features");
	}
}
