/** Stand-in for the boom menu library's boom listener. */
package c.e.a;

public interface n {

    /** The dimmed background around the shown buttons was tapped. */
    void a();

    /** The buttons are about to be shown. */
    void b();

    /** The buttons have been hidden again. */
    void c();
}
