/*
 * Sets the view held by a given LogoHideTask to GONE when run, so it is hidden and takes no layout
 * space.
 */
package it.syberel.centriestetici;

import android.view.View;

public class HideViewTask implements Runnable {
    public final LogoHideTask task;

    public HideViewTask(LogoHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.setVisibility(View.GONE);
    }
}
