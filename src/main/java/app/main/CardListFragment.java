/*
 * Builds a card list of image galleries for one menu category and opens a gallery screen when a
 * card is tapped. onViewCreated takes the app-wide gallery items of kind "I" whose menuCode equals
 * categoryId, groups them by galleryCode and sorts the groups. It then makes one card per group
 * from the group's first image, so card positions and group positions match. The click handler
 * relies on that match to pick a group, then passes its images and captions to
 * ImageGalleryActivity. Methods d and e load a URL into a given ImageView, or clear the view when
 * the URL is empty.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import c.b.a.a.c.a_2;
import c.b.a.a.c.b_2;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CardListFragment extends Fragment implements b_2.b_3, a_2.a_3 {

    public ArrayList<CardItem> cards = new ArrayList<>();
    public ArrayList<ListEntry> listItems = new ArrayList<>();
    /**
     * Must be set before onViewCreated runs, because grouping filters gallery items on this value.
     */
    public int categoryId = -1;      // index of the menu item associated to this fragment
    public CardAdapter cardAdapter;
    /**
     * Read only in onViewCreated; true sorts the groups by descending galleryCode.
     */
    public boolean reverseOrder = false;
    public ArrayList<VideoGroup> groups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.altro_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(getActivity());

        // The view may be made again for the same fragment; its groups are then built anew.
        groups.clear();
        cards.clear();
        listItems.clear();
        for(VideoItem videoItem : AppConfig.appData.galleryItems){

            if (videoItem.kind.equals("I") && categoryId == videoItem.menuCode){          // I = image of category

                boolean appendNewGroup = true;
                // A linear search per item keeps groups in first-seen order until the sort. Its
                // cost grows with the number of items times the number of groups.
                for (VideoGroup group : groups){
                    if (group.galleryCode == videoItem.galleryCode){
                        group.videos.add(videoItem);
                        appendNewGroup = false;
                        break;
                    }
                }

                if (appendNewGroup){
                    VideoGroup videoGroup = new VideoGroup();

                    videoGroup.galleryCode = videoItem.galleryCode;
                    videoGroup.videos = new ArrayList<>();
                    videoGroup.videos.add(videoItem);

                    groups.add(videoGroup);
                }
            }
        }

        // Sorting happens before cards are built, so card index i and group index i always refer
        // to the same gallery.
        Collections.sort(groups, reverseOrder ? VideoGroup.descendingGalleryCode : VideoGroup.ascendingGalleryCode);

        for (VideoGroup group : groups){

            // Every group is created holding one item, so index 0 always exists.
            VideoItem videoItem = group.videos.get(0);                 // show first image of the group

            CardItem cardItem = new CardItem();

            cardItem.imageUrl = videoItem.title;               // in this case image URL is inserted in "title" field!
            cardItem.title = videoItem.subtitle;

            SectionItem item = new SectionItem();

            item.imageUrl = cardItem.imageUrl;
            item.title = cardItem.title;

            ArrayList <SectionItem> nestedItems = new ArrayList<>();
            nestedItems.add(item);

            cardItem.subItems = nestedItems;

            cards.add(cardItem);
        }

        // listItems holds only cards, so every row has view type 1 and none is pinned.
        listItems.addAll(cards);

        PinnedSectionListView listView = (PinnedSectionListView) view.findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);

        cardAdapter = new CardAdapter(getContext(),listItems);
        listView.setAdapter(cardAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final Context context = getContext();

        AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Since every row is a card, the list position indexes groups directly.
                boolean isCard = cardAdapter.getItemViewType(position) == 1;

                if (isCard){

                    VideoGroup group = groups.get(position);
                    // The two arrays are parallel: index i pairs an image URL, taken from the
                    // item's title, with that item's singleSubtitle.
                    String images[] = new String[group.videos.size()];
                    String titles[] = new String[group.videos.size()];
                    String title = "";

                    for (int i = 0; i< group.videos.size(); i++){
                        VideoItem item = group.videos.get(i);
                        images[i] = item.title;
                        titles[i] = item.singleSubtitle;
                        // The gallery title is the first image's subtitle, which is also the
                        // card's title.
                        if (i == 0)
                            title = item.subtitle;
                    }

                    Intent intent = new Intent(context, ImageGalleryActivity.class);

                    Bundle bundle = new Bundle();

                    bundle.putStringArrayList("KEY_IMAGES" , new ArrayList<>(Arrays.asList(images)));
                    bundle.putStringArrayList("KEY_TITLES" , new ArrayList<>(Arrays.asList(titles)));
                    bundle.putString("KEY_TITLE" , title);

                    intent.putExtras(bundle);

                    // Both gallery activity classes receive this fragment through static fields
                    // before the activity starts. onDestroy later passes the fragment to
                    // Utility.releaseGallery.
                    ImageGalleryActivity.z = CardListFragment.this;
                    FullScreenImageGalleryActivity.A = CardListFragment.this;
                    startActivity(intent);
                }
            }
        };
        listView.setOnItemClickListener(clickListener);

    }

    @Override
    public void d(ImageView img, String url, int width, LinearLayout parentLayout) {

        // The parent layout is painted with the coloreNero colour whether or not an image is
        // loaded.
        parentLayout.setBackgroundColor(getResources().getColor(R.color.coloreNero));

        // A null or empty URL clears the image instead of starting a load.
        if (!TextUtils.isEmpty(url)) {

            c.g.a.y request= c.g.a.u.d().e(url);
            request.b.a(width,0);
            request.c(img, null);
        }else
            img.setImageDrawable(null);
    }

    @Override
    public void e(ImageView img, String url, int size) {

        if (!TextUtils.isEmpty(url)) {

            // The same size is passed for both dimensions, so the image is requested as a square.
            Utility.loadImageSized(img.getContext(), img, url, size, size);

        }else
            img.setImageDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.releaseGallery(this);
    }
}
