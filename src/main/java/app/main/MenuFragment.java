/*
 * Lists mini-app services for one category, sorted by rank, and opens the matching target when one
 * is tapped. A categoryFilter of -1 shows every service; any other value shows only services whose
 * position equals it. A tap reads the service's description: a web address opens WebActivity, an
 * "app:" entry switches apps through AppConfig.openApp and then starts MainActivity, and anything
 * else opens MiniappActivity with the service.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import it.syberel.centriestetici.MainActivity;
import it.syberel.centriestetici.MiniappActivity;
import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.WebActivity;

import java.util.ArrayList;
import java.util.Collections;

public class MenuFragment extends Fragment  {

    public SectionListAdapter adapter;
    public String filterText = "";
    /**
     * Must be set before the view is created. The default 0 matches services with position 0,
     * while -1 keeps all services.
     */
    public int categoryFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.altro_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (filterText == null)
            filterText = "";

        ArrayList<ServiceItem> sourceList = new ArrayList<ServiceItem>();

        for (ServiceItem srv : AppConfig.appData.miniAppItems){

            if (srv.position == categoryFilter || categoryFilter == -1)
                sourceList.add(srv);
        }

        // The sort runs on a copy, so AppConfig.appData.miniAppItems keeps its own order.
        Collections.sort(sourceList, ServiceItem.BY_RANK);

        ArrayList<ListEntry>filteredArrayList = new ArrayList<ListEntry>();

        filteredArrayList.addAll(sourceList);

        PinnedSectionListView listView = view.findViewById(R.id.basic_list_view);

        listView.setDividerHeight(0);

        adapter = new SectionListAdapter(getActivity(), filteredArrayList);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                boolean isCard = adapter.getItemViewType(position) == 1;

                if (isCard){

                    ListEntry srv = (ListEntry) parent.getItemAtPosition(position);

                    Intent intent;

                    if (!(srv instanceof ServiceItem))
                        return;

                    // matching one of these conditions, app opens target topic in WebActivity
                    // 1. description field starts with "http"
                    // 2. description field starts with "www"

                    String description;

                    description = ((ServiceItem)srv).description;

                    if (description != null && (description.startsWith("http") || description.startsWith("www"))){

                        intent = new Intent(getActivity(), WebActivity.class);

                        intent.putExtra("newUrl", ((ServiceItem)srv).description.trim());

                    }
                    else{
                        if (description != null && description.startsWith("app:")){    // switches to another application opening main menu

                            String params = ((ServiceItem)srv).description.trim();

                            // "app:demo" splits into two fields and calls openApp("demo").
                            // "app:demo:12" splits into three and calls openApp("demo", 12); the
                            // third field must be an integer.
                            String fields[] = params.split(":");

                            if (fields.length == 2)  // app:name
                                AppConfig.openApp(fields[1].trim());
                            else                     // app:name:id
                                AppConfig.openApp(fields[1].trim(), Integer.valueOf(fields[2]));

                            intent = new Intent(getActivity(), MainActivity.class);

                            startActivity(intent);

                            // Returning here skips the shared startActivity below, so MainActivity
                            // is started only once.
                            return;

                        }else{  // start the mini app
                            intent = new Intent(getActivity(), MiniappActivity.class);
                            // The service itself is passed as an extra for MiniappActivity to
                            // read.
                            intent.putExtra("MiniappItem", (ServiceItem) srv);
                        }
                    }

                    startActivity(intent);
                    return;
                }

            }
        });

    }

}
