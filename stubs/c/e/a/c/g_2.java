/** Stand-in for the boom menu library's button place enum: Ham rows or SC grids of round buttons. */
package c.e.a.c;

public enum g_2 {
    HAM_1, HAM_2, HAM_3, HAM_4, HAM_5, HAM_6,
    SC_1, SC_2_1, SC_3_4, SC_4_2, SC_5_3, SC_6_5, SC_7_3, SC_8_1, SC_9_1
}
