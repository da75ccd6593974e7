/**
 * Stand-in for Firebase's RemoteMessage: a message's extras, where "from" is the sender, keys
 * starting with "gcm.n." are the notification and the other strings the data.
 */
package c.d.b.p;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class u {
    public final Bundle b;

    public u(Bundle b) {
        this.b = b;
    }

    /** getData. */
    public Map<String, String> c() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            // Other gcm. and google. keys are kept here, though Firebase's getData leaves them
            // out.
            if (!key.equals("from") && !key.startsWith("gcm.n.") && b.get(key) instanceof String) {
                data.put(key, b.getString(key));
            }
        }
        return data;
    }

    /** getNotification: null when the message has no notification key. */
    public b_2 d() {
        for (String key : b.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return new b_2(b);
            }
        }
        return null;
    }

    /** The notification of a message: title a, body b, icon c, sound d, color e. */
    public static class b_2 {
        public final String a, b, c, d, e;

        public b_2(Bundle message) {
            a = message.getString("gcm.n.title");
            b = message.getString("gcm.n.body");
            c = message.getString("gcm.n.icon");
            d = message.getString("gcm.n.sound");
            e = message.getString("gcm.n.color");
        }
    }
}
