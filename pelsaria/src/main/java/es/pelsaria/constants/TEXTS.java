/*
 * German setter and getter name prefixes, and the default background image name.
 */
package es.pelsaria.constants;

public class TEXTS {
	public static String SET_METHOD = "setze";
	public static String GET_METHOD = "nenne";
	public static String STANDARD_BACKGROUND = "welt.png";
}
