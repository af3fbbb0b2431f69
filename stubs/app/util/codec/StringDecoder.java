/*
 * Stand-in for the string codec that the app's hidden strings go through. It decodes nothing and
 * hands the value back unchanged.
 */
package app.util.codec;

public final class StringDecoder {
    public static String decode(String value, String key) {
        return value;
    }
}
