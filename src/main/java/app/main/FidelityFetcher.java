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

    public FetchCallback callback;

    /**
     * Runs its handler on the thread that created this object; run() posts the downloaded text to
     * it.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            String message = bundle.getString("message");

            // The callback must be a MenuActivity or this cast fails.
            MenuActivity activity = (MenuActivity) callback;

            // The fidelity list is reset before the empty check, so an empty message still leaves
            // it empty.
            AppData.appData.customerFidelities = new ArrayList<>();

            if (message == null || message.equals(""))
                return;

            try {

                Utility.parseCustomerFidelities(new j.a.c_2(message).f("fidelity").l("fidelity").toString(), AppData.appData.customerFidelities);

                // card code saved for the current fidelity program
                int savedCode;

                switch (AppData.appData.fidelityProgram) {
                    case 1:
                        savedCode = AppData.appData.fidelityCode1;
                        break;
                    case 2:
                        savedCode = AppData.appData.fidelityCode2;
                        break;
                    case 3:
                        savedCode = AppData.appData.fidelityCode3;
                        break;
                    case 4:
                        savedCode = AppData.appData.fidelityCode4;
                        break;
                    default:
                        savedCode = 0;
                }

                CustomerFidelity customerFidelity = null;

                // Zero means no card saved for the current program, which leads straight to the
                // code entry screen.
                if (savedCode > 0) {

                    for (CustomerFidelity item : AppData.appData.customerFidelities) {

                        // Only the entry matching both program and saved card code is looked at;
                        // the loop stops at the first match.
                        if (AppData.appData.fidelityProgram != item.program || item.cardCode != savedCode)
                            continue;

                        // Status "A" drops the saved code from preferences and memory, and the
                        // code entry screen opens instead.
                        if ("A".equals(item.status)) {

                            // the saved card is no longer valid: forget it

                            SharedPreferences.Editor editor = activity.getSharedPreferences(AppData.prefsPrefix + "."
                                    + activity.getString(StringIds.preference_file_fidelity), Context.MODE_PRIVATE).edit();
                            editor.remove("fidelity" + savedCode);
                            editor.apply();

                            // The code field cleared is chosen by the card code value, not by the
                            // program number used to read it.
                            switch (savedCode) {
                                case 1:
                                    AppData.appData.fidelityCode1 = 0;
                                    break;
                                case 2:
                                    AppData.appData.fidelityCode2 = 0;
                                    break;
                                case 3:
                                    AppData.appData.fidelityCode3 = 0;
                                    break;
                                case 4:
                                    AppData.appData.fidelityCode4 = 0;
                                    break;
                            }
                        } else {
                            customerFidelity = item;
                        }
                        break;
                    }
                }

                Intent intent;

                if (customerFidelity != null) {

                    // For "fidelitynew2" a found card reloads the menu in place and no activity is
                    // started, even when no entries match.
                    if (AppData.appData.currentMenuItem.type.equals("fidelitynew2")) {

                        ArrayList<MenuEntry> entries = AppData.appData.currentMenuItem.filterEntries(AppData.appData.allMenuEntries);

                        if (entries.size() > 0) {

                            AppData.appData.menuEntries.clear();
                            AppData.appData.menuEntries.addAll(entries);

                            if (AppData.appData.headerImageMode == 1 && AppData.appData.currentMenuItem.headerImage != null
                                    && AppData.appData.currentMenuItem.headerImage.trim().length() > 0) {

                                ImageView headerView = (ImageView) activity.findViewById(IdRes.myImage);
                                Utility.loadImageSized(activity, headerView, AppData.appData.currentMenuItem.headerImage.trim() + ".jpg", 0, 0);
                                headerView.setVisibility(View.VISIBLE);
                                AppData.appData.headerImageShown = true;
                            }

                            activity.reloadMenu();
                        }
                        return;
                    }

                    intent = new Intent(activity, SchedaPuntiActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("customerfidelityItem", customerFidelity);

                } else {

                    intent = new Intent(activity, CodiceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fidelitys", AppData.appData.customerFidelities);
                    intent.putExtra("prgFid", AppData.appData.fidelityProgram);
                }

                // Both target screens receive the fidelity card list.
                intent.putExtra("fidelityCards", AppData.appData.fidelityCards);

                activity.startActivity(intent);

            } catch (j.a.b_2 e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void run() {

        // Any network or read failure leaves the response empty and nothing is posted.
        String urlString = AppData.appData.baseUrl + "fidelity.json";

        String response = "";

        try {

            URL url = new URL(urlString);
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            uc.setRequestProperty( "charset", "utf-8");
            uc.setUseCaches(false);

            BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));

            StringBuilder sb = new StringBuilder();

            String inputLine;

            // readLine strips line breaks, so lines are joined with no separator.
            while ((inputLine = in.readLine()) != null) {
                sb.append(inputLine);
            }
            in.close();

            response = sb.toString();

        }catch (Exception ignored){
        }

        if (response != null && !response.equals("")) {

            Message message = messageHandler.obtainMessage();

            Bundle bundle = new Bundle();

            bundle.putString("message", response);

            message.setData(bundle);

            messageHandler.sendMessage(message);
        }
    }

    public FidelityFetcher(FetchCallback cb){
        callback=cb;
    }

    public interface FetchCallback{
    }

}
