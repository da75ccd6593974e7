/** Stand-in for the YouTube player view: a black view whose player records what it loads. */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.a.d.a.d_2;
import c.d.a.d.a.g.l;

public class YouTubePlayerView extends FrameLayout implements d_2.b_2 {

    public final Initializer d = new Initializer();
    /** The player handed out, null before initialization. */
    public l player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Makes the player of a view. */
    public static class Initializer {

        /** Hands a new player of the view to the listener. */
        public void b(YouTubePlayerView view, String developerKey, d_2.a_2 listener) {
            view.player = new l();
            listener.b(view, view.player, false);
        }
    }
}
