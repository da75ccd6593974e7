/*
 * Holds one gallery's videos with its code and sort order; the four comparators order groups by
 * either key, in either direction, for sorting lists of groups.
 */
package app.main;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The gallery items that share one galleryCode.
 */
public class VideoGroup {
    public int galleryCode;
    public int sortOrder;
    public ArrayList<VideoItem> videos;

    public static Comparator<VideoGroup> ascendingGalleryCode = new Comparator<VideoGroup>() {
        @Override
        public int compare(VideoGroup a, VideoGroup b) {
            // Subtracting gives a negative result when a comes first: codes 3 and 7 give -4, so 3
            // sorts first.
            return a.galleryCode - b.galleryCode;
        }
    };
    public static Comparator<VideoGroup> descendingGalleryCode = new Comparator<VideoGroup>() {
        @Override
        public int compare(VideoGroup a, VideoGroup b) {
            // With the operands swapped, codes 3 and 7 give 4, so 7 sorts first.
            return b.galleryCode - a.galleryCode;
        }
    };
    public static Comparator<VideoGroup> ascendingSortOrder = new Comparator<VideoGroup>() {
        @Override
        public int compare(VideoGroup a, VideoGroup b) {
            return a.sortOrder - b.sortOrder;
        }
    };
    public static Comparator<VideoGroup> descendingSortOrder = new Comparator<VideoGroup>() {
        @Override
        public int compare(VideoGroup a, VideoGroup b) {
            return b.sortOrder - a.sortOrder;
        }
    };
}
