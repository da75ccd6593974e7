/*
 * Volley string-response listener that keeps nothing from the CodiceActivity it is built with and
 * drops every response body unread.
 */
package app.main;

import com.android.volley.Response.Listener;

import it.syberel.centriestetici.CodiceActivity;

public class CodeResponseListener implements Listener<String> {
    public CodeResponseListener(CodiceActivity codiceActivity) {
    }

    @Override
    public void onResponse(String response) {
        // The response is not used.
    }
}
