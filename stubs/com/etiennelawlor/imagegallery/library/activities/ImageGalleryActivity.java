/**
 * Stand-in for the image gallery library's grid: titled KEY_TITLE, a thumbnail (loaded through z)
 * and its KEY_TITLES caption per KEY_IMAGES image; a tap opens the full-screen gallery there.
 */
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import c.b.a.a.c.b_2;

import java.util.ArrayList;

public class ImageGalleryActivity extends Activity {

    /** Loads the thumbnails; set before this activity starts. */
    public static b_2.b_3 z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("KEY_IMAGES");
        setTitle(getIntent().getStringExtra("KEY_TITLE"));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new b_2(images, getIntent().getStringArrayListExtra("KEY_TITLES"),
                getResources().getDisplayMetrics().widthPixels / 3, z));
        grid.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, FullScreenImageGalleryActivity.class)
                        .putStringArrayListExtra("KEY_IMAGES", images)
                        .putExtra("KEY_POSITION", position)));
        setContentView(grid);
    }
}
