/*
 * Shows one SectionItem passed as the "SectionItem" extra, with its image, title and description,
 * and finishes at once when the item is missing. Tapping the image acts like pressing Back. On
 * Lollipop and later, a listener on the shared element enter transition flattens the card's
 * corners to radius 0 when the transition first ends. It sets them back to 25 whenever a later run
 * of that transition starts.
 */
package it.syberel.centriestetici.cardslider;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.main.R;
import app.main.SectionItem;
import app.main.Utility;

public class CardSliderDetailsActivity extends AppCompatActivity {

    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dettaglio_title_section_item);

        final Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, since the bundle is used without a null check.
        SectionItem section = (SectionItem)bundle.get("SectionItem");


        if (section == null) {
            finish();
            return;
        }

        imageView = (ImageView) findViewById(R.id.imageDett);
        Utility.loadThumbnail(this, imageView, null, null, section.imageUrl, null, null);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(CardSliderDetailsActivity.this);
            }
        });

        TextView labelTitle = (TextView)findViewById(R.id.labelTitle);
        TextView labelDesc = (TextView)findViewById(R.id.labelDesc);
        labelTitle.setText(section.title);
        labelDesc.setText(section.description);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {

                // Starts false and flips only once, so the first run flattens the card and every
                // later run elevates it.
                public boolean transitionEnded = false;

                @Override
                public void onTransitionStart(Transition transition) {
                    // On the first start the flag is still false, so the card keeps the radius
                    // from its layout.
                    if (transitionEnded) {
                        elevateCard(CardSliderDetailsActivity.this);
                    }
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Later ends change nothing, because the card is flattened only once.
                    if (!transitionEnded) {
                        transitionEnded = true;
                        flattenCard(CardSliderDetailsActivity.this);
                    }

                }
                @Override
                public void onTransitionPause(Transition transition) {

                }
                @Override
                public void onTransitionResume(Transition transition) {

                }
                @Override
                public void onTransitionCancel(Transition transition) {

                }
            });
        }
    }

    /**
     * Delegates to onBackPressed, so the tap takes the same path as the Back key, including any
     * return transition.
     */
    public static void goBack(CardSliderDetailsActivity sliderDetailsActivity) {
        sliderDetailsActivity.onBackPressed();
    }

    public static void elevateCard(CardSliderDetailsActivity sliderDetailsActivity) {
        CardView card = (CardView) sliderDetailsActivity.findViewById(R.id.card);
        // CardView takes the radius in pixels, so 25 is not scaled for screen density.
        card.setRadius(25);
    }

    public static void flattenCard(CardSliderDetailsActivity sliderDetailsActivity) {
        final CardView card = (CardView) sliderDetailsActivity.findViewById(R.id.card);

        // The "radius" property is driven through CardView's setRadius, reaching 0 within 50 ms.
        ObjectAnimator notCircleAnimator = ObjectAnimator.ofFloat(card, "radius", 0);
        notCircleAnimator.setDuration(50);
        notCircleAnimator.start();

    }


    @Override
    public void onPause() {
        super.onPause();
        isFinishing();
    }

}
