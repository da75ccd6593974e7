package c.e.a.c;

/** Stand-in for the boom menu library's boom button click listener. */
public interface j_2 {

    /** The boom button at this index was tapped. */
    void a(int index);
}
