/*
 * Lists the service cards whose iconRes equals sectionId and, on a tap, opens a card's single
 * sub-item. Cards come from AppConfig.appData.sections and are shown through a CardAdapter in a
 * PinnedSectionListView. They are sorted by descending order when the last matching card is not
 * visible. A tap acts only on rows of view type 1 that are cards with exactly one sub-item. That
 * sub-item's description then picks a web page, the dialer, an in-app page, the store, the browser
 * or the detail screen.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.MainActivity;
import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.SectionItemDettaglio;
import it.syberel.centriestetici.WebActivity;

import java.util.ArrayList;
import java.util.Collections;

public class SectionListFragment extends Fragment {

    /**
     * Must be set before the view is created; it is compared with each card's iconRes.
     */
    public int sectionId;
    public ArrayList<CardItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> displayItems = new ArrayList<>();

    public CardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.altro_activity, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view may be made again for the same fragment; its cards are then found anew.
        sections.clear();
        displayItems.clear();

        // Ends as the visible flag of the last matching card, and stays true when no card matches.
        boolean visible = true;
        for (CardItem section : AppConfig.appData.sections)
            if (section.iconRes == sectionId) {
                sections.add(section);
                visible = section.visible;
            }

        // Otherwise the cards keep the order they have in AppConfig.appData.sections.
        if (!visible) Collections.sort(sections, CardItem.byOrderDescending);

        // displayItems is the list the adapter shows; sections keeps only the card objects.
        displayItems.addAll(sections);

        PinnedSectionListView listView = (PinnedSectionListView) view.findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        adapter = new CardAdapter(getActivity(), displayItems);
        listView.setAdapter(adapter);

        listView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);

        final Context context = getActivity();
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View clickedView, int position, long id) {
                // Rows of any other view type do nothing when tapped.
                boolean isRow = SectionListFragment.this.adapter.getItemViewType(position) == 1;
                if (!isRow) return;

                ListEntry clickedItem = (ListEntry) parent.getItemAtPosition(position);
                if (clickedItem instanceof CardItem) {
                    CardItem clickedSection = (CardItem) parent.getItemAtPosition(position);

                    // Together these tests mean exactly one sub-item; cards with none or with
                    // several do nothing here.
                    if (clickedSection.subItems != null && clickedSection.subItems.size() > 0
                            && clickedSection.subItems.size() == 1) {
                        Intent intent = null;
                        SectionItem item = clickedSection.subItems.get(0);
                        // A sub-item with no image borrows its card's image. The change is made on
                        // the shared object, so it stays after this tap.
                        if (item.imageUrl == null
                                || item.imageUrl.trim().equals(""))
                            item.imageUrl = clickedSection.imageUrl;

                        if (item.description != null
                                && (item.description.startsWith("http") || item.description.startsWith("www"))) {
                            intent = new Intent(context, WebActivity.class);
                            intent.putExtra("newUrl", item.description.trim());
                        } else if(item.description != null
                                && item.description.startsWith("tel://")) {
                            String[] data = item.description.trim().split("://");
                            if (getResources().getBoolean(R.bool.isTablet)) {
                                Utility.showAlert(context, context.getString(R.string.Phone), data[1].trim(), false);
                            } else {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + data[1].trim()));
                                try {
                                    startActivity(callIntent);
                                } catch (SecurityException se) {
                                    se.printStackTrace();
                                }
                            }
                            return;
                        } else if(item.description != null && item.description.startsWith("app:")) {
                            // app:<page> or app:<page>:<index>
                            String[] pages = item.description.trim().split(":");
                            // "app:news" gives two parts and calls openApp("news"); "app:news:2"
                            // gives three and calls openApp("news", 2).
                            if (pages.length == 2)
                                AppConfig.openApp(pages[1].trim());
                            else
                                AppConfig.openApp(pages[1].trim(), Integer.valueOf(pages[2]));

                            // After openApp, MainActivity is started.
                            intent = new Intent(context, MainActivity.class);
                        } else if(item.description != null && item.description.startsWith("openinstore:")) {
                            // "openinstore:com.x.y" splits to ["", "com.x.y"], so parts[1] is the
                            // package id.
                            String[] parts = item.description.trim().split("openinstore:");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+parts[1])));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parts[1])));
                            }

                            return;
                        } else if(item.description != null && item.description.startsWith("openinbrowser:")) {
                            String[] parts = item.description.trim().split("openinbrowser:");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                            return;
                        } else {
                            // Any description that matches none of the prefixes, including null,
                            // opens the detail screen with the sub-item.
                            intent = new Intent(context, SectionItemDettaglio.class);
                            intent.putExtra("SectionItem", item);
                        }

                        // Only the branches that do not return set intent, so it is not null here.
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
