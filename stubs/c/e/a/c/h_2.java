/** Stand-in for the boom menu library's Ham button: a wide button with image, text and sub-text. */
package c.e.a.c;

public final class h_2 {

    /** Builder of a Ham button. */
    public static class b_2 extends e_2 {

        public b_2() {
            super(true);
        }
    }
}
