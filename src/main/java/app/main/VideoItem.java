/*
 * Serializable gallery record, also usable as a ListEntry. VideoListFragment keeps entries of kind
 * "V" for the selected menuCode and groups them by galleryCode. It uses title as a card image URL
 * and videoUrl to build a video id. The comparators sort by rank-like integer differences.
 */
package app.main;

import java.io.Serializable;
import java.util.Comparator;

public class VideoItem implements ListEntry,  Serializable {
    public String kind;
    public String title;
    public String subtitle;
    public String singleSubtitle;
    public String videoUrl;
    public int menuCode;
    public int galleryCode;
    public int sortOrder;

    /**
     * Returns mb minus ma, so higher gallery codes come first: codes 3 and 8 give 5, and the
     * code-8 item sorts ahead.
     */
    public static Comparator<VideoItem> descendingGalleryCode = new Comparator() {
        public int compare(Object a, Object b) {
            VideoItem ma = (VideoItem) a;
            VideoItem mb = (VideoItem) b;
            return mb.galleryCode - ma.galleryCode;
        }
    };
    /**
     * Lowest sortOrder first: values 2 and 6 give -4. descendingSortOrder below swaps the operands
     * to put the highest first.
     */
    public static Comparator<VideoItem> ascendingSortOrder = new Comparator() {
        public int compare(Object a, Object b) {
            VideoItem ma = (VideoItem) a;
            VideoItem mb = (VideoItem) b;
            return ma.sortOrder - mb.sortOrder;
        }
    };
    public static Comparator<VideoItem> descendingSortOrder = new Comparator() {
        public int compare(Object a, Object b) {
            VideoItem ma = (VideoItem) a;
            VideoItem mb = (VideoItem) b;
            return mb.sortOrder - ma.sortOrder;
        }
    };
}
