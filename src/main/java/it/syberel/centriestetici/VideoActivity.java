/*
 * Builds a list of video cards for the menu in "codMen", optionally limited to one gallery through
 * "codGal", in the order set by "ordAsc". A first pass collects the distinct gallery codes, and a
 * second pass builds VideoGroups: videos share a group only when no gallery filter is set and more
 * than one gallery exists. Each group becomes one card. Tapping a multi-video group opens this
 * activity again filtered on its gallery, and tapping a single video opens YoutubeActivity.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.main.AppConfig;
import app.main.CardAdapter;
import app.main.R;
import app.main.ListEntry;
import app.main.VideoItem;
import app.main.CardItem;
import app.main.SectionItem;
import app.main.VideoGroup;

import java.util.ArrayList;
import java.util.Collections;

public class VideoActivity extends AppCompatActivity {

    public ArrayList<CardItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> rows = new ArrayList<>();
	/**
	 * groups and sections are built in the same order, so a list position indexes both.
	 */
	public ArrayList<VideoGroup> groups = new ArrayList<>();
	public CardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.altro_activity);

        int cod = getIntent().getIntExtra("codMen", -1);
	    final int gal = getIntent().getIntExtra("codGal", -1);
	    final boolean ascending = getIntent().getBooleanExtra("ordAsc", false);
        final ArrayList<Integer> galleryCodes = new ArrayList<>();

		// raccolgo i gruppi di video
	    for(VideoItem video : AppConfig.appData.galleryItems) {
            // Collects gallery codes once each, in the order first seen, among videos of kind "V"
            // that pass the same filter as the loop below.
            if (video.kind.equals("V") && cod == video.menuCode && (gal == -1 || gal == video.galleryCode)) {
	            boolean isNew = true;
                for(Integer i : galleryCodes) {
                    if (i == video.galleryCode) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    galleryCodes.add(video.galleryCode);
                }
            }
        }
	    // raccolgo i video
	    for(VideoItem video : AppConfig.appData.galleryItems) {
		    if (video.kind.equals("V") && cod == video.menuCode && (gal == -1 || gal == video.galleryCode)) {
			    boolean appendNewGroup = true;
			    for(VideoGroup group : groups) {
				    // Videos are grouped only when shown by gallery; otherwise each video gets a
				    // group of its own below.
				    if (group.galleryCode == video.galleryCode && gal == -1 && galleryCodes.size() > 1) {
					    group.videos.add(video);
					    appendNewGroup = false;
					    break;
				    }
			    }
			    // creo un nuovo gruppo
			    if (appendNewGroup || (gal != -1 || galleryCodes.size() <= 1)) {
				    VideoGroup newGroup = new VideoGroup();
				    newGroup.galleryCode = video.galleryCode;
				    // The group's sortOrder is that of the first video added to it.
				    newGroup.sortOrder = video.sortOrder;
				    newGroup.videos = new ArrayList<>();
				    newGroup.videos.add(video);
				    groups.add(newGroup);
			    }
		    }
	    }
	    // ordino i gruppi
	    Collections.sort(groups, ascending ? VideoGroup.ascendingGalleryCode : VideoGroup.descendingGalleryCode);
	    // Collections.sort is stable, so after this second pass the groups are ordered by
	    // sortOrder and ties keep their gallery-code order.
	    Collections.sort(groups, ascending ? VideoGroup.ascendingSortOrder : VideoGroup.descendingSortOrder);
	    // ordino i video in ogni gruppo e creo il relativo sottomenu
	    for(VideoGroup group : groups) {
		    Collections.sort(group.videos, ascending ? VideoItem.ascendingSortOrder : VideoItem.descendingSortOrder);
		    // The card shows the video at index 0 when ascending and the last one otherwise; the
		    // click handler picks the same one.
		    VideoItem video = group.videos.get(ascending ? 0 : group.videos.size() - 1);
		    CardItem section = new CardItem();
		    // The card's image URL is taken from the video's title field, and the single sub-item
		    // copies it.
		    section.imageUrl = video.title;
		    // singleSubtitle is used when at most one gallery matched, subtitle otherwise.
		    section.title = galleryCodes.size() <= 1 ? video.singleSubtitle : video.subtitle;
			SectionItem videoEl = new SectionItem();
		    videoEl.imageUrl = section.imageUrl;
			videoEl.title = section.title;
			ArrayList<SectionItem> subItems = new ArrayList<>();
		    subItems.add(videoEl);
			section.subItems = subItems;
			sections.add(section);
	    }
        rows.addAll(sections);

        PinnedSectionListView listView = findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        adapter = new CardAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final VideoActivity activity = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;

	            boolean isSection = adapter.getItemViewType(position) == 1;
                if (isSection) {
	                // position indexes groups directly, since each group produced exactly one row
	                // in the same order.
	                VideoGroup group = groups.get(position);
					VideoItem video = group.videos.get(ascending ? 0 : group.videos.size() - 1);
                    // The reopened activity has codGal set, so it builds one group per video, and
                    // a tap there plays the video.
                    if (group.videos.size() > 1 && gal == -1) {
	                    intent = new Intent(activity, VideoActivity.class);
	                    intent.putExtra("codMen", video.menuCode);
	                    intent.putExtra("codGal", video.galleryCode);
	                    intent.putExtra("ordAsc", ascending);
                    } else {
                        // The YouTube id is what remains of videoUrl after its first 17
                        // characters.
                        String videoId = video.videoUrl.substring(17);
	                    intent = new Intent(activity, YoutubeActivity.class);
	                    intent.putExtra("videoId", videoId);
                    }
                }

                if (intent != null) {
	                startActivity(intent);
                }
            }
        });
    }
}
