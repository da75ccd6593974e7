/** Stand-in for the boom menu library's boom state enum; WillReboom while the hide animation runs. */
package c.e.a;

public enum k {
    DidBoom, WillReboom, DidReboom
}
