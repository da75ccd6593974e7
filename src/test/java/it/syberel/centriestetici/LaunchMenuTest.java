/*
 * Drives MainActivity under Robolectric from launch through each menu route, using the AppTest
 * helpers to launch, tap labels, idle the main looper and read the last started intent or alert
 * title. Several tests change the static AppConfig.appData in place, or replace it with a new
 * AppData, before they launch again. The activity reads whatever that static holds when it starts,
 * so the order of those steps inside a test matters. The assertions check on-screen labels, view
 * visibility, intent components and extras, and a few AppConfig fields.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.AppConfig;
import app.main.AppData;
import app.main.FidelityCard;
import app.main.StringResources;

import c.e.a.x;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The menu jobs from the start: launch, menu levels and back, deep links, sub-apps and the
 * screen or action each menu entry kind opens.
 */
public class LaunchMenuTest extends AppTest {

    /**
     * Casts each view to TextView, so a list holding any other kind of view throws
     * ClassCastException. The result keeps the input order, which lets callers compare it with an
     * ordered List.of.
     */
    static List<String> titles(List<View> views) {
        List<String> titles = new ArrayList<>();
        for (View view : views) titles.add(((TextView) view).getText().toString());
        return titles;
    }

    @Test
    public void launchShowsCircleMenuLogoChannelAndTopic() {
        MainActivity activity = launch();
        CircleMenuView circle = AppConfig.appData.circleMenu;
        assertEquals(View.VISIBLE, circle.getVisibility());
        // The expected list is in the circle's label order, so a reordered menu fails even when
        // the same seven titles are present.
        assertEquals(List.of("Servizi", "Agenda", "Corsi", "Contatti", "Social", "Fidelity", "Centro due"), titles(circle.labels));
        assertNotNull(find(circle, "Centro due"));
        // At the top level the menu button is invisible and the header image is gone.
        // menuLevelsAndBack expects the header to become visible once a submenu opens.
        assertEquals(View.INVISIBLE, AppConfig.appData.menuButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(app.main.R.id.myImage).getVisibility());
        View logo = activity.findViewById(app.main.R.id.logoSybeRel);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // launch() ran the first of the 2 s the logo stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, logo.getVisibility());
        // The channel is looked up by the id in the string resource. Its name and the subscribed
        // messaging topic are both expected to be "demo".
        NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(StringResources.default_notification_channel_id));
        assertEquals("demo", channel.getName());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("demo"));

        // logoEnabled is static, so the finally puts it back. Otherwise a failed assertion here
        // could leave the logo off for later tests that share the static.
        AppConfig.logoEnabled = false;
        try {
            // A new AppData is installed so the second launch starts from fresh data rather than
            // from the state the first launch left.
            AppConfig.appData = new AppData("demo", 1, 1);
            assertEquals(View.GONE, launch().findViewById(app.main.R.id.logoSybeRel).getVisibility());
        } finally {
            AppConfig.logoEnabled = true;
        }
    }

    @Test
    public void offlineShowsNoConnectionAlert() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the active network info to null makes ConnectivityManager report no network, and
        // the activity answers with the alert whose title is checked.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No Internet connection", dialogTitle());
    }

    @Test
    public void contentThatCannotBeReadStillRoutesAndIsReadOnceOnly() {
        // An app key whose content cannot be read. The same no-connection alert is expected, and
        // it is polled for because the content loader reports back from a worker thread.
        AppConfig.appData = new AppData("missing", 1, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "No Internet connection".equals(dialogTitle()));
        // Data without its keys routes with what there is: the logo shows, then goes.
        AppConfig.appData = new AppData("demo", 1, 1);
        // Points the data URL at a file that lacks the menu keys. Routing must still run, and the
        // logo going away shows that it did.
        AppConfig.appData.dataUrl = AppConfig.appData.baseUrl + "fidelity.json";
        View logo = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(app.main.R.id.logoSybeRel);
        // idle() runs inside the poll so posted main-looper work, such as the logo timer, moves
        // forward between checks.
        waitFor(() -> {
            idle();
            return logo.getVisibility() == View.GONE;
        });
        // A second load replaces the first.
        AppConfig.appData = new AppData("demo", 1, 1);
        launch();
        int entries = AppConfig.appData.menuItems.size();
        // Clearing currentMenuItems makes the next launch read the content again. An unchanged
        // menuItems size then shows the entries were replaced, not appended.
        AppConfig.appData.currentMenuItems.clear();
        launch();
        assertEquals(entries, AppConfig.appData.menuItems.size());
    }

    @Test
    public void menuLevelsAndBack() {
        MainActivity activity = launch();
        // An entry without a colour gives its level's button the grey of its own.
        AppConfig.appData.menuItems.get(0).colorHex = "";
        tap(activity, "Servizi");
        View root = activity.getWindow().getDecorView();
        // Six is the number of entries the Servizi level has in the sample data, so changing that
        // data changes this count.
        assertEquals(6, AppConfig.appData.menuButton.x0.size());
        assertNotNull(find(root, "Invita un amico"));
        // Agenda being gone shows the submenu replaced the top-level entries instead of being
        // drawn over them.
        assertNull(find(root, "Agenda"));
        ImageView header = activity.findViewById(app.main.R.id.myImage);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The first back returns to the top level and keeps the activity open. Only the second
        // back, pressed at the top level, finishes it.
        activity.onBackPressed();
        idle();
        assertNull(find(root, "Invita un amico"));
        assertNotNull(find(root, "Agenda"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boomLevelOpensFromABoomLevelOverTheHiddenButton() {
        MainActivity activity = launch();
        for (FidelityCard card : AppConfig.appData.subMenuItems) {
            // Moving the cards of group 3 into group 11 changes what Trattamenti opens. The test
            // then expects Insegnanti to show, Chi siamo to be absent and the menu button to stay
            // invisible.
            if (card.groupId == 3) card.groupId = 11;
        }
        tap(activity, "Servizi");
        tap(activity, "Trattamenti");
        assertNotNull(find(activity, "Insegnanti"));
        assertNull(find(activity, "Chi siamo"));
        assertEquals(View.INVISIBLE, AppConfig.appData.menuButton.getVisibility());
    }

    @Test
    public void circleSubLevelOpensVisibleAtItsOffset() {
        MainActivity activity = launch();
        for (FidelityCard card : AppConfig.appData.subMenuItems) {
            if (card.groupId == 5) {
                // Display mode 2 with offset 10 on the Social level's cards should make that level
                // open in the circle, visible, at a shifted top margin.
                card.displayMode = 2;
                card.offset = 10;
            }
        }
        tap(activity, "Social");
        CircleMenuView circle = AppConfig.appData.circleMenu;
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertNotNull(find(circle, "YouTube"));
        // The expected top margin is baseMenuMargin plus x.b applied to the same offset of 10,
        // with the sum truncated to int.
        assertEquals((int) (AppConfig.appData.baseMenuMargin + x.b(10)), ((ViewGroup.MarginLayoutParams) circle.getLayoutParams()).topMargin);
    }

    @Test
    public void deepLinksOpenTheirEntryOnce() {
        // A codMen extra of 4 opens that entry on launch. menuCode going back to -1 afterwards
        // shows the code was used up, so a later start does not open the entry again.
        MainActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("codMen", "4"));
        assertNotNull(find(activity, "Dove siamo"));
        assertEquals(-1, AppConfig.menuCode);
        // No alert may appear, because the start popup only shows when there is no deep link.
        assertNull(dialogTitle());
        AppConfig.appData = new AppData("demo", 1, 1);
        // nextCodMen 45 names an entry that opens a page. The started intent must target
        // WebActivity with the URL in newUrl, and nextMenuCode must reset to -1 in the same way.
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("nextCodMen", "45"));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/", web.getStringExtra("newUrl"));
        assertEquals(-1, AppConfig.nextMenuCode);
    }

    @Test
    public void subAppOpensOneLevelDeeperAndBack() {
        MainActivity activity = launch();
        tap(activity, "Centro due");
        // Tapping the sub-app entry switches AppConfig.appData to app id 2, with a data URL under
        // /sub/, before a new MainActivity is started. Robolectric only records that start, so the
        // test launches the intent itself.
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, AppConfig.appData.appId);
        assertTrue(AppConfig.appData.dataUrl.endsWith("/sub/dati1.json"));
        MainActivity sub = launch(intent);
        View root = sub.getWindow().getDecorView();
        assertNotNull(find(root, "Sito"));
        assertNotNull(find(root, "Dove siamo"));
        ImageView header = sub.findViewById(app.main.R.id.myImage);
        // Polls until the header holds a drawable, so the sub-app's header image has loaded before
        // back is pressed.
        waitFor(() -> header.getDrawable() != null);
        // Back in the sub-app restores app id 1 and redraws the parent menu in the same window
        // instead of finishing. The same root then shows Centro due and no longer shows Sito.
        sub.onBackPressed();
        idle();
        assertEquals(1, AppConfig.appData.appId);
        assertNotNull(find(root, "Centro due"));
        assertNull(find(root, "Sito"));
        assertFalse(sub.isFinishing());
    }

    @Test
    public void subAppOpensFromABoomLevelAndBackToIt() {
        MainActivity activity = launch();
        for (FidelityCard card : AppConfig.appData.subMenuItems) {
            if (card.title.equals("Invita un amico")) {
                // Turning Invita un amico into an app entry with value sub:1 makes it open a
                // sub-app from inside the Servizi level.
                card.typeKey = "app";
                card.value = "sub:1";
            }
        }
        tap(activity, "Servizi");
        press(activity, "Invita un amico");
        // Idling runs the work posted by the press, so the sub-app intent has been started before
        // started() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity sub = launch(started());
        View root = sub.getWindow().getDecorView();
        assertEquals(2, AppConfig.appData.appId);
        assertNotNull(find(root, "Sito"));
        sub.onBackPressed();
        idle();
        assertEquals(1, AppConfig.appData.appId);
        // Back returns to the Servizi level the sub-app was opened from, not to the top level.
        assertNotNull(find(root, "Invita un amico"));
        assertNull(find(root, "Sito"));
    }

    /**
     * Each entry kind no screen test reaches from the menu (those check their own route when they
     * open the screen): its level, its title, then the link or action it starts or the alert it shows.
     */
    static final String[][] ROUTES = {
            {"Servizi", "Invita un amico", Intent.ACTION_CHOOSER}, {"Contatti", "Telefono", "tel:+390212345678"},
            {"Contatti", "Email", "No email client"}, {"Contatti", "Blog", "https://www.example.com/blog"},
            {"Social", "Facebook", "https://facebook.com/centrodemo"}, {"Social", "Instagram", "http://instagram.com/_u/centrodemo"},
            {"Social", "Pinterest", "http://pinterest.com/centrodemo"}, {"Social", "Twitter", "twitter://user?screen_name=centrodemo"},
            {"Social", "YouTube", "vnd.youtube://user/centrodemo"},
    };

    @Test
    public void everyOtherEntryKindStartsItsLinkOrAction() {
        MainActivity activity = launch();
        for (String[] route : ROUTES) {
            // Resetting the shadow dialogs for each route stops an alert from an earlier route
            // from answering dialogTitle for this one.
            ShadowAlertDialog.reset();
            tap(activity, route[0]);
            tap(activity, route[1]);
            Intent intent = started();
            // Picks what the route is compared with. If nothing was started, the alert title is
            // used, as for Email. Otherwise the intent's data URI is used, or its action when it
            // has no data, as for the chooser opened by Invita un amico.
            String got = intent == null ? dialogTitle() : intent.getData() != null ? intent.getDataString() : intent.getAction();
            // route[1] is the failure message, so a mismatch names the entry that failed.
            assertEquals(route[1], route[2], got);
            // Back and idle return to the top level, where the next route taps its level name.
            activity.onBackPressed();
            idle();
        }
    }
}
