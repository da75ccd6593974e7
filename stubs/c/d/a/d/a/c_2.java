/** Stand-in for the YouTube player's initialization result. */
package c.d.a.d.a;

public final class c_2 {
}
