/*
 * Lists the video galleries for one menu. selectedMenu and ascending must be set before the view
 * is created. The items of kind "V" whose menuCode matches are first scanned for their distinct
 * gallery codes. With several codes the videos are grouped per gallery; with at most one code each
 * video forms its own group. The sorted groups each become one CardItem shown through CardAdapter.
 * A tap opens VideoActivity for a multi-video gallery, or YoutubeActivity with a video id
 * otherwise.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.VideoActivity;
import it.syberel.centriestetici.YoutubeActivity;

import java.util.ArrayList;
import java.util.Collections;

public class VideoListFragment extends Fragment {

    public ArrayList<CardItem> sections = new ArrayList<CardItem>();
    public ArrayList<ListEntry> listItems = new ArrayList<ListEntry>();
    public CardAdapter sectionAdapter;
    /**
     * Menu code to match against each item's menuCode; -1 until the owner sets it.
     */
    public int selectedMenu = -1;
    /**
     * Chooses both the sort direction and which end of a sorted group is taken as its
     * representative video.
     */
    public boolean ascending = false;
    public ArrayList<VideoGroup> groups = new ArrayList<VideoGroup>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.altro_activity, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view may be made again for the same fragment; its groups are then built anew.
        groups.clear();
        sections.clear();
        listItems.clear();
        // Distinct gallery codes in order of first appearance, found by linear search; only its
        // size is used afterwards, to choose between grouping and per-video rows.
        ArrayList<Integer> galleryCodes = new ArrayList<Integer>();
        boolean found;
        for (VideoItem item : AppConfig.appData.galleryItems) {
            if (item.kind.equals("V") && (selectedMenu == item.menuCode)) {
                found = false; //looking for inclusion
                for (int i : galleryCodes)
                    if (i == item.galleryCode) {
                        found = true;
                        break;
                    }
                if (!found)
                    galleryCodes.add(item.galleryCode); //not present, so add
            }
        }

        for (VideoItem item : AppConfig.appData.galleryItems) {
            if (item.kind.equals("V") && (selectedMenu == item.menuCode)) {
                found = true; //looking for exclusion
                // With codes {3, 5}, the first video of gallery 3 creates a group and later ones
                // are appended to it. With one code, the size test fails, so three videos make
                // three groups.
                for (VideoGroup videoGroup : groups)
                    // Only several galleries are grouped; with one, each video keeps a group of
                    // its own below.
                    if (videoGroup.galleryCode == item.galleryCode && galleryCodes.size() > 1) {
                        //found, so insert / add to
                        videoGroup.videos.add(item);
                        found = false;
                        break;
                    }
                if (found || (galleryCodes.size()<=1))
                    // not present, so add
                {
                    VideoGroup videoGroup = new VideoGroup();
                    videoGroup.galleryCode = item.galleryCode;
                    videoGroup.sortOrder = item.sortOrder;
                    videoGroup.videos = new ArrayList<VideoItem>();
                    videoGroup.videos.add(item);
                    groups.add(videoGroup);
                }
            }
        }

        // The second sort decides the final order. Collections.sort is stable, so groups that tie
        // on sortOrder keep the gallery-code order set by the first sort.
        Collections.sort(groups, ascending ? VideoGroup.ascendingGalleryCode : VideoGroup.descendingGalleryCode);
        Collections.sort(groups, ascending ? VideoGroup.ascendingSortOrder : VideoGroup.descendingSortOrder);
        for (VideoGroup videoGroup : groups) {
            Collections.sort(videoGroup.videos, ascending ? VideoItem.ascendingSortOrder : VideoItem.descendingSortOrder);
            // Either way this takes the video with the lowest sortOrder: {4, 1, 7} sorts ascending
            // to [1, 4, 7], index 0 gives 1, and descending to [7, 4, 1], whose last element is 1.
            VideoItem video = videoGroup.videos.get(ascending ? 0 : videoGroup.videos.size() - 1);
            CardItem item = new CardItem();
            // The card's image URL is taken from the video's title field, not from videoUrl.
            item.imageUrl = video.title;
            // A single gallery shows each video's singleSubtitle; several galleries show the
            // subtitle of each group's representative.
            item.title = (galleryCodes.size()<=1) ? video.singleSubtitle : video.subtitle;
            SectionItem subItem = new SectionItem();
            subItem.imageUrl = item.imageUrl;
            subItem.title = item.title;
            ArrayList<SectionItem> subItems = new ArrayList<>();
            subItems.add(subItem);
            item.subItems = subItems;
            sections.add(item);
        }

        // Only section cards go into the list, so a row position equals the index of its group in
        // groups, which the click handler relies on.
        listItems.addAll(sections);

        PinnedSectionListView basicListView = (PinnedSectionListView) view.findViewById(R.id.basic_list_view);
        basicListView.setDividerHeight(0);
        sectionAdapter = new CardAdapter(getContext(), listItems);
        basicListView.setAdapter(sectionAdapter);
        basicListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final Context context = this.getContext();
        basicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 1 react to taps; all rows added above are section cards.
                boolean isSection = (sectionAdapter.getItemViewType(position) == 1);
                if (isSection) {
                    VideoGroup group = groups.get(position);
                    // group.videos was already sorted when the view was built, so this is the same
                    // representative video the card shows.
                    VideoItem video = group.videos.get(!ascending ? group.videos.size() - 1 : 0);
                    // A separate gallery screen opens only when the group holds more than one
                    // video and there are several galleries; otherwise the representative video
                    // plays directly.
                    if ((group.videos.size() > 1) && (galleryCodes.size() > 1)) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("codMen", video.menuCode);
                        intent.putExtra("codGal", video.galleryCode);
                        intent.putExtra("ordAsc", ascending);
                        startActivity(intent);
                    } else {
                        // the video id follows the 17-character URL prefix
                        String videoId = video.videoUrl.substring(17);
                        Intent intent = new Intent(context, YoutubeActivity.class);
                        intent.putExtra("videoId", videoId);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
