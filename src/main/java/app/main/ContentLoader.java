/*
 * Downloads the app's JSON data on a worker thread and hands the text to a Handler that parses it
 * into the shared AppConfig.appData. run reads the whole response from dataUrl into one string and
 * posts it. handleMessage clears the content lists and fills them one section after another. Every
 * path ends in showLogoAndRoute on the listener, which must be a MainActivity. Order matters:
 * company info is applied right after it is parsed, and instructors are parsed before the two
 * schedule feeds that take them.
 */
package app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import it.syberel.centriestetici.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ContentLoader implements Runnable {

    /**
     * LoadListener declares no methods; the listener must also be a MainActivity, because
     * handleMessage casts it.
     */
    public LoadListener listener;

    public ContentLoader(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that constructs this loader,
     * so parsing and the activity calls run on that thread, not on the thread that runs run().
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The empty message sent when the download fails carries no data, so message is null
            // and the else branch runs.
            String message = msg.getData().getString("message");

            // The cast throws ClassCastException if the listener is not a MainActivity.
            MainActivity act = (MainActivity) listener;

            if (message != null && !message.equals("")) {
                try {
                    JSONObject json = new JSONObject(message);
                    // Everything is read from the "dati" object; a missing key raises the caught
                    // JSON exception and skips the rest, which then routes with what was read.
                    json = json.getJSONObject("dati");

                    // A second load replaces what an earlier one read; services are kept, below.
                    for (ArrayList<?> list : Arrays.asList(AppConfig.appData.infoItems, AppConfig.appData.popupItems,
                            AppConfig.appData.menuItems, AppConfig.appData.currentMenuItems, AppConfig.appData.subMenuItems,
                            AppConfig.appData.contactItems, AppConfig.appData.fidelityItems, AppConfig.appData.galleryItems,
                            AppConfig.appData.foldingItems, AppConfig.appData.pagerItems, AppConfig.appData.miniAppItems,
                            AppConfig.appData.questionItems, AppConfig.appData.teacherItems, AppConfig.appData.scheduleItems,
                            AppConfig.appData.courseSections))
                        list.clear();

                    Utility.parseCompanyInfo(json.getJSONArray("cliente").toString(), AppConfig.appData.infoItems);
                    // Called right after infoItems is refilled, so the title and colors come from
                    // this load; if "cliente" is missing, the exception skips this call and the
                    // earlier values stay.
                    AppConfig.appData.applyFirstInfo();

                    Utility.parsePopups(json.getJSONArray("webpage").toString(), AppConfig.appData.popupItems);
                    // Popups are kept sorted by id.
                    Collections.sort(AppConfig.appData.popupItems, Popup.BY_ID);

                    Utility.parseMenu(json.getJSONArray("menu").toString(), AppConfig.appData.menuItems, act);

                    // Position -1 marks the top-level entries; all others go to the sub-menus.
                    for (FidelityCard item : AppConfig.appData.menuItems)
                        if (item.position == -1)
                            AppConfig.appData.currentMenuItems.add(item);
                        else
                            AppConfig.appData.subMenuItems.add(item);

                    Utility.parseContactItems(json.getJSONArray("info").toString(), AppConfig.appData.contactItems);
                    Utility.parseFidelity(json.getJSONArray("fidelitycard").toString(), AppConfig.appData.fidelityItems);
                    Utility.parseMediaItems(json.getJSONArray("gallery").toString(), AppConfig.appData.galleryItems);
                    Utility.parseAgendaEvents(json.getJSONArray("folding").toString(), AppConfig.appData.foldingItems);
                    Utility.parseMenuPages(json.getJSONArray("pager").toString(), AppConfig.appData.pagerItems);
                    Utility.parseMiniApps(json.getJSONArray("miniapp").toString(), AppConfig.appData.miniAppItems);
                    Utility.parseQuestions(json.getJSONArray("questionario").toString(), AppConfig.appData.questionItems);
                    Utility.parseInstructors(json.getJSONArray("insegnanti").toString(), AppConfig.appData.teacherItems);
                    // Both schedule feeds append to the same scheduleItems list: "orari" is parsed
                    // with false, then "eventi" with true. teacherItems is filled just above, so
                    // it is ready when these calls receive it.
                    Utility.parseSchedule(json.getJSONArray("orari").toString(), AppConfig.appData.scheduleItems, AppConfig.appData.teacherItems, false);
                    Utility.parseSchedule(json.getJSONArray("eventi").toString(), AppConfig.appData.scheduleItems, AppConfig.appData.teacherItems, true);
                    Utility.parseSections(json.getJSONArray("corsi").toString(), AppConfig.appData.courseSections);

                    // sections is not cleared above, so "servizi" is parsed only while the list is
                    // empty. Its cards are sorted by ascending order before they are added.
                    if (AppConfig.appData.sections.isEmpty()) {
                        JSONArray serviziArray = json.getJSONArray("servizi");

                        ArrayList<CardItem> servizi = new ArrayList<>();
                        Utility.parseSections(serviziArray.toString(), servizi);

                        Collections.sort(servizi, CardItem.byOrderAscending);
                        AppConfig.appData.sections.addAll(servizi);
                    }

                    // Routing happens after a full parse, after a JSON error (with whatever was
                    // read) and after an empty download alike.
                    act.showLogoAndRoute();
                } catch (JSONException e) {
                    e.printStackTrace();
                    act.showLogoAndRoute();
                }
            } else {
                // Nothing could be read: as when offline, the user is told, and whatever menus
                // there are show.
                Utility.showAlert(act, act.getString(StringResources.NoInternetConnection), act.getString(StringResources.TryToConnectYourPhoneToInternet), false);
                act.showLogoAndRoute();
            }
        }
    };

    @Override
    public void run() {
        String message = "";

        try {
            URL url = new URL(AppConfig.appData.dataUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("charset", "utf-8");
            // Caches are turned off so that each load fetches the data from the server and not
            // from a stored response.
            urlConnection.setUseCaches(false);

            try (BufferedReader r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined with no separator; the JSON
                // still parses, because breaks between its tokens are only whitespace.
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }

                message = total.toString();
            }

        } catch (Exception e) {

        }

        // Any network or read failure leaves message empty; the listener is then told with an
        // empty message.
        if (message == null || message.equals("")) {
            // The message is sent with what 0 and no data bundle.
            handler.sendEmptyMessage(0);
        } else {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Has no methods; it only gives the listener field its type.
     */
    public interface LoadListener {
    }
}
