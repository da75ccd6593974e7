/*
 * Lets the user confirm a fidelity card by typing its four-character code. onCreate reads a card
 * list and a program code from the launching intent, then watches the text field. When the trimmed
 * text matches a card of that program with status "V", the code is posted to the server and the
 * card is marked "C". For programs 1 to 4 the code is also kept in AppConfig.appData and shared
 * preferences, and the points screen opens. A wrong code clears the field and shakes the input,
 * and closeOnResume tells onResume to leave once the user comes back from the points screen.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import app.main.AppConfig;
import app.main.CodeErrorListener;
import app.main.CodeResponseListener;
import app.main.FidelityCardRequest;
import app.main.FidelityPoint;
import app.main.Utility;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class CodiceActivity extends AppCompatActivity {

    /**
     * Set by the text watcher after it starts the points screen; onResume reads it to close this
     * screen instead of showing the keyboard again.
     */
    public boolean closeOnResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(app.main.R.layout.codice);
        // The list must be present: the watcher iterates it with no null check.
        final ArrayList<FidelityPoint> fidelityPoints = (ArrayList<FidelityPoint>)getIntent().getSerializableExtra("fidelitys");
        // Program whose cards can be confirmed here; 0 when the extra is absent.
        final int programCode = getIntent().getIntExtra("prgFid", 0);
        final EditText edittext = (EditText) findViewById(app.main.R.id.edittext);
        edittext.requestFocus();
        final Activity activity = this;
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is checked until exactly four characters remain after trimming the ends:
                // "1234 " is checked as "1234", while "123" waits for more input.
                if (s.toString().trim().length() == 4) {
                    boolean found = false;
                    for (FidelityPoint p : fidelityPoints) {
                        // Only cards of the requested program with status "V" can match; a card
                        // with an equal code but another status is skipped.
                        if (programCode == p.programCode && "V".equals(p.status)) {
                            // The stored code is an int, so the typed text must equal its decimal
                            // form: a fidelityCode of 1234 matches "1234", but a code of 123 can
                            // never be reached by four characters.
                            if (s.toString().trim().toLowerCase().equals(String.valueOf(p.fidelityCode).toLowerCase())) {
                                // The request runs asynchronously, so the local updates below
                                // happen without waiting for the server's answer.
                                submitFidelityCode(CodiceActivity.this, p.customerCode, p.programCode, p.fidelityCode);
                                // Marking the card "C" in the list stops it from matching again
                                // here, since the check above requires "V".
                                p.status = "C";
                                // only a known program stores the code and opens the card
                                int storedCode = 0;
                                switch (p.programCode) {
                                    case 1:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.fidelityCode1 = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity1");
                                        break;
                                    case 2:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.fidelityCode2 = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity2");
                                        break;
                                    case 3:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.fidelityCode3 = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity3");
                                        break;
                                    case 4:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.fidelityCode4 = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity4");
                                        break;
                                }
                                // storedCode stays 0 for a program outside 1 to 4, or when the
                                // code itself is 0 or less; program 3 with code 1234 sets it to
                                // 1234 and opens the points screen.
                                if (storedCode > 0) {
                                    // The card list from the launching intent is passed on
                                    // unchanged.
                                    ArrayList fidelityCards = (ArrayList)getIntent().getSerializableExtra("fidelityCards");
                                    new Utility().subscribeFidelityCards(activity);
                                    Intent scheda = new Intent(activity, SchedaPuntiActivity.class);
                                    // CLEAR_TOP closes activities above an existing
                                    // SchedaPuntiActivity in its task instead of stacking a second
                                    // one.
                                    scheda.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    scheda.putExtra("customerfidelityItem", p);
                                    scheda.putExtra("fidelityCards", fidelityCards);
                                    startActivity(scheda);
                                    // Set after startActivity so that the next onResume, when the
                                    // user returns, closes this screen.
                                    closeOnResume = true;
                                }
                                // found is set even when no screen was opened, so a matched code
                                // for a program outside 1 to 4 is neither cleared nor shaken.
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        // Clearing runs this watcher again with empty text, which fails the length
                        // check, so it does not loop.
                        s.clear();
                        edittext.setText("");
                        Animation shake = AnimationUtils.loadAnimation(activity, app.main.R.anim.shake);
                        // The shake is applied to the idCodice view, not to the text field.
                        CodiceActivity.this.findViewById(app.main.R.id.idCodice).startAnimation(shake);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (closeOnResume) {
            // Calls the superclass back handling directly, so this screen finishes as soon as it
            // is shown again.
            super.onBackPressed();
        } else {
            // Keeps the soft keyboard visible while no code has been confirmed.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds a new Volley queue for each call and adds one POST to the confermaCodiceFidelity
     * endpoint of AppConfig.fidelityServer. The customer, program and fidelity codes go into the
     * FidelityCardRequest, and the result goes to CodeResponseListener or CodeErrorListener bound
     * to this activity.
     */
    public static void submitFidelityCode(final CodiceActivity activity, final int customerCode,
                                    final int programCode, final int fidelityCode) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        Request<String> request = new FidelityCardRequest(
                activity,
                Request.Method.POST,
                AppConfig.fidelityServer + "confermaCodiceFidelity",
                new CodeResponseListener(activity),
                new CodeErrorListener(activity),
                customerCode,
                programCode,
                fidelityCode
        );
        queue.add(request);
    }

    public static void storeFidelityValue(final CodiceActivity activity, final int fidelityCode,
                                    final String key) {
        // The file name is the package name, a dot and the fidelity file resource, so any reader
        // must build the same name to find the keys fidelity1 to fidelity4.
        String preferenceFile = AppConfig.packageName + "." +
                activity.getString(app.main.StringResources.preference_file_fidelity);
        SharedPreferences sharedPref = activity.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, fidelityCode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value can be read right away.
        editor.apply();
    }
}
