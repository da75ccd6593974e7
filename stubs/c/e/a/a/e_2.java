package c.e.a.a;

/** Stand-in for the boom menu library's order enum (the order buttons appear in). */
public enum e_2 {
    DEFAULT
}
