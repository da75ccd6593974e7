/*
 * Volley error listener that keeps nothing from the CodiceActivity it is built with and discards
 * every error, so a failed request causes no reaction.
 */
package app.main;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import it.syberel.centriestetici.CodiceActivity;

public class CodeErrorListener implements ErrorListener {

    public CodeErrorListener(CodiceActivity codiceActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored.
    }
}
