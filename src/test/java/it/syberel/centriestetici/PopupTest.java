package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.main.AppConfig;
import app.main.Popup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The popup shown after start (no deep link) and the rules that pick it: the last rule, its date
 * window, its kind and how often it may show.
 */
public class PopupTest extends AppTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsLastRuleAsAlertOrPageUpToMaxShows() {
        launch();
        assertEquals("Benvenuti", dialogTitle());
        assertEquals("Da gennaio i nuovi trattamenti viso", dialogMessage());
        // maxShows 1, counted in the preferences: the next start shows nothing.
        ShadowAlertDialog.reset();
        launch();
        assertNull(dialogTitle());

        // It shows although the alert used its one show: the page kind keeps its own count, keyed
        // by its URL.
        Popup last = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
        last.isSecondary = false;
        last.fallbackName = "https://www.example.com/promo";
        launch();
        Intent page = started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/promo", page.getStringExtra("newUrl"));
        assertNull(dialogTitle());
    }

    /** Adds a rule with today's date moved by the given days as start and end. */
    static Popup rule(boolean top, int startDays, int endDays) {
        Popup p = new Popup();
        // Ids follow the list size, so each added rule gets its own show-count key.
        p.id = AppConfig.appData.popupItems.size() + 1;
        p.isSecondary = top;
        p.primaryName = "Promo";
        p.label = "Testo";
        p.fallbackName = "https://www.example.com/promo";
        p.startDate = day(startDays);
        p.endDate = day(endDays);
        // maxShows 2 lets the counting test reach the limit on the third call.
        p.maxShows = 2;
        AppConfig.appData.popupItems.add(p);
        return p;
    }

    @Test
    public void onlyTheLastRuleInItsDateWindowShows() {
        // Each new rule becomes the last, and only the last decides, so an earlier rule that fits
        // today stops showing.
        rule(true, 0, 0);
        assertTrue(Popup.shouldShowTop(false, true, context));
        assertFalse(Popup.shouldShowBottom(false, true, context));
        rule(false, -10, -1);
        assertFalse(Popup.shouldShowTop(false, true, context));
        assertFalse(Popup.shouldShowBottom(false, true, context));
        rule(false, 1, 10);
        assertFalse(Popup.shouldShowBottom(false, true, context));
        rule(false, -1, 1).endDate = "2099-12-31";
        assertFalse(Popup.shouldShowBottom(false, true, context));
        rule(false, -1, 1);
        assertTrue(Popup.shouldShowBottom(false, true, context));
        // A label of only a space counts as empty, so the rule does not show.
        rule(true, -1, 1).label = " ";
        assertFalse(Popup.shouldShowTop(false, true, context));
    }

    @Test
    public void showsAreCountedUpToMaxShows() {
        Popup p = rule(true, -1, 1);
        // With both flags false every show is counted: two shows, then the third call is refused.
        assertTrue(Popup.shouldShowTop(false, false, context));
        assertTrue(Popup.shouldShowTop(false, false, context));
        assertFalse(Popup.shouldShowTop(false, false, context));
        // The top rule's count key joins "demo", the primaryName and the id.
        assertEquals(2, Popup.getShowCount("demoPromo" + p.id, context));
        // At start, and once per session when already shown, the count neither limits nor grows.
        assertTrue(Popup.shouldShowTop(false, true, context));
        p.oncePerSession = true;
        assertTrue(Popup.shouldShowTop(true, false, context));
        p.oncePerSession = false;
        assertFalse(Popup.shouldShowTop(true, false, context));
        assertEquals(2, Popup.getShowCount("demoPromo" + p.id, context));
        // The bottom rule keeps its own count, keyed by its page.
        p.isSecondary = false;
        assertTrue(Popup.shouldShowBottom(false, false, context));
        // The bottom rule's key has the page URL in place of the primaryName.
        assertEquals(1, Popup.getShowCount("demohttps://www.example.com/promo" + p.id, context));
    }
}
