package it.syberel.centriestetici;

import a.b.k.i_2;

import android.app.Activity;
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

import c.a.b.j_2;
import c.a.b.n;
import c.a.b.o;
import c.a.b.v.b_2;
import c.a.b.v.d_2;
import c.a.b.v.f_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen where the user types a four-character code to confirm a fidelity program; a match is sent
 * to the server, saved locally and opens the points card.
 */
public class CodiceActivity extends i_2 {

    /**
     * Set once a code has been accepted and the points card started, so the next resume closes
     * this screen instead of showing it again.
     */
    public boolean closeOnResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(app.main.LayoutIds.codice);
        // Both extras are read once; a missing "fidelitys" list makes the loop below throw, and a
        // missing "prgFid" gives 0, which no point of a known program matches.
        final ArrayList<FidelityPoint> fidelityPoints = (ArrayList<FidelityPoint>)getIntent().getSerializableExtra("fidelitys");
        final int programCode = getIntent().getIntExtra("prgFid", 0);
        final EditText edittext = (EditText) findViewById(app.main.IdRes.edittext);
        edittext.requestFocus();
        final Activity a = this;
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check only runs at exactly four trimmed characters, so shorter input waits
                // and longer input is never checked or cleared.
                if (s.toString().trim().length() == 4) {
                    boolean found = false;
                    for (FidelityPoint p : fidelityPoints) {
                        // Only points of the requested program still in status "V" can match; a
                        // point already set to "C" is skipped, so the same code cannot be used
                        // twice in one screen.
                        if (programCode == p.programCode && "V".equals(p.status)) {
                            // The comparison ignores case, so "ab12" matches a code whose text
                            // form is "AB12".
                            if (s.toString().trim().toLowerCase().equals(String.valueOf(p.fidelityCode).toLowerCase())) {
                                submitFidelityCode(CodiceActivity.this, p.customerCode, p.programCode, p.fidelityCode);
                                // The status is changed in the local list right after the request
                                // is queued, before any server reply arrives.
                                p.status = "C";
                                // only a known program stores the code and opens the card
                                int storedCode = 0;
                                switch (p.programCode) {
                                    case 1:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.sortMode = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity1");
                                        break;
                                    case 2:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.fidelity2 = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity2");
                                        break;
                                    case 3:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.viewMode = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity3");
                                        break;
                                    case 4:
                                        storedCode = p.fidelityCode;
                                        AppConfig.appData.statusCode = p.fidelityCode;
                                        storeFidelityValue(CodiceActivity.this, p.fidelityCode, "fidelity4");
                                        break;
                                }
                                // Programs outside 1 to 4 leave storedCode at 0, so the match is
                                // still reported and counted as found but no card opens; a code of
                                // 0 or below behaves the same way.
                                if (storedCode > 0) {
                                    ArrayList fidelityCards = (ArrayList)getIntent().getSerializableExtra("fidelityCards");
                                    new Utility().subscribeFidelityCards(a);
                                    Intent scheda = new Intent(a, SchedaPuntiActivity.class);
                                    // CLEAR_TOP removes activities above an existing card screen
                                    // so the user lands on a single fresh card.
                                    scheda.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    scheda.putExtra("customerfidelityItem", p);
                                    scheda.putExtra("fidelityCards", fidelityCards);
                                    startActivity(scheda);
                                    // This screen stays open until it is resumed again, and
                                    // onResume then finishes it.
                                    closeOnResume = true;
                                }
                                found = true;
                                break;
                            }
                        }
                    }
                    // On no match the text is cleared and the field shakes, so the user can type
                    // four new characters at once.
                    if (!found) {
                        s.clear();
                        edittext.setText("");
                        Animation shake = AnimationUtils.loadAnimation(a, app.main.AnimIds.shake);
                        CodiceActivity.this.findViewById(app.main.IdRes.idCodice).startAnimation(shake);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (closeOnResume) {
            // Going through onBackPressed closes this screen the same way the back key would.
            super.onBackPressed();
        } else {
            // Keeps the keyboard open on every resume so the code can be typed straight away.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds a fresh request queue with a disk cache in the "volley" folder, then posts the code
     * confirmation; replies go to the listeners.
     */
    public static void submitFidelityCode(final CodiceActivity activity, final int customerCode,
                                    final int programCode, final int fidelityCode) {
        b_2 network = new b_2(new f_2());
        File cacheDir = new File(activity.getCacheDir(), "volley");
        o queue = new o(new d_2(cacheDir), network);
        // stop any running dispatchers before starting new ones
        c.a.b.d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }
        for (j_2 dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.f = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new c.a.b.d_2(queue.c, queue.d, queue.e, queue.g)).start();
        // One network dispatcher is started for each slot in queue.h, so the slot count sets how
        // many requests can run at once.
        for (int index = 0; index < queue.h.length; index++) {
            j_2 dispatcher = new j_2(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = dispatcher;
            dispatcher.start();
        }
        n request = new FidelityCardRequest(
                activity,
                1,
                "https://app.salon.example/confermaCodiceFidelity",
                new CodeResponseListener(activity),
                new CodeErrorListener(activity),
                customerCode,
                programCode,
                fidelityCode
        );
        request.i = queue;
        // The set of current requests is shared with the dispatcher threads, so adding to it is
        // done under its lock.
        synchronized (queue.b) {
            queue.b.add(request);
        }
        // The number from the shared counter gives each request its place in queue order.
        request.h = queue.a.incrementAndGet();
        request.f("add-to-queue");
        (!request.j ? queue.d : queue.c).add(request);
    }

    /**
     * Stores the confirmed code under the given key in the app's fidelity preference file, whose
     * name starts with the package name.
     */
    public static void storeFidelityValue(final CodiceActivity activity, final int fidelityCode,
                                    final String key) {
        String preferenceFile = AppConfig.packageName + "." +
                activity.getString(app.main.StringResources.preference_file_fidelity);
        SharedPreferences sharedPref = activity.getSharedPreferences(preferenceFile, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, fidelityCode);
        // apply() writes in the background and returns at once; a crash right after could lose the
        // value.
        editor.apply();
    }
}
