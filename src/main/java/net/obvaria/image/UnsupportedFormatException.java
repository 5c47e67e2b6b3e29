package net.obvaria.image;

public class UnsupportedFormatException extends ImageErrorException {
	public UnsupportedFormatException(String message) {
		super(message);
	}
}
