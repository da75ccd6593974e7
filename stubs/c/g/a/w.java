/** Stand-in for Picasso's request builder: the size to scale the image to. */
package c.g.a;

public final class w {

    int width;
    int height;

    /** Scales to this size; a 0 side keeps the image's aspect ratio. */
    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
