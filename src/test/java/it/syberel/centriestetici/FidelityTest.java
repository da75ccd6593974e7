/*
 * Runs the fidelity card, questionnaire and topic screens under Robolectric against the test
 * server, starting from the sample data's menu. The fidelity helper taps the Fidelity menu and one
 * of its entries, then waits for the screen that entry starts once its fetch returns. type appends
 * a code to the code field one character at a time. fidelityPrefs opens the preference file where
 * a confirmed card's code is saved under fidelity1. Tests read that file and server.fidelity to
 * see what a confirmed or revoked code leaves behind.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Switch;

import app.main.AppConfig;
import app.main.AppData;
import app.main.R;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fidelity card, the questionnaire and the topics, reached from the sample data's menu. */
public class FidelityTest extends AppTest {

    /** Taps the fidelity entry title under Fidelity and waits for the screen the fetch starts. */
    static Intent fidelity(MainActivity main, String title) {
        tap(main, "Fidelity");
        tap(main, title);
        // The entry starts its screen only after a fetch, so the test waits for any started
        // activity before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** Types code into the code screen's field one key at a time. */
    static void type(CodiceActivity screen, String code) {
        EditText field = screen.findViewById(R.id.edittext);
        // Appending one character at a time lets the screen check each change as a user's typing
        // would.
        for (char c : code.toCharArray()) field.getText().append(c);
    }

    static SharedPreferences fidelityPrefs() {
        // The file name is the package name plus .preference_file_fidelity, opened private to the
        // app.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.packageName + ".preference_file_fidelity", Context.MODE_PRIVATE);
    }

    @Test
    public void theRightCodeOpensTheStampCardAndReopensItAfterARestart() {
        CodiceActivity code = open(fidelity(launch(), "Carta punti"), CodiceActivity.class);
        EditText field = code.findViewById(R.id.edittext);
        // A wrong four-digit code empties the field and starts an animation on the code view.
        type(code, "1111");
        assertEquals("", field.getText().toString());
        assertNotNull(code.findViewById(R.id.idCodice).getAnimation());
        // 1234 opens the stamp card. The fourth stamp shows at full alpha and the fifth at 0.15,
        // the code is saved under fidelity1, and the server records it with status C.
        type(code, "1234");
        SchedaPuntiActivity card = open(started(), SchedaPuntiActivity.class);
        assertNotNull(find(card, "N° 101  Scade il 31-12-2099"));
        assertNotNull(find(card, "Carta punti"));
        assertNotNull(find(card, "Dieci timbri, un trattamento in omaggio"));
        assertEquals(1f, card.findViewById(R.id.punti4).getAlpha(), 0);
        assertEquals(0.15f, card.findViewById(R.id.punti5).getAlpha(), 0);
        assertEquals(1234, fidelityPrefs().getInt("fidelity1", 0));
        waitFor(() -> server.fidelity.containsKey("demo"));
        assertTrue(server.fidelity.get("demo").contains("\"fidelityCode\": 1234, \"status\": \"C\""));

        // Replacing AppConfig.appData with a new AppData and launching again starts from fresh app
        // data. The saved code then opens the card directly, skipping the code screen.
        AppConfig.appData = new AppData("demo", 1, 1);
        Intent again = fidelity(launch(), "Carta punti");
        assertEquals(SchedaPuntiActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void aFetchThatFailsIsToldAsNoConnection() {
        MainActivity main = launch();
        // Pointing baseUrl at a missing folder makes the entry's fetch fail.
        AppConfig.appData.baseUrl = base + "apps/missing/";
        tap(main, "Fidelity");
        tap(main, "Carta punti");
        waitFor(() -> "No Internet connection".equals(dialogTitle()));
    }

    @Test
    public void theCodeScreenTakesOnlyValidCodesOfItsProgram() {
        CodiceActivity code = open(fidelity(launch(), "Carta punti"), CodiceActivity.class);
        // 5678 is not a code at all, and 2222 belongs to the gold card. Both are refused on this
        // card's code screen, clearing the field and starting nothing.
        for (String refused : new String[] {"5678", "2222"}) {
            type(code, refused);
            assertEquals(refused, "", ((EditText) code.findViewById(R.id.edittext)).getText().toString());
        }
        assertEquals(null, started());
    }

    @Test
    public void aRevokedSavedCardIsForgottenAndTheCodeScreenOpens() {
        // 9999 is saved as a confirmed code. The fetch finds it revoked, removes it from
        // preferences and opens the code screen.
        fidelityPrefs().edit().putInt("fidelity1", 9999).apply();
        Intent intent = fidelity(launch(), "Carta punti");
        assertEquals(CodiceActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(fidelityPrefs().contains("fidelity1"));
    }

    @Test
    public void aConfirmedGoldCardOpensItsEntriesAsTheNextMenu() {
        // 2222 on the gold card's code screen opens the stamp card. Once the server records it, a
        // fresh launch shows the gold entries as the next menu.
        type(open(fidelity(launch(), "Carta oro"), CodiceActivity.class), "2222");
        assertEquals(SchedaPuntiActivity.class.getName(), started().getComponent().getClassName());
        waitFor(() -> server.fidelity.containsKey("demo"));
        MainActivity again = launch();
        tap(again, "Carta oro");
        waitFor(() -> find(again, "Sede oro") != null);
        assertNotNull(find(again, "Offerte oro"));
    }

    @Test
    public void theQuestionnaireKeepsItsAnswersAndShowsTheResult() {
        QuestionarioActivity screen = open(go("Agenda", "Test"), QuestionarioActivity.class);
        assertNotNull(find(screen, "Rispondi a tre domande"));
        // Switching on two answers and tapping Risultato shows the course for that pair. Reopening
        // the screen from its own intent shows the saved switch still on.
        tap(screen, "Vuoi migliorare la postura?");
        tap(screen, "Ti piace allenarti in compagnia?");
        tap(screen, "Risultato");
        assertEquals("Pilates in gruppo", dialogMessage());
        Switch saved = (Switch) find(open(new Intent(screen.getIntent()), QuestionarioActivity.class), "Ti piace allenarti in compagnia?");
        assertTrue(saved.isChecked());
    }

    @Test
    public void aLevelCountsOnlyWithALessonOrAGroup() {
        QuestionarioActivity screen = open(go("Agenda", "Test"), QuestionarioActivity.class);
        // A level answer alone gives no course, and adding the posture answer gives the base
        // level.
        tap(screen, "Sei alle prime armi?");
        tap(screen, "Risultato");
        assertEquals("Nessun corso consigliato", dialogMessage());
        tap(screen, "Vuoi migliorare la postura?");
        tap(screen, "Risultato");
        assertEquals("Pilates livello base", dialogMessage());
    }

    @Test
    public void theTopicSwitchesSubscribeAndUnsubscribe() {
        QuestionarioActivity screen = open(go("Agenda", "Argomenti"), QuestionarioActivity.class);
        // Each tap toggles the Offerte switch, and the offerte topic subscription follows it.
        tap(screen, "Offerte");
        assertTrue(FirebaseMessaging.getInstance().topics.contains("offerte"));
        tap(screen, "Offerte");
        assertFalse(FirebaseMessaging.getInstance().topics.contains("offerte"));
    }

    @Test
    public void withNotificationsOffTheTopicsAskToTurnThemOn() {
        // With notifications off, opening the topics raises an alert. Its negative button opens
        // this package's notification settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        go("Agenda", "Argomenti");
        assertEquals("Notifications disabled", dialogTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
