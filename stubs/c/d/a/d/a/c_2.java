package c.d.a.d.a;

/** Stand-in for the YouTube player's initialization result. */
public final class c_2 {
}
