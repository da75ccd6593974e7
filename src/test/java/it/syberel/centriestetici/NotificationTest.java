/*
 * Pushes messages through MyFirebaseMessagingService and MyJobService under Robolectric. It then
 * checks the notification that results and the NotificationActivity that the notification opens.
 * push builds the message intent, starts the messaging service and takes the job-service intent
 * that service started. It runs that job, polls the shadow NotificationManager until a
 * notification is posted, and returns the notification at index 0.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import app.main.DrawableRes;
import app.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages: the job they schedule, the notification it shows and the screen it opens. */
public class NotificationTest extends AppTest {

    /** Hands the message to MyFirebaseMessagingService, runs the job it schedules; the notification shown. */
    static Notification push(String... keysAndValues) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class);
        // Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // when the last key looks for its value.
        for (int i = 0; i < keysAndValues.length; i += 2) message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The messaging service must hand the message over to the job service, and this assertion
        // fails on any other route.
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Polls rather than checking once, because the notification appears only after the job's
        // work has finished.
        waitFor(() -> shadowOf(manager).size() > 0);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void aDataMessageShowsItsPictureAndOpensTheNotificationScreen() throws Exception {
        // base is the address of the test server, so the picture is fetched from it.
        String image = base + "apps/demo/altro/foto1.png";
        Notification shown = push("type", "image", "mediaUrl", image, "title", "Open day", "subtitle", "Sabato",
                "body", "Prove gratuite per tutti", "icon", "gallery", "color", "#FF0000");
        assertEquals("Open day", shown.extras.getString(Notification.EXTRA_TITLE));
        // A mediaUrl with type image yields the big-picture style. The last test sends no picture
        // and gets the big-text style.
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The icon key gallery selects DrawableRes.gallery, and #FF0000 parses to Color.RED. The
        // last test shows the defaults used when neither key is sent.
        assertEquals(DrawableRes.gallery, shown.getSmallIcon().getResId());
        assertEquals(Color.RED, shown.color);

        // Sending the content intent records an activity start, which open then builds.
        shown.contentIntent.send();
        NotificationActivity screen = open(started(), NotificationActivity.class);
        assertEquals("Open day", text(screen, R.id.labelTitleNotifica));
        assertEquals("Prove gratuite per tutti", text(screen, R.id.labelBodyNotifica));
        ImageView picture = screen.findViewById(R.id.imageNotifica);
        waitFor(() -> picture.getDrawable() != null);
        // Back from the notification screen starts MainActivity.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aSecondMessageReplacesTheFirstAndOpensItself() throws Exception {
        push("title", "Primo", "body", "Uno");
        push("title", "Secondo", "body", "Due");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Polls the title at index 0 until it reads Secondo. The second message must therefore
        // replace the first in the same slot rather than add another notification.
        waitFor(() -> "Secondo".equals(shadowOf(manager).getNotification(0).extras.getString(Notification.EXTRA_TITLE)));
        shadowOf(manager).getNotification(0).contentIntent.send();
        NotificationActivity screen = open(started(), NotificationActivity.class);
        assertEquals("Secondo", text(screen, R.id.labelTitleNotifica));
        assertEquals("Due", text(screen, R.id.labelBodyNotifica));
    }

    @Test
    public void aNotificationMessageWithoutPictureShowsItsBodyAsBigText() {
        // The gcm.n keys are Firebase notification-message fields. Without a picture, the body
        // becomes big text, the small icon falls back to DrawableRes.info and the colour falls
        // back to #9e9e9e.
        Notification shown = push("gcm.n.title", "Promo", "gcm.n.body", "Sconto del 20% sui trattamenti viso");
        assertEquals("Promo", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigTextStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Sconto del 20% sui trattamenti viso", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(DrawableRes.info, shown.getSmallIcon().getResId());
        assertEquals(Color.parseColor("#9e9e9e"), shown.color);
    }
}
