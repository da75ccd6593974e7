/*
 * Lists the image galleries of one menu as cards and opens the gallery for a tapped card. onCreate
 * takes the gallery items of kind "I" whose menuCode equals the "codMen" extra and groups them by
 * galleryCode. It then sorts the groups by gallery code in the direction set by "ordAsc" and
 * builds one card per group from the group's first item. groups, sections and listItems stay
 * index-aligned, and the click listener relies on that. d and e load a URL into an image at a
 * given width and clear the image when the URL is empty.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import c.g.a.u;
import c.g.a.y;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;

import app.main.AppConfig;
import app.main.CardAdapter;
import app.main.CardItem;
import app.main.ListEntry;
import app.main.SectionItem;
import app.main.Utility;
import app.main.VideoGroup;
import app.main.VideoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImmaginiActivity extends AppCompatActivity implements c.b.a.a.c.b_2.b_3, c.b.a.a.c.a_2.a_3 {

    /**
     * One card per group, in the same order as groups.
     */
    public ArrayList<CardItem> sections = new ArrayList<CardItem>();
    public ArrayList<ListEntry> listItems = new ArrayList<ListEntry>();
    public CardAdapter adapter;
    /**
     * Filled in onCreate in order of first appearance, then sorted; index i matches card i in
     * listItems.
     */
    public ArrayList<VideoGroup> groups = new ArrayList<>();

    @Override
    public void d(final ImageView image, final String imageUrl, int width, LinearLayout background) {
        background.setBackgroundColor(getResources().getColor(app.main.R.color.coloreNero));
        // A null or empty URL clears the image instead of starting a load; the container is
        // painted black in both cases.
        if (!TextUtils.isEmpty(imageUrl)) {
            y rq = u.d().e(imageUrl);
            rq.b.a(width, 0);
            rq.c(image, null);
        } else {
            image.setImageDrawable(null);
        }
    }

    @Override
    public void e(final ImageView image, final String imageUrl, int width) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Unlike d, this passes width for both dimensions, so a width of 300 requests a 300 by
            // 300 image.
            Utility.loadImageSized(image.getContext(), image, imageUrl, width, width);
        } else {
            image.setImageDrawable(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        setContentView(app.main.R.layout.altro_activity);
        // -1 when absent, so only items whose menuCode is -1 would match.
        final int category = getIntent().getIntExtra("codMen", -1);
        // Defaults to descending gallery-code order.
        final boolean isAscending = getIntent().getBooleanExtra("ordAsc", false);
        for (VideoItem video : AppConfig.appData.galleryItems) {
            // equals is called on kind, so every gallery item must have a non-null kind.
            if (video.kind.equals("I")) {
                if (category == video.menuCode) {
                    boolean appendNewGroup = true;
                    // Linear search, so an item joins the existing group with its galleryCode:
                    // codes 5, 7, 5 give two groups, with 5 holding two items and 7 holding one.
                    for (VideoGroup group : groups) {
                        if (group.galleryCode == video.galleryCode) {
                            group.videos.add(video);
                            appendNewGroup = false;
                            break;
                        }
                    }
                    if (appendNewGroup) {
                        VideoGroup group = new VideoGroup();
                        group.galleryCode = video.galleryCode;
                        group.videos = new ArrayList<>();
                        group.videos.add(video);
                        groups.add(group);
                    }
                }
            }
        }
        Collections.sort(groups, isAscending ? VideoGroup.ascendingGalleryCode : VideoGroup.descendingGalleryCode);
        for (VideoGroup group : groups) {
            // Every group has at least one item, because a group is only created together with its
            // first item.
            VideoItem video = group.videos.get(0);
            CardItem card = new CardItem();
            // The card image comes from the item's title field and the card title from subtitle;
            // the single SectionItem repeats both.
            card.imageUrl = video.title;
            card.title = video.subtitle;
            SectionItem section = new SectionItem();
            section.imageUrl = card.imageUrl;
            section.title = card.title;
            ArrayList<SectionItem> subItems = new ArrayList<>();
            subItems.add(section);
            card.subItems = subItems;
            sections.add(card);
        }
        listItems.addAll(sections);
        PinnedSectionListView listView = (PinnedSectionListView) findViewById(app.main.R.id.basic_list_view);
        listView.setDividerHeight(0);
        adapter = new CardAdapter(this, listItems);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final Activity activity = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only view type 1 opens a gallery; other row types are ignored.
                int viewType = adapter.getItemViewType(position);

                if (viewType == 1) {
                    // The list position is used directly as the group index, which holds because
                    // listItems has no header row and follows the order of groups.
                    VideoGroup group = groups.get(position);
                    String[] images = new String[group.videos.size()];
                    String[] titles = new String[group.videos.size()];
                    String title = "";
                    for (int i = 0; i < group.videos.size(); i ++) {
                        VideoItem video = group.videos.get(i);
                        // Each page's image is the item's title and its caption is singleSubtitle;
                        // the gallery title is the first item's subtitle.
                        images[i] = video.title;
                        titles[i] = video.singleSubtitle;
                        if (i == 0) {
                            title = video.subtitle;
                        }
                    }
                    Intent intent = new Intent(activity, ImageGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("KEY_IMAGES", new ArrayList<>(Arrays.asList(images)));
                    bundle.putStringArrayList("KEY_TITLES", new ArrayList<>(Arrays.asList(titles)));
                    bundle.putString("KEY_TITLE", title);
                    intent.putExtras(bundle);
                    // Both gallery classes are given this activity through their static fields
                    // before the gallery starts.
                    ImageGalleryActivity.z = ImmaginiActivity.this;
                    FullScreenImageGalleryActivity.A = ImmaginiActivity.this;
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called on every destroy, whether or not a gallery was opened.
        Utility.releaseGallery(this);
    }
}
