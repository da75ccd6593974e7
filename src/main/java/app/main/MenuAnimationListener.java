/*
 * Animation listener for a CircleMenuView that raises one button, its label and the menu's effect
 * view above the other buttons and labels while an animation runs. On start it sets the menu's
 * animating flag, sets the effect view to scale 1 and makes it visible, and reorders or
 * re-elevates the views. On end it clears the flag and puts every button, label and the effect
 * view back at the base elevation. Below Lollipop the stacking comes from child order; from
 * Lollipop on it comes from elevation.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.syberel.centriestetici.CircleMenuView;

public class MenuAnimationListener extends AnimatorListenerAdapter {
    public final float elevation;
    public final FloatingActionButton fab;
    public final TextView label;
    public final CircleMenuView menuView;

    public MenuAnimationListener(CircleMenuView menuView, FloatingActionButton floatingActionButton, TextView textView, float elevation) {
        this.menuView = menuView;
        this.fab = floatingActionButton;
        this.label = textView;
        this.elevation = elevation;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.menuView.animating = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Without elevation support the stacking order is set by bringing views to the front.
            this.menuView.bringChildToFront(this.menuView.effectView);
            this.menuView.bringChildToFront(this.fab);
            this.menuView.bringChildToFront(this.label);
        } else {
            // Adding 1.0 lifts these three above the other buttons and labels, which drop to 0;
            // with a base elevation of 6 they stand at 7 against 0.
            this.fab.setCompatElevation(this.elevation + 1.0f);
            this.label.setElevation(this.elevation + 1.0f);
            a.h.m.o.o0(this.menuView.effectView, this.elevation + 1.0f);
            // Every entry of buttons is cast to FloatingActionButton, so any other view type there
            // throws ClassCastException.
            for (View button : this.menuView.buttons) {
                if (button != this.fab) {
                    ((FloatingActionButton) button).setCompatElevation(0.0f);
                }
            }
            for (View view : this.menuView.labels) {
                if (view != this.label) {
                    view.setElevation(0.0f);
                }
            }
        }
        this.menuView.effectView.setScaleX(1.0f);
        this.menuView.effectView.setScaleY(1.0f);
        this.menuView.effectView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.menuView.animating = false;
        // Below Lollipop nothing is undone, so the front-most order set in onAnimationStart
        // remains after the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (View button : this.menuView.buttons) {
                ((FloatingActionButton) button).setCompatElevation(this.elevation);
            }
            for (View view : this.menuView.labels) {
                view.setElevation(this.elevation);
            }
            a.h.m.o.o0(this.menuView.effectView, this.elevation);
        }
    }
}
