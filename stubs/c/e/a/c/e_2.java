/** Stand-in for the boom menu library's boom button builder: what one button shows. */
package c.e.a.c;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class e_2 {

    /** Sub-text colour and sub-text, shown under the text. */
    public int W;
    public String T;
    /** Text size in sp. */
    public int P;
    /** Radius in px of a round button. */
    public int u0;
    /** Called with the button's index when it is tapped. */
    public j_2 d;

    final boolean ham;
    Drawable image;
    int imageRes;
    Rect imageRect = new Rect();
    String text;
    int textColor;
    int normalColor;
    int highlightedColor;
    a_2 button;

    e_2(boolean ham) {
        this.ham = ham;
    }

    /** Image drawable. */
    public void f(Drawable drawable) {
        image = drawable;
    }

    /** Image resource, used when no drawable is set. */
    public void g(int res) {
        imageRes = res;
    }

    /** Place of the image inside the button, in px. */
    public void d(Rect rect) {
        imageRect = rect;
    }

    public void j(String text) {
        this.text = text;
    }

    public void k(int color) {
        textColor = color;
    }

    /** Colour of the button. */
    public void e(int color) {
        normalColor = color;
    }

    /** Colour of the button while pressed. */
    public void c(int color) {
        highlightedColor = color;
    }

    /** The button made from this builder, null until the menu has boomed. */
    public a_2 b() {
        return button;
    }
}
