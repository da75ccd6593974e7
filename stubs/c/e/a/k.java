package c.e.a;

/** Stand-in for the boom menu library's boom state enum. */
public enum k {
    DidBoom, DidReboom, WillBoom, WillReboom
}
