/** Stand-in for the card slider library's default view updater: fades and shrinks the cards left of the active one. */
package c.f.a;

import android.view.View;

import com.ramotion.cardslider.CardSliderLayoutManager;

public class c_2 {

    /** The layout manager whose cards this updates. */
    public CardSliderLayoutManager i;

    /** Updates a card for its place: 0 is the active card, below 0 the cards left of it. */
    public void a(View view, float position) {
        float scale = position < 0 ? 0.9f : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(position < 0 ? Math.max(0f, 1f + position) : 1f);
    }
}
