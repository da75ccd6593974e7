/**
 * Stand-in for the image gallery library's full-screen gallery: the KEY_IMAGES images side by
 * side, one screen wide each, loaded through A and scrolled to KEY_POSITION.
 */
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.b.a.a.c.a_2;

import java.util.ArrayList;

public class FullScreenImageGalleryActivity extends Activity {

    /** Loads the images; set before this activity starts. */
    public static a_2.a_3 A;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("KEY_IMAGES");
        final int position = getIntent().getIntExtra("KEY_POSITION", 0);
        final int width = getResources().getDisplayMetrics().widthPixels;
        final HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.setFillViewport(true);
        LinearLayout pages = new LinearLayout(this);
        for (String url : images) {
            LinearLayout page = new LinearLayout(this);
            page.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(this);
            page.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pages.addView(page, width, ViewGroup.LayoutParams.MATCH_PARENT);
            A.d(image, url, width, page);
        }
        scroll.addView(pages);
        setContentView(scroll);
        scroll.post(() -> scroll.scrollTo(position * width, 0));
    }
}
