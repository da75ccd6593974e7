/**
 * Stand-in for the boom menu library's BoomMenuButton: a round button drawn with one piece per
 * button; booming shows one button per builder over a dimmed background on the window, and a
 * tapped button calls its builder's listener with its index and hides them again.
 */
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import c.e.a.c.a_2;
import c.e.a.c.e_2;
import c.e.a.c.f_2;
import c.e.a.c.g_2;
import c.e.a.k;
import c.e.a.l;
import c.e.a.n;
import c.e.a.o.d_2;
import c.e.a.x;

import java.util.ArrayList;

public class BoomMenuButton extends FrameLayout {

    /** Gravity of the shown buttons for each f_2 alignment. */
    static final int[] GRAVITIES = {Gravity.CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};

    /** How long the library's hide animation takes. */
    static final long HIDE_MILLIS = 300;

    /** Builders, one per button. */
    public ArrayList<e_2> x0 = new ArrayList<>();
    public k u0 = k.DidReboom;
    /** Whether a tap on the background hides the buttons. */
    public boolean f0 = true;

    n listener;
    l buttonEnum;
    f_2 alignment = f_2.Center;
    g_2 buttonPlace;
    d_2 piecePlace = d_2.Unknown;
    boolean autoBoom;
    float buttonBottomMargin;
    int normalColor = Color.GRAY;
    int highlightedColor = Color.GRAY;
    /** The dimmed background holding the buttons while boomed. */
    FrameLayout background;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Runs once the builders of one pass are added: shows changes, then booms if asked to. */
    final Runnable laidOut = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (u0 == k.DidBoom) {
                show();
            }
            if (autoBoom && getVisibility() != GONE) {
                autoBoom = false;
                n(false);
            }
        }
    };

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setMinimumWidth(x.b(56));
        setMinimumHeight(x.b(56));
        setOnClickListener(v -> n(false));
    }

    public void setOnBoomListener(n listener) {
        this.listener = listener;
    }

    public void setButtonEnum(l buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public l getButtonEnum() {
        return buttonEnum;
    }

    public void setButtonPlaceAlignmentEnum(f_2 alignment) {
        this.alignment = alignment;
    }

    public void setButtonPlaceEnum(g_2 buttonPlace) {
        this.buttonPlace = buttonPlace;
    }

    public void setPiecePlaceEnum(d_2 piecePlace) {
        this.piecePlace = piecePlace;
        invalidate();
    }

    public d_2 getPiecePlaceEnum() {
        return piecePlace;
    }

    /** Boom once the buttons are laid out. */
    public void setAutoBoom(boolean autoBoom) {
        this.autoBoom = autoBoom;
    }

    /** The buttons all appear at once, so there is no order to keep. */
    public void setOrderEnum(c.e.a.a.e_2 order) {
    }

    public void setCancelable(boolean cancelable) {
        f0 = cancelable;
    }

    public void setButtonBottomMargin(float margin) {
        buttonBottomMargin = margin;
    }

    public float getButtonBottomMargin() {
        return buttonBottomMargin;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setHighlightedColor(int color) {
        highlightedColor = color;
    }

    /** Lays out the builders' buttons after the current pass, as it is called after every add. */
    public void x() {
        removeCallbacks(laidOut);
        post(laidOut);
    }

    /** Once the hide animation has run: hidden, the listener hears it, then a boom asked for meanwhile runs. */
    final Runnable hidden = new Runnable() {
        @Override
        public void run() {
            u0 = k.DidReboom;
            listener.c();
            laidOut.run();
        }
    };

    /** Booms: shows the buttons, when hidden and there is at least one; while hiding, once hidden. */
    public void n(boolean immediately) {
        if (u0 == k.WillReboom) {
            autoBoom = true;
            return;
        }
        if (u0 != k.DidReboom || x0.isEmpty()) {
            return;
        }
        // immediately is ignored here: the buttons always appear at once, where the library plays
        // its boom animation unless told to boom immediately.
        listener.b();
        show();
        u0 = k.DidBoom;
    }

    /**
     * Reboom: hides the shown buttons. The listener hears it has hidden at once when immediately,
     * else once the hide animation's time has passed, and it cannot boom before then.
     */
    public void o(boolean immediately) {
        // The buttons vanish at once even when not immediately, and only the listener's call
        // waits; the library animates them out.
        if (u0 != k.DidBoom) {
            return;
        }
        ((ViewGroup) background.getParent()).removeView(background);
        background = null;
        if (immediately) {
            u0 = k.DidReboom;
            listener.c();
        } else {
            u0 = k.WillReboom;
            postDelayed(hidden, HIDE_MILLIS);
        }
    }

    void show() {
        ViewGroup root = (ViewGroup) getRootView();
        root.removeView(background);
        background = new FrameLayout(getContext());
        background.setBackgroundColor(0x88000000);
        background.setOnClickListener(v -> {
            listener.a();
            if (f0) {
                o(false);
            }
        });
        GridLayout grid = new GridLayout(getContext());
        boolean rows = buttonPlace == null || buttonPlace.name().startsWith("HAM");
        grid.setColumnCount(rows ? 1 : Math.min(3, x0.size()));
        for (int i = 0; i < x0.size(); i++) {
            final int index = i;
            final e_2 builder = x0.get(i);
            a_2 button = new a_2(getContext(), builder);
            button.setOnClickListener(v -> {
                builder.d.a(index);
                o(false);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(x.b(8), x.b(8), x.b(8), x.b(8));
            grid.addView(button, params);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                GRAVITIES[alignment.ordinal()]);
        params.bottomMargin = (int) buttonBottomMargin;
        background.addView(grid, params);
        root.addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(isPressed() ? highlightedColor : normalColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        int pieces = piecePlace.f();
        for (int i = 0; i < pieces; i++) {
            double angle = 2 * Math.PI * i / pieces;
            float d = pieces == 1 ? 0 : r / 2;
            canvas.drawCircle(cx + d * (float) Math.sin(angle), cy - d * (float) Math.cos(angle), r / 8, paint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
