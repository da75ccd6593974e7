/** Stand-in for androidx's ActionBar: the platform action bar of the window. */
package a.b.k;

public class a_2 {
    public final android.app.ActionBar bar;

    public a_2(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void f() {
        bar.hide();
    }
}
