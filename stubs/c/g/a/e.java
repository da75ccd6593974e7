/** Stand-in for Picasso's callback. */
package c.g.a;

public interface e {

    /** The image is set. */
    void a();

    /** The image could not be fetched. */
    void b(Exception e);
}
