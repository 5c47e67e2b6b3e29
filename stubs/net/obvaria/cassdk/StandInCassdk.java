/*
 * Scans rows for top-left corners and measures each face along its top row and left column; a
 * face's code is the three BGR bytes at its centre pixel, or null when that pixel is black.
 */
package net.obvaria.cassdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obvaria.sdk.CodeInfo;
import net.obvaria.sdk.FRect;

/** Stand-in for the C++ face SDK: a face is a solid non-black rectangle. */
public class StandInCassdk extends BaseCassdk {

	private static boolean isFace(byte[] imgMatrix, int width, int x, int y) {
		int i = (y * width + x) * 3;
		return x >= 0 && y >= 0 && x < width && i < imgMatrix.length && 0 != (imgMatrix[i] | imgMatrix[i + 1] | imgMatrix[i + 2]);
	}

	@Override
	protected void nativeDetectFace(byte[] imgMatrix, int width, int height, List<CodeInfo> faceInfo) {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// a top-left corner
				if(isFace(imgMatrix, width, x, y) && !isFace(imgMatrix, width, x - 1, y) && !isFace(imgMatrix, width, x, y - 1)){
					int w = 1, h = 1;
					while(isFace(imgMatrix, width, x + w, y)){
						++w;
					}
					while(isFace(imgMatrix, width, x, y + h)){
						++h;
					}
					faceInfo.add(new CodeInfo(new FRect(x, y, w, h)));
				}
			}
		}
	}

	@Override
	protected byte[] nativeGetFaceFeature(byte[] imgMatrix, int width, int height, CodeInfo faceInfo) {
		FRect pos = faceInfo.getPos();
		int x = pos.left + pos.width / 2;
		int y = pos.top + pos.height / 2;
		int i = (y * width + x) * 3;
		return isFace(imgMatrix, width, x, y) ? Arrays.copyOfRange(imgMatrix, i, i + 3) : null;
	}

	@Override
	protected byte[][] nativeGetFaceFeatures(byte[] imgMatrix, int width, int height, List<CodeInfo> facePos) {
		byte[][] features = new byte[facePos.size()][];
		for (int i = 0; i < features.length; i++) {
			if(null != facePos.get(i)){
				features[i] = nativeGetFaceFeature(imgMatrix, width, height, facePos.get(i));
			}
		}
		return features;
	}

	@Override
	protected CodeInfo[] nativeDetectAndGetFeatures(byte[] imgMatrix, int width, int height) {
		List<CodeInfo> faces = new ArrayList<>();
		nativeDetectFace(imgMatrix, width, height, faces);
		for (CodeInfo ci : faces) {
			getCodeFromImageMatrix(imgMatrix, width, height, ci, null);
		}
		return faces.toArray(new CodeInfo[0]);
	}
}
