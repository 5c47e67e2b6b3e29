package net.obvaria.sdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.obvaria.image.ImageErrorException;
import net.obvaria.image.LazyImage;

public abstract class BaseFaceApiLocal {
	protected static final NotFaceDetectedException NOTFACEDETECTED_INSTANCE_DEFAULT = new NotFaceDetectedException(0, 0);
	/** Serialises calls into the native SDK. */
	protected final Lock concurrentLock = new ReentrantLock();
	private Path failFolder;

	/** Detects the faces in the region (the whole image for null). */
	public abstract List<CodeInfo> detectFace(LazyImage lazyImg, FRect detectRectangle) throws ImageErrorException;

	/** Gets the feature code of each face position. */
	public abstract List<CodeInfo> getCodeInfo(LazyImage lazyImg, int faceNum, List<CodeInfo> facePos) throws NotFaceDetectedException;

	/** detectFace, with each face's feature code. */
	public abstract CodeInfo[] detectAndGetCodeInfo(LazyImage lazyImg, int faceNum, FRect detectRectangle)
			throws ImageErrorException, NotFaceDetectedException;

	/** Where saveFail saves images; null saves none. */
	public void setFailFolder(Path failFolder) {
		this.failFolder = failFolder;
	}

	protected void saveFail(boolean hasFail, LazyImage lazyImg) {
		if(hasFail && null != failFolder){
			try {
				Files.write(Files.createTempFile(failFolder, "fail", ".img"), lazyImg.getBytes());
			} catch (IOException e) {
				// Callers run this before unlocking: it must not throw.
				e.printStackTrace();
			}
		}
	}
}
