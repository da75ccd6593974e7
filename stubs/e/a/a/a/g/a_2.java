/** Stand-in for the PDF viewer library's file download. */
package e.a.a.a.g;

public interface a_2 {

    /** Told of a download's progress and end. */
    interface a_3 {

        void a(Exception e);

        void b(int progress, int total);

        /** The file at url is saved at path. */
        void c(String url, String path);
    }
}
