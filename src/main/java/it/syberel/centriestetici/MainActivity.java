/*
 * Runs the main menu screen, keeping its state in the static AppConfig and AppConfig.appData,
 * which it shares with MenuActivity's loadMenu and with ContentLoader. onCreate picks a layout
 * and, at appId 1, sets up a notification channel and topic subscription. It then reads a menu
 * code from the launch extras and wires up the boom and circle menu listeners. If the device is
 * online with no menu items, it starts a ContentLoader thread; otherwise it calls
 * showLogoAndRoute, which shows the logo and opens a requested menu item or a popup. onBackPressed
 * first restores a saved footer list, and only on a later press steps back through
 * AppConfig.navigateBack or hands over to the default back handling.
 */
package it.syberel.centriestetici;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import c.e.a.k;

import com.nightonke.boommenu.BoomMenuButton;

import app.main.AppConfig;
import app.main.ContentLoader;
import app.main.FidelityCard;
import app.main.R;
import app.main.StringResources;
import app.main.Utility;
import app.main.Popup;

import java.util.ArrayList;
import java.util.Set;

public class MainActivity extends MenuActivity implements ContentLoader.LoadListener {

    
    @Override
    public void onBackPressed() {
        // footerItems holds the previous menu list, and while it has entries a back press restores
        // that list instead of navigating away.
        if (AppConfig.appData.footerItems != null && !AppConfig.appData.footerItems.isEmpty()) {
            if (AppConfig.appData.menuButton.u0 == k.DidBoom) {
                AppConfig.appData.menuButton.o(true);
            }            
            // Restore the previous menu list
            AppConfig.appData.currentMenuItems.clear();
            // Copies rather than reassigns, because footerItems is cleared on the next line.
            // That clear also makes a second back press fall through to level navigation.
            AppConfig.appData.currentMenuItems.addAll(AppConfig.appData.footerItems);
            AppConfig.appData.footerItems.clear();
            loadMenu();
            if (AppConfig.useCircleMenu && (AppConfig.appData.showFooter || AppConfig.appData.circleMenu.getVisibility() == View.VISIBLE)) {
                AppConfig.appData.circleMenu.close(true);
            }
        } else {
            // showHeader is read before navigateBack, so the value from before the step decides
            // whether the header image is refreshed.
            if (AppConfig.appData.appId > 1) {
                AppConfig.appData.selectedMenuItem = 0;
                AppConfig.appData.menuButton.o(true);
                boolean showHeader = AppConfig.appData.showHeader;
                AppConfig.navigateBack();
                if (showHeader) {
                    ImageView imageView = findViewById(R.id.myImage);
                    // This matches onCreate's showImage rule: at appId 1 in circle mode the header
                    // image stays hidden; in every other case it is reloaded from appName plus
                    // .jpg.
                    if (AppConfig.appData.appId == 1 && AppConfig.useCircleMenu) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        Utility.loadImageSized(this, imageView, AppConfig.appData.appName + ".jpg", 0, 0);
                    }
                    // Runs the back handling again on the state that navigateBack left, then
                    // returns so that super.onBackPressed is not reached on this pass.
                    onBackPressed();
                    return;
                }
            } else {
                // Clearing pendingLaunch here means a later c() call on the boom listener will not
                // start launchIntent.
                AppConfig.appData.pendingLaunch = false;
            }
            // This is reached at appId 1 or below, and also above 1 when showHeader was false
            // before navigateBack.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppConfig.useCircleMenu ? R.layout.main_activity : R.layout.main_activity2);
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // Channel creation and topic subscription happen only at appId 1 with a non-blank
        // topicName. NotificationChannel needs API 26 (O), so older devices only subscribe.
        if (AppConfig.appData.appId == 1 && AppConfig.topicName != null && !AppConfig.topicName.trim().equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                String default_notification_channel_id = getString(StringResources.default_notification_channel_id);
                String default_topic_channel_name = AppConfig.topicName;
                // Low importance means notifications on this channel show without making a sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(default_notification_channel_id, default_topic_channel_name, importance);
                // Register the channel with the system
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            // Subscribe to the topic
            new Utility().subscribeTopic(AppConfig.topicName);
        }

        // codMen wins over nextCodMen, which is read only when codMen is absent. Example: extras
        // {codMen:"12"} set menuCode to 12 and leave nextMenuCode untouched. A non-numeric string
        // such as "x" makes Integer.valueOf throw, and the catch then resets both codes to -1. A
        // missing or null value falls back to "-1".
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                if (keys.contains("codMen")) {
                    AppConfig.menuCode = Integer.valueOf(bundle.getString("codMen", "-1"));
                    Log.d("MainActivity", "CODICE MENU: >>>>>>>>>:" + AppConfig.menuCode);
                } else {
                    if (keys.contains("nextCodMen")) {
                        AppConfig.nextMenuCode = Integer.valueOf(bundle.getString("nextCodMen", "-1"));
                        Log.d("MainActivity", "NEXT CODICE MENU: >>>>>>>>>:" + AppConfig.nextMenuCode);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("MainActivity", "COD_MEN ERROR PARSE");
            AppConfig.menuCode = -1;
            AppConfig.nextMenuCode = -1;
        }

        // The header image is hidden only at appId 1 or below with the circle menu. For example,
        // appId 3 always shows it, and appId 1 shows it when useCircleMenu is off.
        boolean showImage = AppConfig.appData.appId > 1 || !AppConfig.useCircleMenu;
        final ImageView imageView = findViewById(R.id.myImage);
        if (showImage) {
            imageView.setVisibility(View.VISIBLE);
            Utility.loadImageSized(this, imageView, AppConfig.appData.appName + ".jpg", 0, 0);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The "menu" extra replaces currentMenuItems only when it is non-empty; otherwise loadMenu
        // renders the list already held in appData.
        ArrayList<FidelityCard> tmpMenus = (ArrayList<FidelityCard>) getIntent().getSerializableExtra("menu");

        if (tmpMenus != null && !tmpMenus.isEmpty()) {
            AppConfig.appData.currentMenuItems = tmpMenus;
        }
        loadMenu();
        AppConfig.appData.menuButton.setOnBoomListener(new c.e.a.n() {
            @Override
            public void a() {
                // a() clears pendingLaunch, so if it runs before c(), launchIntent is not started.
                AppConfig.appData.pendingLaunch = false;
                BoomMenuButton boomButton = AppConfig.appData.menuButton;
                boomButton.setVisibility(!boomButton.f0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void b() {
                try {
                    AppConfig.appData.menuButton.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    Log.d("MainActivity", "ERROR ON onBoomWillShow");
                }
            }

            @Override
            public void c() {
                // Launch the activity chosen from the boom menu, if any
                if (AppConfig.appData.pendingLaunch) {
                    // launchIntent is started only when pendingLaunch is still set. A null intent
                    // is ignored.
                    Intent intent = AppConfig.appData.launchIntent;
                    if (intent != null) {
                        MainActivity.this.startActivity(intent);
                    }
                }
                // c() makes the button visible again whether or not an activity was launched.
                AppConfig.appData.menuButton.setVisibility(View.VISIBLE);
            }
        });
        // Captured so that the anonymous listener below can call openMenuItem and start activities
        // on this activity.
        MainActivity activity = MainActivity.this;
        if (AppConfig.useCircleMenu) {
            AppConfig.appData.circleMenu.setEventListener(new CircleMenuView.EventListener() {
                @Override
                public void onButtonClickAnimationEnd(CircleMenuView view, int buttonIndex) {
                    AppConfig.appData.showFooter = true;
                    // buttonIndex is used directly as an index into currentMenuItems, so the
                    // circle's buttons must follow that list's order. showFooter is set first
                    // because onBackPressed reads it when deciding whether to close the circle
                    // menu.
                    FidelityCard menu = AppConfig.appData.currentMenuItems.get(buttonIndex);
                    int color = Utility.parseColorWithAlpha(menu.colorHex, menu.alpha, "#555555");
                    view.setVisibility(View.INVISIBLE);
                    activity.openMenuItem(color, menu);
                }

                @Override
                public void onButtonClickAnimationStart(CircleMenuView view, int buttonIndex) {

                }

                @Override
                public void onMenuCloseAnimationEnd(CircleMenuView view) {
                    // The top or bottom page rule is checked only when the circle menu closes at
                    // level 1. The last popupItems entry supplies its content.
                    if (AppConfig.appData.appId == 1) {
                        if (Popup.shouldShowTop(false, true, activity)) {
                            // Both branches rely on popupItems having at least one entry once a
                            // check passes.
                            Popup popup = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
                            Utility.showAlert(activity, popup.primaryName, popup.label, false);
                        } else if (Popup.shouldShowBottom(false, true, activity)) {
                            Popup popup = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
                            Intent i = new Intent(activity, WebActivity.class);
                            i.putExtra("newUrl", popup.fallbackName);
                            // With CLEAR_TOP and NEW_TASK, any activities stacked above an
                            // existing WebActivity in the task are finished.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                    }
                }

                @Override
                public void onMenuCloseAnimationStart(CircleMenuView view) {

                }

                @Override
                public void onMenuOpenAnimationEnd(CircleMenuView view) {

                }

                @Override
                public void onMenuOpenAnimationStart(CircleMenuView view) {

                }
            });
        }

        // Any failure while reading connectivity leaves isConnected false, so the no-internet
        // alert is shown and routing still continues.
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isConnected) {
            // When online with no menu items, ContentLoader gets this activity as its LoadListener
            // and runs on a new thread. onCreate then returns without calling showLogoAndRoute.
            if (AppConfig.appData.currentMenuItems == null || AppConfig.appData.currentMenuItems.isEmpty()) {
                Runnable loader = new ContentLoader(this);
                (new Thread(loader)).start();
                return;
            }
        } else Utility.showAlert(this, getString(StringResources.NoInternetConnection), getString(StringResources.TryToConnectYourPhoneToInternet), false);
        // This is reached when offline (after the alert) or when menu items are already present.
        showLogoAndRoute();
    }

    /**
     * Routing tries each option in order: a pending menuCode, then nextMenuCode, then the top
     * popup, then the bottom web page. Nothing is opened once the activity is finishing.
     */
    public void showLogoAndRoute() {
        final ImageView logoImageView = findViewById(R.id.logoSybeRel);
        boolean showLogo = AppConfig.appData.appId <= 1;
        if (showLogo) {
            logoImageView.setVisibility(AppConfig.logoEnabled ? View.VISIBLE : View.GONE);
        } else {
            logoImageView.setVisibility(View.GONE);
        }
        loadMenu();
        // The logo is hidden again only at exactly appId 1: after 2000 ms, LogoHideTask posts
        // HideViewTask, which sets it GONE. At appId 0 or below, a visible logo stays on screen.
        if (AppConfig.appData.appId == 1) logoImageView.postDelayed(new LogoHideTask(this, logoImageView), 2000);
        if (!isFinishing()) {
            if (AppConfig.menuCode > -1) {
                // The search runs over menuItems, not currentMenuItems. A match resets menuCode to
                // -1 so later calls do not reopen it; for example, menuCode 7 opens the item whose
                // id is 7. With no match, menuCode keeps its value and neither popup check runs on
                // this call.
                for (final FidelityCard item : AppConfig.appData.menuItems) {
                    if (item.id == AppConfig.menuCode) {
                        AppConfig.menuCode = -1;
                        int color = Utility.parseColorWithAlpha(item.colorHex, item.alpha, "#555555");
                        openMenuItem(color, item);
                    }
                }
            } else if (AppConfig.nextMenuCode > -1) {
                // nextMenuCode is searched the same way, and only when menuCode is -1 or lower.
                for (final FidelityCard item : AppConfig.appData.menuItems) {
                    if (item.id == AppConfig.nextMenuCode) {
                        AppConfig.nextMenuCode = -1;
                        int color = Utility.parseColorWithAlpha(item.colorHex, item.alpha, "#555555");
                        openMenuItem(color, item);
                    }
                }
            } else if (Popup.shouldShowTop(false, false, this)) {
                Popup popup = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
                if (!isFinishing()) {
                    Utility.showAlert(this, popup.primaryName, popup.label, false);
                }
            } else if (Popup.shouldShowBottom(false, false, this)) {
                Popup popup = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
                if (!isFinishing()) {
                    Intent i = new Intent(this, WebActivity.class);
                    i.putExtra("newUrl", popup.fallbackName);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        }
    }
}
