/*
 * Plays one YouTube video, named by the "videoId" extra, full screen in a YouTubePlayerView.
 * onCreate hands the configured API key and this activity to the view. Callback b then receives
 * the player, and callback a receives an error reason.
 */
package it.syberel.centriestetici;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import c.d.a.d.a.b_2;
import c.d.a.d.a.c_2;
import c.d.a.d.a.d_2;
import c.d.a.d.a.g.j_2;
import c.d.a.d.a.g.l;

import com.google.android.youtube.player.YouTubePlayerView;

import app.main.R;
import app.main.AppConfig;

public class YoutubeActivity extends b_2 implements d_2.a_2 {

    @Override
    public void b(final d_2.b_2 provider, final d_2 player, boolean wasRestored) {
        // A null player leaves the screen empty.
        if (player == null) return;

        // A restored player is not sent the video again.
        if (!wasRestored) {
            String videoId = getIntent().getStringExtra("videoId");
            // load the requested video
            try {
                ((l) player).b.k0(videoId, 0);
            } catch (RemoteException e) {
                // RemoteException is checked and this method declares none, so it leaves wrapped.
                throw new j_2(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.youtube_activity);

        // Initializing video player with developer key
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        String apiKey = AppConfig.youtubeApiKey;
        c.d.a.b.e.q.d_2.c(apiKey, "Developer key cannot be null or empty");
        youTubePlayerView.d.b(youTubePlayerView, apiKey, this);
    }

    @Override
    public void a(d_2.b_2 provider, c_2 errorReason) {
        // The error reason is ignored; the toast text is fixed.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }
}
