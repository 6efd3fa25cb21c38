/*
 * Stand-in: the analytics client's text helper under its shrunk name; b(s) is true for null or
 * blank text.
 */
package c.a.a;

public final class t {
    public static boolean b(String s) {
        return s == null || s.trim().isEmpty();
    }
}
