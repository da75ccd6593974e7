/*
 * Shows one customer's stamp card from the Intent: ten stamp images, the card number with an
 * optional expiry, and a title and description. The number of points sets which stamps are faintly
 * visible, and the level sets which are fully opaque. A missing title or description is taken from
 * the entry in the "fidelityCards" list whose id matches. When the "customerfidelityItem" extra is
 * null, the layout is left as inflated.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.FidelityPoint;
import app.main.R;
import app.main.StampCard;
import app.main.StringResources;
import app.main.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class SchedaPuntiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scheda_punti);
        // getExtras() is used without a check, so the activity must be started with extras.
        // "fidelityCards" is read through getSerializableExtra.
        FidelityPoint fidelityPoint = (FidelityPoint) getIntent().getExtras().get("customerfidelityItem");
        ArrayList fidelityCards = (ArrayList) getIntent().getSerializableExtra("fidelityCards");
        if (fidelityPoint != null) {
            ImageView stamp1 = (ImageView) findViewById(R.id.punti1);
            ImageView stamp2 = (ImageView) findViewById(R.id.punti2);
            final ImageView stamp3 = (ImageView) findViewById(R.id.punti3);
            ImageView stamp4 = (ImageView) findViewById(R.id.punti4);
            ImageView stamp5 = (ImageView) findViewById(R.id.punti5);
            final ImageView stamp6 = (ImageView) findViewById(R.id.punti6);
            final ImageView stamp7 = (ImageView) findViewById(R.id.punti7);
            final ImageView stamp8 = (ImageView) findViewById(R.id.punti8);
            final ImageView stamp9 = (ImageView) findViewById(R.id.punti9);
            final ImageView stamp10 = (ImageView) findViewById(R.id.punti10);
            float stamp10Alpha = 0.0f;
            // Stamp n (counting from 1) gets a faint 0.15 alpha when points is at least n, and 0
            // (fully transparent) otherwise. Points above 10 leave all ten faint.
            stamp1.setAlpha(fidelityPoint.points > 0 ? 0.15f : 0.0f);
            stamp2.setAlpha(fidelityPoint.points > 1 ? 0.15f : 0.0f);
            stamp3.setAlpha(fidelityPoint.points > 2 ? 0.15f : 0.0f);
            stamp4.setAlpha(fidelityPoint.points > 3 ? 0.15f : 0.0f);
            stamp5.setAlpha(fidelityPoint.points > 4 ? 0.15f : 0.0f);
            stamp6.setAlpha(fidelityPoint.points > 5 ? 0.15f : 0.0f);
            stamp7.setAlpha(fidelityPoint.points > 6 ? 0.15f : 0.0f);
            stamp8.setAlpha(fidelityPoint.points > 7 ? 0.15f : 0.0f);
            stamp9.setAlpha(fidelityPoint.points > 8 ? 0.15f : 0.0f);
            if (fidelityPoint.points > 9) {
                stamp10Alpha = 0.15f;
            }
            stamp10.setAlpha(stamp10Alpha);
            // The level then sets the first level stamps to full opacity, over the points-based
            // alpha. Example: points 7 and level 3 give stamps 1-3 opaque, 4-7 at 0.15 and 8-10
            // invisible. A level outside 0..10 matches no case and leaves only the points-based
            // alpha.
            switch (fidelityPoint.level) {
                // Level 0 hides both rows of stamps.
                case 0:
                    findViewById(R.id.punti1_5).setVisibility(View.GONE);
                    findViewById(R.id.punti6_10).setVisibility(View.GONE);
                    break;
                case 5:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    break;
                case 6:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    stamp6.setAlpha(1.0f);
                    break;
                case 7:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    stamp6.setAlpha(1.0f);
                    stamp7.setAlpha(1.0f);
                    break;
                case 8:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    stamp6.setAlpha(1.0f);
                    stamp7.setAlpha(1.0f);
                    stamp8.setAlpha(1.0f);
                    break;
                case 9:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    stamp6.setAlpha(1.0f);
                    stamp7.setAlpha(1.0f);
                    stamp8.setAlpha(1.0f);
                    stamp9.setAlpha(1.0f);
                    break;
                case 10:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    stamp5.setAlpha(1.0f);
                    stamp6.setAlpha(1.0f);
                    stamp7.setAlpha(1.0f);
                    stamp8.setAlpha(1.0f);
                    stamp9.setAlpha(1.0f);
                    stamp10.setAlpha(1.0f);
                    break;
                // Cases 1 to 4 come after 5 to 10 here; the order has no effect, since each case
                // ends with break.
                case 1:
                    stamp1.setAlpha(1.0f);
                    break;
                case 2:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    break;
                case 3:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    break;
                case 4:
                    stamp1.setAlpha(1.0f);
                    stamp2.setAlpha(1.0f);
                    stamp3.setAlpha(1.0f);
                    stamp4.setAlpha(1.0f);
                    break;
            }
            TextView numberLabel = (TextView) findViewById(R.id.labelScadenzaNumero);
            // Example: number 12 with an empty expiryDate gives "N° 12". With an expiry, the
            // Scadeil string and the date follow after two spaces.
            String numberText = "N° " + String.valueOf(fidelityPoint.number);
            if (!fidelityPoint.expiryDate.equals("")) {
                numberText = numberText + "  " + getString(StringResources.Scadeil) + " " + fidelityPoint.expiryDate;
            }
            numberLabel.setText(numberText);
            // Both ternaries return the field unchanged; an empty string marks a value to be
            // filled in below.
            String title = !fidelityPoint.title.equals("") ? fidelityPoint.title : "";
            String description = !fidelityPoint.description.equals("") ? fidelityPoint.description : "";
            // Fill a missing title or description from the matching card
            if (title.equals("") || description.equals("")) {
                // Linear scan: the first card whose id equals cardId fills whichever of the two
                // values is still empty, and the search stops there. If no card matches, the empty
                // values stay and the labels show blank text.
                Iterator it = fidelityCards.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    StampCard stampCard = (StampCard) it.next();
                    if (stampCard.id == fidelityPoint.cardId) {
                        if (title.equals("")) {
                            title = stampCard.name;
                        }
                        if (description.equals("")) {
                            // The description falls back to the card's image field.
                            description = stampCard.image;
                        }
                        break;
                    }
                }
            }
            TextView titleLabel = (TextView) findViewById(R.id.labelTitle);
            titleLabel.setText(title);
            // Centred or start-aligned, chosen by the app-wide layout flag.
            titleLabel.setTextAlignment(AppConfig.appData.centerTitle ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
            TextView descriptionLabel = (TextView) findViewById(R.id.labelDesc);
            descriptionLabel.setText(description);
            // Description alignment has its own flag, independent of the title's.
            descriptionLabel.setTextAlignment(AppConfig.appData.centerDescription ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        }
    }
}
