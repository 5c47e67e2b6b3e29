package net.obvaria.image;

/** No image reader decodes the bytes. */
public class UnsupportedFormatException extends ImageErrorException {
}
