package net.obvaria.image;

public class ImageErrorException extends Exception {
	public ImageErrorException(String message) {
		super(message);
	}
}
