package app.main;

import android.content.Context;
import android.view.View;

import it.syberel.centriestetici.MiniappActivity;

/**
 * Keeps the mini-app's boom button hidden while its buttons are shown, as MainActivity does with
 * the menu's.
 */
public class BoomListener implements c.e.a.n {

    public final MiniappActivity activity;

    public BoomListener(MiniappActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Visibility follows the button's f0 flag; b always hides the button and c always shows
        // it.
        activity.boomMenuButton.setVisibility(activity.boomMenuButton.f0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void b() {
        activity.boomMenuButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c() {
        activity.boomMenuButton.setVisibility(View.VISIBLE);
    }
}
