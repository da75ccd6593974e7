/** Stand-in for the boom menu library's boom button click listener. */
package c.e.a.c;

public interface j_2 {

    /** The boom button at this index was tapped. */
    void a(int index);
}
