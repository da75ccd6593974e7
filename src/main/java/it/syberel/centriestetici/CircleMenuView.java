package it.syberel.centriestetici;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.main.FabPivotListener;
import app.main.MenuAnimationListener;
import app.main.TextViewPivotListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of round buttons, each with its label below it, set on a circle around the view's centre.
 * MenuActivity fills buttons and labels (button i and label i belong to menu entry i); a tapped
 * button turns once around the circle behind a ring, the menu closes and the listener gets its
 * index.
 */
public class CircleMenuView extends FrameLayout {

    /**
     * Milliseconds per phase: opening, closing, and each of the two halves of a click, so a click
     * takes twice this.
     */
    public static final int DURATION = 500;

    /**
     * Buttons and labels keep the same length and order; move and the click listener index both
     * lists with the same i.
     */
    public List<View> buttons = new ArrayList<>();
    public List<View> labels = new ArrayList<>();
    /**
     * Set only by run's animator, from its start to its end. While it is set, taps are ignored,
     * close is dropped and openMenu is deferred.
     */
    public boolean animating;
    /**
     * Starts true. It is set when run's animation ends and again when a click animation ends.
     */
    public boolean closed = true;
    /**
     * Set when openMenu is called during an animation: the menu opens once that one ends.
     */
    public boolean openPending;
    /**
     * Radius of the circle the button centres sit on, in pixels.
     */
    public float distance;
    public RingEffectView effectView;
    /**
     * The default does nothing, so calls need no null check as long as setEventListener is never
     * given null.
     */
    public EventListener listener = new EventListener();

    /**
     * Told when the menu's animations start and end; every method does nothing by default.
     */
    public static class EventListener {
        public void onMenuOpenAnimationStart(CircleMenuView view) {
        }

        public void onMenuOpenAnimationEnd(CircleMenuView view) {
        }

        public void onMenuCloseAnimationStart(CircleMenuView view) {
        }

        public void onMenuCloseAnimationEnd(CircleMenuView view) {
        }

        public void onButtonClickAnimationStart(CircleMenuView view, int buttonIndex) {
        }

        public void onButtonClickAnimationEnd(CircleMenuView view, int buttonIndex) {
        }
    }

    public CircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added as the first child, so the buttons and labels added later draw on top of the ring.
        effectView = new RingEffectView(context, null);
        effectView.setVisibility(INVISIBLE);
        addView(effectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Every child sits at the centre; buttons and labels reach their place on the circle through
     * their translation.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is centred using the measured size from FrameLayout's own onMeasure.
            int x = (right - left - child.getMeasuredWidth()) / 2;
            int y = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    /**
     * Angle in degrees of button i: the first one on top, the others clockwise at equal steps.
     */
    public float angle(int i) {
        // Called only with i below buttons.size(), so the division never sees zero. With 4 buttons
        // this gives -90, 0, 90 and 180: top, right, bottom and left, because screen y grows
        // downward.
        return 360f / buttons.size() * i - 90;
    }

    /**
     * Animation of every button and label out to the circle at full size (open) or back to the
     * centre at size 0.
     */
    public Animator move(boolean open) {
        List<Animator> moves = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            View button = buttons.get(i);
            View label = labels.get(i);
            double angle = Math.toRadians(angle(i));
            // sin(-90°) is -1, so button 0 sits straight above the centre: a distance of 100 gives
            // (0, -100).
            float x = open ? (float) Math.cos(angle) * distance : 0;
            float y = open ? (float) Math.sin(angle) * distance : 0;
            float scale = open ? 1 : 0;
            moves.add(moveTo(button, x, y, scale));
            // The label's centre goes below its button's centre by half of both heights; 56 and 20
            // px give 38. Heights are read now, so the views must already be laid out.
            moves.add(moveTo(label, x, open ? y + (button.getHeight() + label.getHeight()) / 2f : 0, scale));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moves);
        // The set's duration overrides that of every child animator.
        set.setDuration(DURATION);
        return set;
    }

    public Animator moveTo(View view, float x, float y, float scale) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(TRANSLATION_X, x), PropertyValuesHolder.ofFloat(TRANSLATION_Y, y),
                PropertyValuesHolder.ofFloat(SCALE_X, scale), PropertyValuesHolder.ofFloat(SCALE_Y, scale));
    }

    public void openMenu(boolean animate) {
        if (animating) {
            // Only one pending open is kept. It is replayed with animation, whatever animate was
            // passed.
            openPending = true;
            return;
        }
        run(true, animate);
    }

    public void close(boolean animate) {
        // Needs an open menu and no running animation. A close asked for during an animation is
        // dropped, not deferred.
        if (!animating && !closed) {
            run(false, animate);
        }
    }

    /**
     * Opens or closes the menu, with the listener's calls around the animation.
     */
    public void run(final boolean open, boolean animate) {
        if (open) {
            // Start callbacks run before start(), while animating is still false.
            listener.onMenuOpenAnimationStart(this);
        } else {
            listener.onMenuCloseAnimationStart(this);
        }
        Animator animator = move(open);
        if (!animate) {
            // A zero duration still fires onAnimationStart and onAnimationEnd, so the flags and
            // listener calls match an animated run.
            animator.setDuration(0);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                closed = !open;
                if (open) {
                    listener.onMenuOpenAnimationEnd(CircleMenuView.this);
                } else {
                    listener.onMenuCloseAnimationEnd(CircleMenuView.this);
                }
                // This runs after the end callbacks, so the listener sees the finished state
                // first. It also runs after an open, which plays the opening again.
                if (openPending) {
                    openPending = false;
                    openMenu(true);
                }
            }
        });
        animator.start();
    }

    /**
     * A tap on a button: the button and its label turn once around the centre while a ring is
     * drawn along the circle from the button; then the ring widens and fades as the menu closes.
     */
    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Taps during run's open or close animation do nothing.
            if (animating) {
                return;
            }
            // view must be one of buttons; otherwise indexOf gives -1 and labels.get throws.
            final int index = buttons.indexOf(view);
            // Buttons must be FloatingActionButtons and labels TextViews for these casts.
            FloatingActionButton button = (FloatingActionButton) view;
            TextView label = (TextView) labels.get(index);

            // The pivots move to the circle's centre for the turn; the pivot listeners put the
            // original ones back when it ends.
            float pivotX = button.getPivotX();
            float pivotY = button.getPivotY();
            // The pivot is relative to the untranslated box at the centre. Translation (0, -100)
            // and pivot (28, 28) give pivot (28, 128), the menu centre.
            button.setPivotX(pivotX - button.getTranslationX());
            button.setPivotY(pivotY - button.getTranslationY());
            ObjectAnimator turnButton = ObjectAnimator.ofFloat(button, ROTATION, 0f, 360f);
            turnButton.addListener(new FabPivotListener(CircleMenuView.this, button, pivotX, pivotY));
            float labelPivotX = label.getPivotX();
            float labelPivotY = label.getPivotY();
            label.setPivotX(labelPivotX - label.getTranslationX());
            label.setPivotY(labelPivotY - label.getTranslationY());
            ObjectAnimator turnLabel = ObjectAnimator.ofFloat(label, ROTATION, 0f, 360f);
            turnLabel.addListener(new TextViewPivotListener(CircleMenuView.this, label, labelPivotX, labelPivotY));

            // The ring's stroke is as wide as a button and runs through the button centres.
            effectView.setRadius((int) (distance + button.getWidth() / 2f));
            effectView.setStrokeWidth(button.getWidth());
            effectView.setStartAngle(angle(index));
            // Every button needs a background tint list; its default colour paints the ring.
            effectView.setStrokeColor(button.getBackgroundTintList().getDefaultColor());
            // The last phase of a previous click faded the ring to 0. Scale needs no reset because
            // that phase animates it from 1.
            effectView.setAlpha(1f);

            AnimatorSet first = new AnimatorSet();
            // "angle" is set by reflection through setAngle. With a single value the start is read
            // through getAngle.
            first.playTogether(turnButton, turnLabel, ObjectAnimator.ofFloat(effectView, "angle", 360f));
            first.setDuration(DURATION);
            AnimatorSet last = new AnimatorSet();
            last.playTogether(ObjectAnimator.ofFloat(effectView, SCALE_X, 1f, 1.3f), ObjectAnimator.ofFloat(effectView, SCALE_Y, 1f, 1.3f),
                    ObjectAnimator.ofFloat(effectView, "alpha", 1f, 0f), move(false));
            last.setDuration(DURATION);

            AnimatorSet result = new AnimatorSet();
            // first plays before last, so the whole click takes twice DURATION.
            result.play(first).before(last);
            result.addListener(new MenuAnimationListener(CircleMenuView.this, button, label, button.getCompatElevation()));
            result.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onButtonClickAnimationStart(CircleMenuView.this, index);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // run's end handler does not see this close, so closed is set here.
                    closed = true;
                    listener.onButtonClickAnimationEnd(CircleMenuView.this, index);
                }
            });
            result.start();
        }
    }

    /**
     * Long taps have no job of their own: the tap goes on as a click.
     */
    public class ButtonLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }
}
