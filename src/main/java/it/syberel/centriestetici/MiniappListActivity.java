package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.main.AppConfig;
import app.main.ListEntry;
import app.main.R;
import app.main.SectionListAdapter;
import app.main.StringResources;
import app.main.ServiceItem;
import app.main.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class MiniappListActivity extends AppCompatActivity {

    /**
     * Kept as a field so the click listener can ask it for each row's view type.
     */
    public SectionListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.miniapp_list_activity);


        final Context self = this;
        // A missing extra gives -1, which keeps every item; otherwise only items whose position
        // equals the code stay, so codice 3 keeps the items with position 3.
        int codice = getIntent().getIntExtra("codice", -1);
        ArrayList<ServiceItem> serviziFiltrati = new ArrayList<ServiceItem>();
        ArrayList<ServiceItem> servizi = AppConfig.appData.miniAppItems;
        for (ServiceItem s : servizi) {
            if (s.position == codice || codice == -1) {
                serviziFiltrati.add(s);
            }
        }
        // The sort works on the filtered copy, so the shared list in AppConfig keeps its own
        // order.
        Collections.sort(serviziFiltrati, ServiceItem.BY_RANK);
        ArrayList<ListEntry> items = new ArrayList<ListEntry>();

        items.addAll(serviziFiltrati);

        PinnedSectionListView mListView = (PinnedSectionListView) findViewById(R.id.basic_list_view);

        mListView.setDividerHeight(0);
        adapter = new SectionListAdapter(this, items);
        mListView.setAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // only rows of view type 1 open an item
                boolean isItem = MiniappListActivity.this.adapter.getItemViewType(position) == 1;
                if (!isItem) return;

                ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
                if (entry instanceof ServiceItem) {
                    final ServiceItem item = (ServiceItem) parent.getItemAtPosition(position);
                    Intent intent;
                    // The prefixes are tested in order on the untrimmed description, so a value
                    // starting with "http" never reaches the later checks; a null description
                    // falls through to MiniappActivity.
                    if (item.description != null && (item.description.startsWith("http") || item.description.startsWith("www"))) {
                        intent = new Intent(self, WebActivity.class);
                        intent.putExtra("newUrl", item.description.trim());
                    } else if (item.description != null && item.description.startsWith("tel://")) {
                        String[] parts = item.description.trim().split("://");
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            Utility.showAlert(self, self.getString(StringResources.Phone), parts[1].trim(), false);
                        } else {
                            intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + parts[1].trim()));
                            try {
                                startActivity(intent);
                            } catch (SecurityException ex) { ex.printStackTrace(); }
                        }
                        return;
                    } else if (item.description != null && item.description.startsWith("app:")) {
                        // Example: "app:menu" splits into two parts and calls openApp("menu"),
                        // while "app:menu:4" also passes 4; a third part that is not an integer
                        // makes Integer.valueOf throw NumberFormatException.
                        String[] parts = item.description.trim().split(":");
                        if (parts.length == 2) {
                            AppConfig.openApp(parts[1].trim());
                        } else {
                            AppConfig.openApp(parts[1].trim(), Integer.valueOf(parts[2]));
                        }
                        intent = new Intent(self, MainActivity.class);
                        startActivity(intent);
                        return;
                    } else {
                        intent = new Intent(self, MiniappActivity.class);
                        // The key matches the one MiniappActivity reads in onCreate.
                        intent.putExtra("MiniappItem", item);
                    }

                    startActivity(intent);
                }

            }
        });
    }

}
