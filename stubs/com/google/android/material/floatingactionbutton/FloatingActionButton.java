/** Stand-in for Material's FloatingActionButton: an image button whose elevation can be set. */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompatElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCompatElevation() {
        return getElevation();
    }
}
