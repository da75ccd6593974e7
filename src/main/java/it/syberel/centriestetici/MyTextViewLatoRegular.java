/*
 * Adds nothing to z beyond forwarding the context and XML attributes to its constructor.
 */
package it.syberel.centriestetici;

import a.b.p.z;

import android.content.Context;
import android.util.AttributeSet;

public class MyTextViewLatoRegular extends z {

    public MyTextViewLatoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
