/** Stand-in for the boom menu library's text-inside-circle button: a round button with image and text. */
package c.e.a.c;

public final class l {

    /** Builder of a text-inside-circle button. */
    public static class b_2 extends e_2 {

        public b_2() {
            super(false);
        }
    }
}
