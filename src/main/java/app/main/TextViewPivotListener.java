/*
 * Animator callback that, when an animation ends, sets a TextView's pivot to the X/Y stored at
 * construction, so later transforms centre on that point.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import it.syberel.centriestetici.CircleMenuView;

public class TextViewPivotListener extends AnimatorListenerAdapter {
        public final TextView label;
        public final float pivotX;
        public final float pivotY;

        public TextViewPivotListener(CircleMenuView view,final TextView label, float pivotX, float pivotY) {
            this.label = label;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Applied only after the animation ends, so the finished animation itself ran around
            // the label's earlier pivot.
            label.setPivotX(pivotX);
            label.setPivotY(pivotY);
        }
    }
