/*
 * Tests BaseCassdk's public methods through StandInCassdk on faces.png, whose faces G, R and B sit
 * at known rectangles. JUnit makes a new instance per test, so each test gets a freshly read image
 * and no fail folder. Expected codes are the three BGR bytes at a face's centre pixel.
 */
package net.obvaria.cassdk;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import net.obvaria.image.LazyImage;
import net.obvaria.image.UnsupportedFormatException;
import net.obvaria.sdk.CodeInfo;
import net.obvaria.sdk.FRect;
import net.obvaria.sdk.NotFaceDetectedException;
import net.obvaria.sdk.RectUtils;

public class BaseCassdkTest {
	// faces.png's faces; RIGHT holds G and B
	static final Rectangle G = new Rectangle(20, 4, 12, 12), R = new Rectangle(4, 6, 10, 8), B = new Rectangle(40, 24, 16, 10);
	/**
	 * Spans x 16..64 and y 2..40: G (x 20..32) and B (x 40..56) lie inside, while R ends at x 14.
	 */
	static final FRect RIGHT = new FRect(16, 2, 48, 38);
	final StandInCassdk sdk = new StandInCassdk();
	final LazyImage img;

	public BaseCassdkTest() throws Exception {
		img = new LazyImage(Files.readAllBytes(Paths.get("src/test/resources/faces.png")));
	}

	static void assertFaces(List<CodeInfo> faces, Rectangle... expected) {
		assertEquals(expected.length, faces.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], RectUtils.newRectangle(faces.get(i).getPos()));
		}
	}

	@Test
	public void detectFace() throws Exception {
		assertFaces(sdk.detectFace(img, null), G, R, B);
		// Positions are expected in whole-image coordinates, not relative to RIGHT's corner.
		assertFaces(sdk.detectFace(img, RIGHT), G, B);
		assertTrue(sdk.detectFace(img, new FRect(5, 5, 0, 0)).isEmpty());
		assertThrows(IllegalArgumentException.class, () -> sdk.detectFace(img, new FRect(50, 30, 20, 20)));
	}

	@Test
	public void getCodeInfo() throws Exception {
		List<CodeInfo> facePos = sdk.detectFace(img, null);
		facePos.add(null);
		sdk.getCodeInfo(img, 3, facePos);
		// Index 2 is B; its centre pixel (40 + 16/2, 24 + 10/2) = (48, 29) supplies the bytes.
		assertArrayEquals(new byte[] {100, 0, 0}, facePos.get(2).getCode());
		assertThrows(NotFaceDetectedException.class, () -> sdk.getCodeInfo(img, 2, facePos.subList(0, 1)));
		Path fails = Files.createTempDirectory("fails");
		sdk.setFailFolder(fails);
		// The 2x2 box's centre (1, 1) lies outside every face, so no code results, the call fails
		// and the image is saved.
		assertThrows(NotFaceDetectedException.class, () -> sdk.getCodeInfo(img, 1, Arrays.asList(new CodeInfo(new FRect(0, 0, 2, 2)))));
		assertArrayEquals(img.getBytes(), Files.readAllBytes(Files.list(fails).findFirst().get()));
	}

	@Test
	public void detectAndGetCodeInfo() throws Exception {
		CodeInfo[] faces = sdk.detectAndGetCodeInfo(img, 0, null);
		assertEquals(3, faces.length);
		// faces[1] is R, centred at (4 + 10/2, 6 + 8/2) = (9, 10).
		assertArrayEquals(new byte[] {0, 0, 100}, faces[1].getCode());
		assertFaces(Arrays.asList(sdk.detectAndGetCodeInfo(img, 2, RIGHT)), G, B);
		assertThrows(NotFaceDetectedException.class, () -> sdk.detectAndGetCodeInfo(img, 2, null));
		// This region holds no face, so the call fails even with faceNum 0.
		assertThrows(NotFaceDetectedException.class, () -> sdk.detectAndGetCodeInfo(img, 0, new FRect(0, 30, 10, 10)));
	}

	@Test
	public void getCodeFromImageMatrix() {
		AtomicBoolean hasFail = new AtomicBoolean();
		CodeInfo ci = new CodeInfo(new FRect(0, 0, 2, 2));
		// Twelve zero bytes are a black 2x2 matrix: no code is set and hasFail is raised.
		assertNull(sdk.getCodeFromImageMatrix(new byte[12], 2, 2, ci, hasFail).getCode());
		assertTrue(hasFail.get());
		assertThrows(IllegalArgumentException.class, () -> sdk.getCodeFromImageMatrix(new byte[12], 0, 2, ci, hasFail));
	}

	@Test
	public void lazyImageRejectsNonImage() {
		assertThrows(UnsupportedFormatException.class, () -> new LazyImage(new byte[] {1, 2, 3}));
	}
}
