/*
 * Static argument checks that throw IllegalArgumentException naming the argument; both notEmpty
 * overloads call notNull first, so a null argument reports "is null" rather than "is empty".
 */
package net.obvaria.utils;

import java.util.Collection;

/** Argument checks. */
public class Assert {
	public static void notNull(Object arg, String name) {
		if(null == arg){
			throw new IllegalArgumentException(name + " is null");
		}
	}

	public static void notEmpty(byte[] arg, String name) {
		notNull(arg, name);
		if(0 == arg.length){
			throw new IllegalArgumentException(name + " is empty");
		}
	}

	public static void notEmpty(Collection<?> arg, String name) {
		notNull(arg, name);
		if(arg.isEmpty()){
			throw new IllegalArgumentException(name + " is empty");
		}
	}
}
