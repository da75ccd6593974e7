/*
 * Volley string request that sends three integer codes as parameters. The constructor passes
 * method, URL and listeners to StringRequest and stores the codes. When Volley builds a POST or
 * PUT body it reads getParams, where each code becomes its decimal text under codCus, prgFid and
 * codFid.
 */
package app.main;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import it.syberel.centriestetici.CodiceActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the customer, program and fidelity codes as parameters.
 */
public class FidelityCardRequest extends StringRequest {

    public final int programCode;

    public final int fidelityCode;

    public final int customerCode;

    /**
     * The CodiceActivity argument is neither stored nor used.
     */
    public FidelityCardRequest(CodiceActivity codiceActivity, int method, String url, Listener<String> listener, ErrorListener errorListener, int customerCode, int programCode, int fidelityCode) {
        super(method, url, listener, errorListener);
        this.customerCode = customerCode;
        this.programCode = programCode;
        this.fidelityCode = fidelityCode;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so customerCode 42 is sent as codCus=42 with no
        // padding.
        Map<String, String> params = new HashMap<>();
        params.put("codCus", String.valueOf(customerCode));
        params.put("prgFid", String.valueOf(programCode));
        params.put("codFid", String.valueOf(fidelityCode));

        return params;
    }
}
