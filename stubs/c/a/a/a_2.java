/*
 * Stand-in: the analytics client's entry point under its shrunk name. Its server can't be had
 * here, so the one client logs each event locally.
 */
package c.a.a;

public final class a_2 {
    private static final e_2 client = new e_2();

    public static e_2 a() {
        return client;
    }
}
