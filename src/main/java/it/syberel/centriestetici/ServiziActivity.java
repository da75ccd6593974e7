/*
 * Lists the cards from AppConfig.appData.sections whose iconRes equals the "codMen" extra. A card
 * reacts to a tap only when it holds exactly one SectionItem. That item's description works as a
 * link, and its prefix chooses what happens: web page, phone, another app section, store, external
 * browser, or by default the SectionItemDettaglio detail screen.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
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
import app.main.CardItem;
import app.main.SectionItem;
import app.main.StringResources;
import app.main.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class ServiziActivity extends AppCompatActivity {
    public CardAdapter adapter;
    /**
     * These are the matching cards, kept apart from items so they can be sorted before being
     * handed to the adapter.
     */
    public ArrayList<CardItem> sections = new ArrayList<>();
    public ArrayList<ListEntry> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.altro_activity);
        
        // A missing extra gives -1, so only cards with iconRes -1 would match.
        int cod = getIntent().getIntExtra("codMen", -1);
        boolean lastVisible = true;
        for(CardItem section : AppConfig.appData.sections) {
            if (section.iconRes == cod) {
                sections.add(section);
                // lastVisible ends up holding the visible flag of the last matching section
                // only.
                lastVisible = section.visible;
            }
        }

        // With no match, lastVisible stays true and the empty list is left unsorted; otherwise the
        // cards stay in config order unless the last match is hidden.
        if (!lastVisible) {
            Collections.sort(sections, CardItem.byOrderDescending);
        }

        // items is typed ListEntry, which is what CardAdapter receives, so the cards are copied
        // across.
        items.addAll(sections);

        PinnedSectionListView listView = findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        adapter = new CardAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;

                // Only rows of view type 1 that hold a CardItem react to clicks.
                boolean isSection = adapter.getItemViewType(position) == 1;
                if (isSection && parent.getItemAtPosition(position) instanceof CardItem) {
                    CardItem section = (CardItem)parent.getItemAtPosition(position);
                    // Only a section with exactly one sub-item does anything on tap; any other
                    // count leaves intent null.
                    if (section.subItems != null && section.subItems.size() > 0 && section.subItems.size() == 1) {
                        SectionItem item = section.subItems.get(0);
                        if (item.imageUrl == null || item.imageUrl.trim().equals("")) {
                            // The item object is shared with AppConfig.appData, so the fallback
                            // image assignment stays on it for later screens.
                            item.imageUrl = section.imageUrl;
                        }
                        if (item.description != null && (item.description.startsWith("http") || item.description.startsWith("www"))) {
                            intent = new Intent(ServiziActivity.this, WebActivity.class);
                            intent.putExtra("newUrl", item.description.trim());
                        } else if (item.description != null && item.description.startsWith("tel://")) {
                            String[] parts = item.description.trim().split("://");
                            if (ServiziActivity.this.getResources().getBoolean(R.bool.isTablet)) {
                                Utility.showAlert(ServiziActivity.this, ServiziActivity.this.getString(StringResources.Phone), parts[1].trim(), false);
                            } else {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                dialIntent.setData(Uri.parse("tel:"+parts[1].trim()));
                                try {
                                    ServiziActivity.this.startActivity(dialIntent);
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (item.description != null && item.description.startsWith("app:")) {
                            // "app:shop" splits into two parts and calls openApp("shop");
                            // "app:shop:3" splits into three and calls openApp("shop", 3), where a
                            // non-numeric third part throws NumberFormatException.
                            String[] parts = item.description.trim().split(":");
                            if (parts.length == 2) {
                                AppConfig.openApp(parts[1].trim());
                            } else {
                                AppConfig.openApp(parts[1].trim(), Integer.valueOf(parts[2]));
                            }
                            // MainActivity is started after openApp, so the chosen section is
                            // shown there.
                            intent = new Intent(ServiziActivity.this, MainActivity.class);
                        } else if (item.description != null && item.description.startsWith("openinstore:")) {
                            String[] parts = item.description.trim().split("openinstore:");
                            try {
                                ServiziActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parts[1])));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                ServiziActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parts[1])));
                            }
                        } else if (item.description != null && item.description.startsWith("openinbrowser:")) {
                            String[] parts = item.description.trim().split("openinbrowser:");
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1]));
                        } else {
                            // The key "SectionItem" is the one SectionItemDettaglio reads.
                            intent = new Intent(ServiziActivity.this, SectionItemDettaglio.class);
                            intent.putExtra("SectionItem", item);
                        }
                    }
                }

                if (intent != null) {
	                startActivity(intent);
                }
            }
        });
    }
}
