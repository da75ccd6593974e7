package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.FidelityPoint;
import app.main.R;
import app.main.StampCard;
import app.main.StringResources;
import app.main.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows one customer's stamp card as up to ten stamp icons with the card's number, expiry, title
 * and description.
 */
public class SchedaPuntiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Feature 1 is FEATURE_NO_TITLE, and flag 1024 is FLAG_FULLSCREEN. The title feature must
        // be requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.scheda_punti);
        FidelityPoint fidelityPoint = (FidelityPoint) getIntent().getExtras().get("customerfidelityItem");
        ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("fidelityCards");
        if (fidelityPoint != null) {
            ImageView imageView = (ImageView) findViewById(R.id.punti1);
            ImageView imageView2 = (ImageView) findViewById(R.id.punti2);
            final ImageView imageView3 = (ImageView) findViewById(R.id.punti3);
            ImageView imageView4 = (ImageView) findViewById(R.id.punti4);
            ImageView imageView5 = (ImageView) findViewById(R.id.punti5);
            final ImageView imageView6 = (ImageView) findViewById(R.id.punti6);
            final ImageView imageView7 = (ImageView) findViewById(R.id.punti7);
            final ImageView imageView8 = (ImageView) findViewById(R.id.punti8);
            final ImageView imageView9 = (ImageView) findViewById(R.id.punti9);
            final ImageView imageView10 = (ImageView) findViewById(R.id.punti10);
            float f = 0.0f;
            // Every slot below the point count is shown faint (0.15); slots beyond it are hidden
            // (alpha 0).
            imageView.setAlpha(fidelityPoint.points > 0 ? 0.15f : 0.0f);
            imageView2.setAlpha(fidelityPoint.points > 1 ? 0.15f : 0.0f);
            imageView3.setAlpha(fidelityPoint.points > 2 ? 0.15f : 0.0f);
            imageView4.setAlpha(fidelityPoint.points > 3 ? 0.15f : 0.0f);
            imageView5.setAlpha(fidelityPoint.points > 4 ? 0.15f : 0.0f);
            imageView6.setAlpha(fidelityPoint.points > 5 ? 0.15f : 0.0f);
            imageView7.setAlpha(fidelityPoint.points > 6 ? 0.15f : 0.0f);
            imageView8.setAlpha(fidelityPoint.points > 7 ? 0.15f : 0.0f);
            imageView9.setAlpha(fidelityPoint.points > 8 ? 0.15f : 0.0f);
            if (fidelityPoint.points > 9) {
                f = 0.15f;
            }
            imageView10.setAlpha(f);
            // The level makes the first N slots fully opaque, over the faint ones. Levels outside
            // 0..10 leave only the faint state.
            switch (fidelityPoint.level) {
                // Level 0 hides both rows of stamps (8 is GONE).
                case 0:
                    ((LinearLayout) findViewById(R.id.punti1_5)).setVisibility(8);
                    ((LinearLayout) findViewById(R.id.punti6_10)).setVisibility(8);
                    break;
                case 5:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    break;
                case 6:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    imageView6.setAlpha(1.0f);
                    break;
                case 7:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    imageView6.setAlpha(1.0f);
                    imageView7.setAlpha(1.0f);
                    break;
                case 8:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    imageView6.setAlpha(1.0f);
                    imageView7.setAlpha(1.0f);
                    imageView8.setAlpha(1.0f);
                    break;
                case 9:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    imageView6.setAlpha(1.0f);
                    imageView7.setAlpha(1.0f);
                    imageView8.setAlpha(1.0f);
                    imageView9.setAlpha(1.0f);
                    break;
                case 10:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    imageView5.setAlpha(1.0f);
                    imageView6.setAlpha(1.0f);
                    imageView7.setAlpha(1.0f);
                    imageView8.setAlpha(1.0f);
                    imageView9.setAlpha(1.0f);
                    imageView10.setAlpha(1.0f);
                    break;
                case 1:
                    imageView.setAlpha(1.0f);
                    break;
                case 2:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    break;
                case 3:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    break;
                case 4:
                    imageView.setAlpha(1.0f);
                    imageView2.setAlpha(1.0f);
                    imageView3.setAlpha(1.0f);
                    imageView4.setAlpha(1.0f);
                    break;
            }
            TextView textView = (TextView) findViewById(R.id.labelScadenzaNumero);
            String h = "N° " + String.valueOf(fidelityPoint.number);
            // Expiry is appended only when non-empty; a null expiry would throw here.
            if (!fidelityPoint.expiryDate.equals("")) {
                h = h + "  " + getString(StringResources.Scadeil) + " " + fidelityPoint.expiryDate;
            }
            textView.setText(h);
            // Empty title and description fall back to the matching card's, looked up by cardId.
            String title = !fidelityPoint.title.equals("") ? fidelityPoint.title : "";
            String description = !fidelityPoint.description.equals("") ? fidelityPoint.description : "";
            // Fill a missing title or description from the matching card
            if (title.equals("") || description.equals("")) {
                // The card list comes from the intent; it is only read when a fallback is needed,
                // and the first card with a matching id wins.
                Iterator it = arrayList.iterator();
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
                            description = stampCard.image;
                        }
                        break;
                    }
                }
            }
            TextView textView2 = (TextView) findViewById(R.id.labelTitle);
            textView2.setText(title);
            // 4 is TEXT_ALIGNMENT_CENTER and 2 is TEXT_ALIGNMENT_TEXT_START, chosen by the
            // app-wide layout flag.
            textView2.setTextAlignment(AppConfig.appData.centerTitle ? 4 : 2);
            TextView textView3 = (TextView) findViewById(R.id.labelDesc);
            textView3.setText(description);
            textView3.setTextAlignment(AppConfig.appData.centerDescription ? 4 : 2);
        }
    }
}
