/** Stand-in for Picasso's callback: told when the image is set on its view. */
package c.g.a;

public interface e {

    /** The image is now shown. */
    void a();
}
