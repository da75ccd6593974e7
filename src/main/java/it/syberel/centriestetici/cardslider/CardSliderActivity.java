/*
 * Shows as a horizontal card slider those sections whose iconRes equals the "codMen" extra. It
 * places the intent's "title" as a heading and keeps the current card's title in a TextSwitcher.
 * Matching sections are copied from AppConfig into cards and then into cardItems, the list the
 * SliderAdapter draws. A click on the selected card opens SectionItemDettaglio for that card's
 * first sub item. A click on a card to its right scrolls there, and showCard animates the title
 * change and records currentPosition.
 */
package it.syberel.centriestetici.cardslider;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import c.f.a.b_2;

import com.ramotion.cardslider.CardSliderLayoutManager;

import app.main.ListEntry;
import app.main.R;
import app.main.AppConfig;
import app.main.CardItem;
import app.main.slider.SliderAdapter;
import app.main.slider.SliderListener;

import it.syberel.centriestetici.SectionItemDettaglio;

import java.util.ArrayList;
import java.util.Collections;

public class CardSliderActivity extends AppCompatActivity {
    public ArrayList<CardItem> cards = new ArrayList<>();

    /**
     * The adapter below is built with this same list at construction, so items added in onCreate
     * are the ones it shows.
     */
    public final ArrayList<ListEntry> cardItems = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextSwitcher textSwitcher;

    public final SliderAdapter adapter = new SliderAdapter(this, cardItems, new CardClickListener());

    public int currentPosition;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cardslider_activity);

        // A missing extra gives -1, so then only sections whose iconRes is -1 are shown.
        int codMen = getIntent().getIntExtra("codMen", -1);
        // Ends up holding the visible flag of the last matching section; with no match it stays
        // true and nothing is sorted.
        boolean lastVisible = true;
        for (CardItem sec : AppConfig.appData.sections) {
            if (sec.iconRes == codMen) {
                cards.add(sec);
                lastVisible = sec.visible;
            }
        }
        // Example: if three sections match and the last one is not visible, the three are sorted
        // by order, descending; otherwise they keep their order in AppConfig.
        if (!lastVisible) {
            Collections.sort(cards, CardItem.byOrderDescending);
        }
        cardItems.addAll(cards);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.h(new SliderListener(this));
        // The layout must declare a CardSliderLayoutManager on this RecyclerView, or this cast
        // fails.
        layoutManager = (CardSliderLayoutManager) recyclerView.getLayoutManager();

        new b_2().a(recyclerView);

        final TextView titleView = findViewById(R.id.tv_country_1);
        // Lines the heading up with the cards by shifting it right by the left_offset dimension.
        titleView.setX(getResources().getDimensionPixelSize(R.dimen.left_offset));
        titleView.setText(getIntent().getStringExtra("title"));

        textSwitcher = (TextSwitcher) findViewById(R.id.ts_place);
        textSwitcher.setFactory(new TextViewFactory(R.style.PlaceTextView, false));
        // If no section matched, cardItems is empty and this get throws IndexOutOfBoundsException.
        CardItem first = (CardItem) cardItems.get(0);
        textSwitcher.setCurrentText(first.title);
    }

    public CardSliderLayoutManager layoutManager;

    public class CardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CardSliderLayoutManager lm = (CardSliderLayoutManager) recyclerView.getLayoutManager();

            if (lm.Z()) {
                return;
            }

            final int selectedPos = lm.c1();
            // Clicks are ignored while the check above holds or while no card is selected.
            if (selectedPos == RecyclerView.NO_POSITION) {
                return;
            }

            final int childPos = recyclerView.getChildAdapterPosition(view);
            // Only a click on the selected card opens the detail screen; a click on a card to the
            // left of it does nothing.
            if (childPos == selectedPos) {
                final Intent intent = new Intent(CardSliderActivity.this, SectionItemDettaglio.class);
                // The modulo keeps the index inside the list: with 4 cards, position 6 maps to
                // index 2. The card must have at least one sub item.
                intent.putExtra("SectionItem", ((CardItem) cardItems.get(selectedPos % cardItems.size())).subItems.get(0));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    // The card's last child is the shared element, under the name "shared", which
                    // the target layout must also use for the transition to match.
                    final CardView cardView = (CardView) view;
                    final View sharedView = cardView.getChildAt(cardView.getChildCount() - 1);
                    final ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(CardSliderActivity.this, sharedView, "shared");
                    startActivity(intent, options.toBundle());
                }
            } else if (childPos > selectedPos) {
                recyclerView.m0(childPos);
                showCard(childPos);
            }
        }
    }

    public final void showCard(int position) {
        final int[] ids = new int[]{R.anim.slide_in_top, R.anim.slide_out_bottom};
        // Example: with currentPosition 2, position 1 gives slide in from the bottom and out at
        // the top, while position 3 gives slide in from the top and out at the bottom.
        final boolean right2left = position < currentPosition;
        if (right2left) {
            ids[0] = R.anim.slide_in_bottom;
            ids[1] = R.anim.slide_out_top;
        }

        textSwitcher.setInAnimation(this, ids[0]);
        textSwitcher.setOutAnimation(this, ids[1]);

        CardItem card = (CardItem) cardItems.get(position % cardItems.size());
        textSwitcher.setText(card.title);

        // Recorded so the next call can tell the direction; it starts at 0, matching the first
        // card set in onCreate.
        currentPosition = position;
    }

    public class TextViewFactory implements ViewSwitcher.ViewFactory {

        public final int textAppearance;

        public final boolean centered;

        public TextViewFactory(int styleId, boolean center) {
            textAppearance = styleId;
            centered = center;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View makeView() {
            // TextSwitcher asks the factory for its two views when the factory is set, so this
            // runs twice per switcher.
            final TextView textView = new TextView(CardSliderActivity.this);

            if (centered) {
                textView.setGravity(Gravity.CENTER);
            }

            // Below API 23 only the overload that takes a Context exists, which is why the
            // deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                textView.setTextAppearance(CardSliderActivity.this, textAppearance);
            } else {
                textView.setTextAppearance(textAppearance);
            }

            return textView;
        }
    }
}
