package c.e.a.c;

/** Stand-in for the boom menu library's button place alignment enum. */
public enum f_2 {
    Center, Top, Bottom, BL, BR
}
