package it.syberel.centriestetici;

import a.b.k.i_2;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.FidelityPoint;
import app.main.IdRes;
import app.main.LayoutIds;
import app.main.StampCard;
import app.main.StringResources;
import app.main.AppData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows one customer's stamp card as up to ten stamp icons with the card's number, expiry, title
 * and description.
 */
public class SchedaPuntiActivity extends i_2 {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Feature 1 is FEATURE_NO_TITLE, and flag 1024 is FLAG_FULLSCREEN. The title feature must
        // be requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(LayoutIds.scheda_punti);
        FidelityPoint fidelityPoint = (FidelityPoint) getIntent().getExtras().get("customerfidelityItem");
        ArrayList arrayList = (ArrayList) getIntent().getSerializableExtra("fidelityCards");
        if (fidelityPoint != null) {
            ImageView imageView = (ImageView) findViewById(IdRes.punti1);
            ImageView imageView2 = (ImageView) findViewById(IdRes.punti2);
            final ImageView imageView3 = (ImageView) findViewById(IdRes.punti3);
            ImageView imageView4 = (ImageView) findViewById(IdRes.punti4);
            ImageView imageView5 = (ImageView) findViewById(IdRes.punti5);
            final ImageView imageView6 = (ImageView) findViewById(IdRes.punti6);
            final ImageView imageView7 = (ImageView) findViewById(IdRes.punti7);
            final ImageView imageView8 = (ImageView) findViewById(IdRes.punti8);
            final ImageView imageView9 = (ImageView) findViewById(IdRes.punti9);
            final ImageView imageView10 = (ImageView) findViewById(IdRes.punti10);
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
                    ((LinearLayout) findViewById(IdRes.punti1_5)).setVisibility(8);
                    ((LinearLayout) findViewById(IdRes.punti6_10)).setVisibility(8);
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
            TextView textView = (TextView) findViewById(IdRes.labelScadenzaNumero);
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
                            title = stampCard.title;
                        }
                        if (description.equals("")) {
                            description = stampCard.description;
                        }
                        break;
                    }
                }
            }
            TextView textView2 = (TextView) findViewById(IdRes.labelTitle);
            textView2.setText(title);
            // 4 is TEXT_ALIGNMENT_CENTER and 2 is TEXT_ALIGNMENT_TEXT_START, chosen by the
            // app-wide layout flag.
            textView2.setTextAlignment(AppData.layout.titleRtl ? 4 : 2);
            TextView textView3 = (TextView) findViewById(IdRes.labelDesc);
            textView3.setText(description);
            textView3.setTextAlignment(AppData.layout.descRtl ? 4 : 2);
        }
    }
}
