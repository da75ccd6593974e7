/** Stand-in for Picasso's callback: the app passes none. */
package c.g.a;

public interface e {
}
