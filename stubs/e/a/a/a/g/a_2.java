/** Stand-in for the PDF viewer library's file download. */
package e.a.a.a.g;

public interface a_2 {

    /** Would be told of a download's progress and end; the stand-in pager downloads nothing. */
    interface a_3 {
    }
}
