/*
 * Animator callback that, once an animation finishes, moves a floating action button's pivot point
 * to a fixed X/Y stored at construction.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.syberel.centriestetici.CircleMenuView;

public class FabPivotListener extends AnimatorListenerAdapter {
    public final FloatingActionButton button;
    public final float pivotX;
    public final float pivotY;

    public FabPivotListener(CircleMenuView view, FloatingActionButton button, float pivotX, float pivotY) {
        this.button = button;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The pivot changes only at animation end, so the finished animation used the button's
        // earlier pivot; later scale or rotation transforms centre on this new point.
        button.setPivotX(pivotX);
        button.setPivotY(pivotY);
    }
}
