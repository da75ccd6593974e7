/*
 * Subclasses z only to pass the context and XML attributes to its constructor.
 */
package it.syberel.centriestetici;

import a.b.p.z;

import android.content.Context;
import android.util.AttributeSet;

public class MyTextViewLatoBold extends z {

    public MyTextViewLatoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
