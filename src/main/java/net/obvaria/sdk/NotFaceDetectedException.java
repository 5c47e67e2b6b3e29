package net.obvaria.sdk;

public class NotFaceDetectedException extends Exception {
	public NotFaceDetectedException(int faceCount, int featureCount) {
		super(String.format("faces: %d, features: %d", faceCount, featureCount));
	}
}
