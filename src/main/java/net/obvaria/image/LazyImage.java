/*
 * Decodes the bytes once with ImageIO when constructed, keeping both the raw bytes and the decoded
 * image. ImageIO.read gives null rather than an exception for data no reader recognises, so both
 * failure paths end in UnsupportedFormatException. getMatrixBGR repaints a region into a packed
 * BGR array.
 */
package net.obvaria.image;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class LazyImage {
	private final byte[] bytes;
	private final BufferedImage image;

	public LazyImage(byte[] bytes) throws UnsupportedFormatException {
		this.bytes = bytes;
		try {
			image = ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			throw new UnsupportedFormatException();
		}
		if(null == image){
			throw new UnsupportedFormatException();
		}
	}

	public byte[] getBytes() {
		return bytes;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public Rectangle getRectangle() {
		return new Rectangle(getWidth(), getHeight());
	}

	/** The region's pixels (null: the whole image), B,G,R each. */
	public byte[] getMatrixBGR(Rectangle rect) {
		final Rectangle r = null == rect ? getRectangle() : rect;
		BufferedImage bgr = new BufferedImage(r.width, r.height, BufferedImage.TYPE_3BYTE_BGR);
		// Drawing at (-x, -y) puts the region's corner at the origin; any part beyond the image
		// stays zero, i.e. black.
		bgr.createGraphics().drawImage(image, -r.x, -r.y, null);
		// Row-major, 3 bytes per pixel: a 2x2 region gives 12 bytes.
		return ((DataBufferByte) bgr.getRaster().getDataBuffer()).getData();
	}
}
