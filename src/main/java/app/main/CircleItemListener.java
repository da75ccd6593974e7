package app.main;

import it.syberel.centriestetici.MiniappActivity;

/**
 * The same listener for the round (TextInsideCircle) boom buttons.
 */
public class CircleItemListener extends HamItemListener {

    /**
     * Adds no behaviour: a tap runs the card exactly as HamItemListener does.
     */
    public CircleItemListener(MiniappActivity activity, FidelityCard card, ServiceItem item) {
        super(activity, card, item);
    }
}
