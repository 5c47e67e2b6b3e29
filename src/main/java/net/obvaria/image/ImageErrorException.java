/*
 * Checked base exception for image failures; UnsupportedFormatException in this package extends
 * it.
 */
package net.obvaria.image;

public class ImageErrorException extends Exception {
}
