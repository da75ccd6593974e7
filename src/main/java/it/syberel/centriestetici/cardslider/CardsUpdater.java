/*
 * Restyles each card from its position value after the parent class has laid it out. Cards with a
 * negative position cross-fade their two children, and all others show child 0 fully with child 1
 * hidden. Below Lollipop it also sets the card elevation from the position.
 */
package it.syberel.centriestetici.cardslider;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;

import c.f.a.c_2;

import com.ramotion.cardslider.CardSliderLayoutManager;

public class CardsUpdater extends c_2 {

    @Override
    public void a(View view, float position) {
        super.a(view, position);

        final CardView cardView = (CardView)view;

        // The card must have at least two children, or these lookups return null.
        View greenView = cardView.getChildAt(1);
        View imageView = cardView.getChildAt(0);

        if (position < 0.0f) {
            // The alpha set by the parent is moved to the children. Example: alpha 0.4 gives child
            // 1 an alpha of 0.5 and child 0 an alpha of 0.7.
            final float alpha = view.getAlpha();
            view.setAlpha(1.0f);

            greenView.setAlpha(0.9f - alpha);
            imageView.setAlpha(0.3f + alpha);
        } else {
            greenView.setAlpha(0.0f);
            imageView.setAlpha(1f);
        }

        //elevate the center card
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final CardSliderLayoutManager lm =  (CardSliderLayoutManager) i;
            final float centerElevation = 8 + 4;
            float elevation = 0;
            // Positions from 0 to below 0.5 get 12, positions from 0.5 to below 1 get 16, and
            // positions of 1 or more get 8.
            if (position < 0.0f) {
                elevation = centerElevation * ((float) lm.D(view) / lm.v);
            } else if (!(position < 0.5f)) {
                if (position < 1) {
                    elevation = 8 + 8;
                } else {
                    elevation = 8;
                }
            } else {
                elevation = centerElevation;
            }

            // Clamped so the elevation is never negative.
            cardView.setCardElevation(Math.max(0.0f, elevation));
        }
    }
}
