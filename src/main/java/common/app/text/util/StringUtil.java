/*
 * Concatenates two or three strings with +, so a null argument appears as the text null.
 */
package common.app.text.util;

/**
 * Plain string joins.
 */
public class StringUtil {

    public static String join2(String a, String b) {
        return a + b;
    }

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }
}
