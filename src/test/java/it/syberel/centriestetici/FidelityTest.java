package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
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
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started();
    }

    /** Types code into the code screen's field one key at a time. */
    static void type(CodiceActivity screen, String code) {
        EditText field = screen.findViewById(R.id.edittext);
        for (char c : code.toCharArray()) field.getText().append(c);
    }

    static SharedPreferences fidelityPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.packageName + ".preference_file_fidelity", Context.MODE_PRIVATE);
    }

    @Test
    public void theRightCodeOpensTheStampCardAndReopensItAfterARestart() {
        server.fidelity.clear();
        CodiceActivity code = open(fidelity(launch(), "Carta punti"), CodiceActivity.class);
        EditText field = code.findViewById(R.id.edittext);
        type(code, "1111");
        assertEquals("", field.getText().toString());
        assertNotNull(code.findViewById(R.id.idCodice).getAnimation());
        type(code, "1234");
        SchedaPuntiActivity card = open(started(), SchedaPuntiActivity.class);
        View screen = card.getWindow().getDecorView();
        assertNotNull(find(screen, "N° 101  Scade il 31-12-2099"));
        assertNotNull(find(screen, "Carta punti"));
        assertNotNull(find(screen, "Dieci timbri, un trattamento in omaggio"));
        assertEquals(1f, card.findViewById(R.id.punti4).getAlpha(), 0);
        assertEquals(0.15f, card.findViewById(R.id.punti5).getAlpha(), 0);
        assertEquals(1234, fidelityPrefs().getInt("fidelity1", 0));
        waitFor(() -> server.fidelity.containsKey("demo"));
        assertTrue(server.fidelity.get("demo").contains("\"fidelityCode\": 1234, \"status\": \"C\""));

        AppConfig.appData = new AppData("demo", 1, 1);
        Intent again = fidelity(launch(), "Carta punti");
        assertEquals(SchedaPuntiActivity.class.getName(), again.getComponent().getClassName());
        server.fidelity.clear();
    }

    @Test
    public void theCodeScreenTakesOnlyValidCodesOfItsProgram() {
        CodiceActivity code = open(fidelity(launch(), "Carta punti"), CodiceActivity.class);
        for (String refused : new String[] {"5678", "9999", "2222"}) {
            type(code, refused);
            assertEquals(refused, "", ((EditText) code.findViewById(R.id.edittext)).getText().toString());
        }
        assertEquals(null, started());
    }

    @Test
    public void aRevokedSavedCardIsForgottenAndTheCodeScreenOpens() {
        fidelityPrefs().edit().putInt("fidelity1", 9999).apply();
        Intent intent = fidelity(launch(), "Carta punti");
        assertEquals(CodiceActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(fidelityPrefs().contains("fidelity1"));
    }

    @Test
    public void aConfirmedGoldCardOpensItsEntriesAsTheNextMenu() {
        server.fidelity.clear();
        MainActivity main = launch();
        type(open(fidelity(main, "Carta oro"), CodiceActivity.class), "2222");
        assertEquals(SchedaPuntiActivity.class.getName(), started().getComponent().getClassName());
        MainActivity again = launch();
        tap(again, "Carta oro");
        waitFor(() -> find(again.getWindow().getDecorView(), "Sede oro") != null);
        assertNotNull(find(again.getWindow().getDecorView(), "Offerte oro"));
        server.fidelity.clear();
    }

    /** Opens the Agenda entry title; the screen it started. */
    static QuestionarioActivity agenda(String title) {
        MainActivity main = launch();
        tap(main, "Agenda");
        tap(main, title);
        return open(started(), QuestionarioActivity.class);
    }

    /** Taps the switch or button showing text on screen. */
    static void click(Activity screen, String text) {
        find(screen.getWindow().getDecorView(), text).performClick();
        idle();
    }

    static String resultShown() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theQuestionnaireKeepsItsAnswersAndShowsTheResult() {
        QuestionarioActivity screen = agenda("Test");
        assertNotNull(find(screen.getWindow().getDecorView(), "Rispondi a tre domande"));
        click(screen, "Vuoi migliorare la postura?");
        click(screen, "Ti piace allenarti in compagnia?");
        click(screen, "Risultato");
        assertEquals("Pilates in gruppo", resultShown());
        Switch saved = (Switch) find(open(new Intent(screen.getIntent()), QuestionarioActivity.class).getWindow().getDecorView(), "Ti piace allenarti in compagnia?");
        assertTrue(saved.isChecked());
    }

    @Test
    public void aLevelCountsOnlyWithALessonOrAGroup() {
        QuestionarioActivity screen = agenda("Test");
        click(screen, "Sei alle prime armi?");
        click(screen, "Risultato");
        assertEquals("Nessun corso consigliato", resultShown());
        click(screen, "Vuoi migliorare la postura?");
        click(screen, "Risultato");
        assertEquals("Pilates livello base", resultShown());
    }

    @Test
    public void theTopicSwitchesSubscribeAndUnsubscribe() {
        QuestionarioActivity screen = agenda("Argomenti");
        click(screen, "Offerte");
        assertTrue(FirebaseMessaging.getInstance().topics.contains("offerte"));
        click(screen, "Offerte");
        assertFalse(FirebaseMessaging.getInstance().topics.contains("offerte"));
    }

    @Test
    public void withNotificationsOffTheTopicsAskToTurnThemOn() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = launch();
        tap(main, "Agenda");
        tap(main, "Argomenti");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notifications disabled", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
