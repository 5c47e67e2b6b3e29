/*
 * Command-line demo: reads the image file named by the first argument, runs
 * StandInCassdk.detectAndGetCodeInfo over the whole image with faceNum 0, and prints each face's
 * rectangle and code bytes.
 */
package net.obvaria.cassdk;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.obvaria.image.LazyImage;
import net.obvaria.sdk.CodeInfo;
import net.obvaria.sdk.RectUtils;

/** Prints each face of an image file with its feature. */
public class Example {
	public static void main(String[] args) throws Exception {
		LazyImage lazyImg = new LazyImage(Files.readAllBytes(Paths.get(args[0])));
		for (CodeInfo ci : new StandInCassdk().detectAndGetCodeInfo(lazyImg, 0, null)) {
			System.out.println(RectUtils.newRectangle(ci.getPos()) + " " + Arrays.toString(ci.getCode()));
		}
	}
}
