/*
 * Scroll listener that waits for the slider to come to rest, takes the position that
 * activity.layoutManager.c1() returns and shows that card.
 */
package app.main.slider;

import androidx.recyclerview.widget.RecyclerView;

import it.syberel.centriestetici.cardslider.CardSliderActivity;

/**
 * Shows the title of the card the slider settles on.
 */
public class SliderListener extends RecyclerView.OnScrollListener {

    public final CardSliderActivity activity;

    public SliderListener(CardSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = activity.layoutManager.c1();
            // Skipping NO_POSITION avoids showing card -1, and skipping currentPosition avoids
            // redoing the card already shown.
            if (position != RecyclerView.NO_POSITION && position != activity.currentPosition) {
                activity.showCard(position);
            }
        }
    }
}
