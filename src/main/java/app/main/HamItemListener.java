/*
 * Forwards a tap on one of a mini-app's boom buttons to MiniappActivity.handleItemClick, along
 * with the card and item the listener was built with.
 */
package app.main;

import it.syberel.centriestetici.MiniappActivity;

/**
 * A mini-app's boom button: a tap runs the button's card.
 */
public class HamItemListener implements c.e.a.c.j_2 {

    public final MiniappActivity activity;
    public final FidelityCard card;
    public final ServiceItem item;

    public HamItemListener(MiniappActivity activity, FidelityCard card, ServiceItem item) {
        this.activity = activity;
        this.card = card;
        this.item = item;
    }

    @Override
    public void a(int index) {
        // The tapped button's index is ignored, since each button gets its own listener holding
        // its own card and item.
        activity.handleItemClick(card, item);
    }
}
