/*
 * Downloads fidelity.json from the app's base URL in run() and posts the body to a Handler.
 * Because that Handler is built without a Looper argument, it handles messages on the thread that
 * created the fetcher. An empty result shows a no-connection alert. Otherwise the records are
 * parsed into AppConfig.appData.customerFidelities and searched for the card code saved for the
 * current fidelity program. A match with status "A" erases the saved code from preferences and
 * memory. Any other match opens either a submenu (for type key "fidelitynew2") or
 * SchedaPuntiActivity. No usable match opens CodiceActivity.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import it.syberel.centriestetici.CodiceActivity;
import it.syberel.centriestetici.MenuActivity;
import it.syberel.centriestetici.SchedaPuntiActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * FidelityFetcher downloads the customer's fidelity data from an URL and opens the matching fidelity screen.
 *
 */
public class FidelityFetcher implements Runnable {

    /**
     * Must be a MenuActivity, because the handler casts it to one.
     */
    public FetchCallback callback;

    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            String message = bundle.getString("message");

            MenuActivity activity = (MenuActivity) callback;

            // The list is replaced before the empty check, so a failed fetch leaves it empty
            // rather than stale.
            AppConfig.appData.customerFidelities = new ArrayList<>();

            // Nothing could be read: as when the app starts offline, the user is told.
            if (message == null || message.equals("")) {
                Utility.showAlert(activity, activity.getString(StringResources.NoInternetConnection), activity.getString(StringResources.TryToConnectYourPhoneToInternet), false);
                return;
            }

            try {

                // The response must be an object whose "fidelity" object holds a "fidelity" array.
                // A JSONException at any step is only printed, and no screen opens.
                Utility.parseCustomerFidelities(new JSONObject(message).getJSONObject("fidelity").getJSONArray("fidelity").toString(), AppConfig.appData.customerFidelities);

                // card code saved for the current fidelity program
                int savedCode;

                // Programs 1 to 4 each keep their own saved code, and any other program gives 0,
                // which skips the search. For example, program 3 with fidelityCode3 = 1205 looks
                // for a record with programCode 3 and fidelityCode 1205.
                switch (AppConfig.appData.fidelityProgram) {
                    case 1:
                        savedCode = AppConfig.appData.fidelityCode1;
                        break;
                    case 2:
                        savedCode = AppConfig.appData.fidelityCode2;
                        break;
                    case 3:
                        savedCode = AppConfig.appData.fidelityCode3;
                        break;
                    case 4:
                        savedCode = AppConfig.appData.fidelityCode4;
                        break;
                    default:
                        savedCode = 0;
                }

                FidelityPoint customerFidelity = null;

                if (savedCode > 0) {

                    for (FidelityPoint item : AppConfig.appData.customerFidelities) {

                        if (AppConfig.appData.fidelityProgram != item.programCode || item.fidelityCode != savedCode)
                            continue;

                        // The first record matching both program and code ends the loop, whichever
                        // branch it takes.
                        if ("A".equals(item.status)) {

                            // the saved card is no longer valid: forget it

                            SharedPreferences.Editor editor = activity.getSharedPreferences(AppConfig.packageName + "."
                                    + activity.getString(StringResources.preference_file_fidelity), Context.MODE_PRIVATE).edit();
                            // The key is "fidelity" plus the program number, for example
                            // "fidelity2", and matches the in-memory field reset below.
                            editor.remove("fidelity" + AppConfig.appData.fidelityProgram);
                            editor.apply();

                            switch (AppConfig.appData.fidelityProgram) {
                                case 1:
                                    AppConfig.appData.fidelityCode1 = 0;
                                    break;
                                case 2:
                                    AppConfig.appData.fidelityCode2 = 0;
                                    break;
                                case 3:
                                    AppConfig.appData.fidelityCode3 = 0;
                                    break;
                                case 4:
                                    AppConfig.appData.fidelityCode4 = 0;
                                    break;
                            }
                        } else {
                            customerFidelity = item;
                        }
                        break;
                    }
                }

                Intent intent;

                // After an "A" match customerFidelity stays null, so the user is sent to the
                // code-entry screen.
                if (customerFidelity != null) {

                    if (AppConfig.appData.activeMenuEntry.typeKey.equals("fidelitynew2")) {

                        ArrayList<FidelityCard> entries = AppConfig.appData.activeMenuEntry.findChildren(AppConfig.appData.subMenuItems);

                        // With no child entries nothing changes, yet the method still returns
                        // without opening any screen.
                        if (entries.size() > 0) {

                            AppConfig.appData.currentMenuItems.clear();
                            AppConfig.appData.currentMenuItems.addAll(entries);

                            // The header image is shown only for appId 1 with a non-blank
                            // imageName; ".jpg" is appended to the trimmed name.
                            if (AppConfig.appData.appId == 1 && AppConfig.appData.activeMenuEntry.imageName != null
                                    && AppConfig.appData.activeMenuEntry.imageName.trim().length() > 0) {

                                ImageView headerView = (ImageView) activity.findViewById(R.id.myImage);
                                Utility.loadImageSized(activity, headerView, AppConfig.appData.activeMenuEntry.imageName.trim() + ".jpg", 0, 0);
                                headerView.setVisibility(View.VISIBLE);
                                AppConfig.appData.headerImageShown = true;
                            }

                            // loadMenu runs after currentMenuItems has been refilled with the
                            // child entries.
                            activity.loadMenu();
                        }
                        return;
                    }

                    intent = new Intent(activity, SchedaPuntiActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("customerfidelityItem", customerFidelity);

                } else {

                    intent = new Intent(activity, CodiceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fidelitys", AppConfig.appData.customerFidelities);
                    intent.putExtra("prgFid", AppConfig.appData.fidelityProgram);
                }

                // Both destinations receive the fidelity card list under the same extra key.
                intent.putExtra("fidelityCards", AppConfig.appData.fidelityItems);

                activity.startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void run() {

        // Any network or read failure leaves the response empty, which is posted all the same.
        String urlString = AppConfig.appData.baseUrl + "fidelity.json";

        String response = "";

        try {

            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty( "charset", "utf-8");
            connection.setUseCaches(false);

            // try-with-resources closes the reader even when reading fails. readLine drops line
            // ends, so lines are joined with no separator.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {

                StringBuilder sb = new StringBuilder();

                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    sb.append(inputLine);
                }

                response = sb.toString();
            }

        }catch (Exception ignored){
        }

        // response is never null here. An empty response sends message 0 with no data, so the
        // handler reads a null "message" and shows the alert.
        if (response != null && !response.equals("")) {

            Message message = messageHandler.obtainMessage();

            Bundle bundle = new Bundle();

            bundle.putString("message", response);

            message.setData(bundle);

            messageHandler.sendMessage(message);
        } else {
            messageHandler.sendEmptyMessage(0);
        }
    }

    public FidelityFetcher(FetchCallback cb){
        callback=cb;
    }

    public interface FetchCallback{
    }

}
