/** Stand-in for the boom menu library's order enum (the order buttons appear in). */
package c.e.a.a;

public enum e_2 {
    DEFAULT
}
