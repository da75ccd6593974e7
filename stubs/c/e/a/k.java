/** Stand-in for the boom menu library's boom state enum. */
package c.e.a;

public enum k {
    DidBoom, DidReboom
}
