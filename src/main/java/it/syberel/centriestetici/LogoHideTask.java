/*
 * When run, posts a HideViewTask to its own image view, so the view is hidden on the UI thread
 * through that view's message queue.
 */
package it.syberel.centriestetici;

import android.widget.ImageView;

public class LogoHideTask implements Runnable {
    public final ImageView view;

    public LogoHideTask(MainActivity mainActivity, ImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new HideViewTask(this));
    }
}
