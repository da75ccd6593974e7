/** Stand-in for the boom menu library's piece place enum (the pieces drawn on the menu button). */
package c.e.a.o;

public enum d_2 {
    Unknown(-1),
    HAM_1(1), HAM_2(2), HAM_3(3), HAM_4(4), HAM_5(5), HAM_6(6),
    DOT_1(1), DOT_2_1(2), DOT_3_4(3), DOT_4_2(4), DOT_5_3(5), DOT_6_5(6), DOT_7_3(7), DOT_8_1(8), DOT_9_1(9);

    private final int pieces;

    d_2(int pieces) {
        this.pieces = pieces;
    }

    /** Number of pieces, -1 for Unknown. */
    public int f() {
        return pieces;
    }
}
