/** Stand-in for the boom menu library's button place alignment enum. */
package c.e.a.c;

public enum f_2 {
    Center, Top, Bottom, BL, BR
}
