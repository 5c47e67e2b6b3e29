package net.obvaria.image;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image file's bytes, decoded with javax.imageio.
 */
public class LazyImage {
	private final byte[] bytes;
	private final BufferedImage image;

	public LazyImage(byte[] bytes) throws UnsupportedFormatException {
		this.bytes = bytes;
		try {
			image = ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			throw new UnsupportedFormatException(e.getMessage());
		}
		if(null == image){
			throw new UnsupportedFormatException("no reader decodes the image");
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
		return new Rectangle(0, 0, getWidth(), getHeight());
	}

	/**
	 * The region's pixels (the whole image for null), row by row, B,G,R for each pixel.
	 */
	public byte[] getMatrixBGR(Rectangle rect) {
		final Rectangle r = null == rect ? getRectangle() : rect;
		byte[] matrix = new byte[r.width * r.height * 3];
		int i = 0;
		for (int y = r.y; y < r.y + r.height; y++) {
			for (int x = r.x; x < r.x + r.width; x++) {
				int rgb = image.getRGB(x, y);
				matrix[i++] = (byte) rgb;
				matrix[i++] = (byte) (rgb >> 8);
				matrix[i++] = (byte) (rgb >> 16);
			}
		}
		return matrix;
	}
}
