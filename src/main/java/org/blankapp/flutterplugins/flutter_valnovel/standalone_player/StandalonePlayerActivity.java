/*
 * Hosts one SuperPlayerView that starts playing as soon as the activity is created, using the
 * launching intent's "appId" and "fileId" extras, and passes each resume, pause and destroy on to
 * that view.
 */
package org.blankapp.flutterplugins.flutter_valnovel.standalone_player;

import android.app.Activity;
import android.os.Bundle;

import valnovel.plugin.IdRes;
import valnovel.plugin.LayoutRes;
import video.player.SuperPlayerView;

/** Plays the video the plug-in was asked for: the "appId" and "fileId" extras. */
public class StandalonePlayerActivity extends Activity {

    private SuperPlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_standalone_player);
        // Must follow setContentView, since before it findViewById has no layout to search and
        // returns null.
        playerView = findViewById(IdRes.super_player_view);
        playerView.play(getIntent().getStringExtra("appId"), getIntent().getStringExtra("fileId"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still alive.
        playerView.release();
        super.onDestroy();
    }
}
