/*
 * Displays one ServiceItem received under the "MiniappItem" extra, then builds a boom menu whose
 * buttons are the actions that item's fields allow. onCreate picks the header style from the item
 * and makes one FidelityCard for each non-empty field group. It sizes the menu from the card count
 * and turns each card into a builder with colors, a label, an icon and a listener that receives
 * this activity, the card and the item. handleItemClick maps a card's typeKey back to the same
 * item fields and starts the matching screen or external app. It also sets awaitingReturn, which
 * onResume clears once boomMenuButton.u0 equals k.DidReboom.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.e.a.a.e_2;
import c.e.a.c.f_2;
import c.e.a.c.g_2;
import c.e.a.c.h_2;
import c.e.a.k;
import c.e.a.l;
import c.e.a.o.d_2;
import c.e.a.x;

import com.nightonke.boommenu.BoomMenuButton;

import app.main.AppConfig;
import app.main.BoomListener;
import app.main.CircleItemListener;
import app.main.ContactItem;
import app.main.FidelityCard;
import app.main.HamItemListener;
import app.main.R;
import app.main.SectionItem;
import app.main.ServiceItem;
import app.main.StringResources;
import app.main.Utility;

import java.util.ArrayList;

/**
 * Shows a mini-app item together with a boom menu of its available actions.
 */
public class MiniappActivity extends AppCompatActivity {
    /**
     * Kept as a field so onResume can reach the menu built in onCreate; it stays null when
     * onCreate returns early for a missing item, which is why onResume checks it for null.
     */
    public BoomMenuButton boomMenuButton;
    /**
     * Set to true at the start of every handleItemClick call, including branches that only show an
     * alert, and cleared only in onResume once its checks pass.
     */
    public boolean awaitingReturn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.miniapp_activity);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        final ServiceItem item;
        // Without extras, or without a ServiceItem under "MiniappItem", onCreate returns after the
        // layout is set, leaving the screen unfilled and boomMenuButton null; a value of another
        // type under that key makes the cast throw ClassCastException.
        if (extras != null) {
            item = (ServiceItem) getIntent().getExtras().get("MiniappItem");
            if (item == null) return;
        } else
            return;


        View rl = findViewById(R.id.miniappp);
        // White is only the starting background; color mode below replaces it with the item's own
        // color.
        rl.setBackgroundColor(Color.parseColor("#FFFFFF"));

        ImageView miniApp = (ImageView) findViewById(R.id.imageMiniapp);
        final TextView labelTitle = (TextView) findViewById(R.id.labelTitle);
        ImageView myFullImage = (ImageView) findViewById(R.id.myFullImage);

        // A pinterest value that starts with "http" after trimming switches to full-image mode:
        // the title and thumbnail are hidden and that URL is loaded into myFullImage with sizes 0,
        // 0. The same field also produces the "prenotazioni" card below.
        if (item.pinterest != null && item.pinterest.trim().startsWith("http")) {
            labelTitle.setVisibility(View.GONE);
            miniApp.setVisibility(View.GONE);
            Utility.loadImageSized(this, myFullImage, item.pinterest.trim(), 0, 0);

        } else {
            myFullImage.setVisibility(View.GONE);

            // Both icon and code must begin with "#" to be used as colors, code for the background
            // and icon for the title text; parseColor throws IllegalArgumentException if either
            // starts with "#" but is not a valid color string. Otherwise loadThumbnail also
            // receives the container and the title view.
            if (item.icon != null && item.icon.startsWith("#") && item.code != null && item.code.startsWith("#")) {
                Utility.loadThumbnail(this, miniApp, null, null, item.imageUrl, null, null);
                rl.setBackgroundColor(Color.parseColor(item.code));
                labelTitle.setTextColor(Color.parseColor(item.icon));
            } else{
                Utility.loadThumbnail(this, miniApp, rl, labelTitle, item.imageUrl, null, null);

            }

            // Title text is shown only for highlighted items; otherwise the label is hidden, even
            // in color mode.
            if (item.highlighted) {
                labelTitle.setText(item.title);
            } else
                labelTitle.setVisibility(View.GONE);
        }

        // Ham placements reused for six or more cards, where the switch has no count-specific Ham
        // value.
        g_2 hamPlace = g_2.HAM_6;
        d_2 hamPiecePlace = d_2.HAM_6;
        l hamType = l.Ham;

        boomMenuButton = ((BoomMenuButton) findViewById(R.id.bmbMiniapp));
        // x0 is emptied so that it holds only the builders added in the loop below.
        boomMenuButton.x0.clear();
        l buttonType;
        // An item.type of 1 selects the Ham style and any other value selects TextInsideCircle;
        // every later comparison with hamType depends on this choice.
        if (item.type==1)
            buttonType = hamType;
        else
            buttonType = l.TextInsideCircle;
        boomMenuButton.setButtonEnum(buttonType);

        boomMenuButton.setButtonPlaceAlignmentEnum(f_2.Bottom);
        boomMenuButton.setAutoBoom(true);
        boomMenuButton.setOrderEnum(e_2.DEFAULT);
        boomMenuButton.setCancelable(false);
        boomMenuButton.setButtonBottomMargin(x.b(80));

        // One card per action, in a fixed order that becomes the button order. Each card records
        // only a typeKey, and the field tested is not always the one the key names: a non-empty
        // instagram field yields "facebook", twitter yields "instagram" and youtube yields
        // "website". handleItemClick reads the same fields back.
        ArrayList<FidelityCard> cards = new ArrayList<>();

        if (item.instagram != null && !item.instagram.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "facebook";
            cards.add(card);
        }

        if (item.twitter != null && !item.twitter.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "instagram";
            cards.add(card);
        }

        if (item.youtube != null && !item.youtube.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "website";
            cards.add(card);
        }

        if (item.description != null && !item.description.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "dettaglio";
            cards.add(card);
        }

        // The map card needs all three of address, website and facebook, because handleItemClick
        // passes website and facebook on as latitude and longitude.
        if (item.address != null && !item.address.trim().equals("") && item.website != null && !item.website.trim().equals("") && item.facebook != null && !item.facebook.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "mappa";
            cards.add(card);
        }

        if (item.pinterest != null && !item.pinterest.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "prenotazioni";
            cards.add(card);
        }

        if (item.email != null && !item.email.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "email";
            cards.add(card);
        }

        if (item.phone != null && !item.phone.trim().equals("")) {
            FidelityCard card = new FidelityCard();
            card.typeKey = "phone";
            cards.add(card);
        }


        // The card count picks the placement pair. For example, an item with only email and phone
        // gives 2 cards, so a Ham menu uses HAM_2 and a circle menu uses DOT_2_1 with SC_2_1. A
        // count of zero falls to the default, which hides the menu.
        switch (cards.size()) {
            case 1:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(d_2.HAM_1);
                    boomMenuButton.setButtonPlaceEnum(g_2.HAM_1);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_1);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_1);
                }
                break;
            case 2:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(d_2.HAM_2);
                    boomMenuButton.setButtonPlaceEnum(g_2.HAM_2);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_2_1);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_2_1);
                }
                break;
            case 3:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(d_2.HAM_3);
                    boomMenuButton.setButtonPlaceEnum(g_2.HAM_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_3_4);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_3_4);
                }
                break;
            case 4:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(d_2.HAM_4);
                    boomMenuButton.setButtonPlaceEnum(g_2.HAM_4);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_4_2);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_4_2);
                }
                break;
            case 5:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(d_2.HAM_5);
                    boomMenuButton.setButtonPlaceEnum(g_2.HAM_5);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_5_3);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_5_3);
                }
                break;
            case 6:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(hamPiecePlace);
                    boomMenuButton.setButtonPlaceEnum(hamPlace);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_6_5);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_6_5);
                }
                break;
            case 7:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(hamPiecePlace);
                    boomMenuButton.setButtonPlaceEnum(hamPlace);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_7_3);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_7_3);
                }
                break;
            case 8:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(hamPiecePlace);
                    boomMenuButton.setButtonPlaceEnum(hamPlace);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_8_1);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_8_1);
                }
                break;
            case 9:
                if (buttonType == hamType) {
                    boomMenuButton.setPiecePlaceEnum(hamPiecePlace);
                    boomMenuButton.setButtonPlaceEnum(hamPlace);
                } else {
                    boomMenuButton.setPiecePlaceEnum(d_2.DOT_9_1);
                    boomMenuButton.setButtonPlaceEnum(g_2.SC_9_1);
                }
                break;

            default:
                boomMenuButton.setVisibility(View.GONE);
                break;
        }

        // The loop bound comes from f() on the piece-place value set above, and each step reads
        // one card with cards.get(i), so that value must not exceed cards.size().
        for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().f(); i++) {

            BoomMenuButton bmb = boomMenuButton;
            final FidelityCard fc = cards.get(i);

            // Defaults for a typeKey the switch does not list: black background, white text, and
            // an icon name equal to the key, with the text emptied in the default case.
            int bgc = Color.parseColor("#000000");
            int txtc = Color.parseColor("#FFFFFF");


            String icon = fc.typeKey.trim();
            String text = fc.typeKey.trim();

            // Each known key sets its own background, drawable name and label. Several labels come
            // from StringResources and the rest are fixed uppercase strings; "dettaglio" uses the
            // "info" drawable and "mappa" uses "placeholder", so those icon names differ from
            // their keys.
            switch (fc.typeKey.trim()) {
                case "facebook":
                    bgc = Color.parseColor("#3B5998");
                    icon = "facebook";
                    text = "Facebook".toUpperCase();
                    break;
                case "instagram":
                    bgc = Color.parseColor("#CD486B");
                    icon = "instagram";
                    text = "Instagram".toUpperCase();
                    break;
                case "website":
                    bgc = Color.parseColor("#4f7f54");
                    icon = "website";
                    text = getResources().getString(StringResources.Website).toUpperCase();
                    break;

                case "dettaglio":
                    bgc = Color.parseColor("#E74C3C");
                    icon = "info";
                    text = "INFO";
                    break;

                case "mappa":
                    bgc = Color.parseColor("#f7b527");
                    icon = "placeholder";
                    text = getResources().getString(StringResources.Mappa).toUpperCase();
                    break;

                case "prenotazioni":
                    bgc = Color.parseColor("#80C3A8");
                    icon = "prenotazioni";
                    text = getResources().getString(StringResources.Prenotazioni).toUpperCase();
                    break;

                case "phone":
                    bgc = Color.parseColor("#afaf00");
                    icon = "phone";
                    text = getResources().getString(StringResources.Phone).toUpperCase();
                    break;

                case "email":
                    bgc = Color.parseColor("#f48942");
                    icon = "email";
                    text = "Email".toUpperCase();
                    break;

                default:
                    text = "";
                    break;
            }

            // The drawable is looked up by name in this package; a name with no matching drawable
            // gives identifier 0, and getDrawable then throws Resources.NotFoundException.
            Drawable iconDrawable = (getResources().getDrawable(getResources().getIdentifier(icon, "drawable", getPackageName())));
            final Drawable wrapped = a.b.k.l.j_2.p1(iconDrawable);

            // The tint is applied to the wrapped drawable, not to the drawable taken from the
            // resources.
            a.b.k.l.j_2.e1(wrapped, txtc);

            final c.e.a.c.e_2 builder;
            // The builder class follows the button style chosen earlier. Both branches pass the
            // same icon id, text, text color, background and accent color, while the rectangle, P
            // and u0 differ between the two styles.
            if (bmb.getButtonEnum() == l.Ham) {
                builder = new h_2.b_2();
                builder.g(getResources().getIdentifier(icon, "drawable", getPackageName()));
                builder.d(new Rect(x.b(14), x.b(14), x.b(46), x.b(46)));
                builder.j(text);
                builder.k(txtc);
                builder.P = 16;
                builder.e(bgc);
                builder.c(AppConfig.appData.accentColor);
                // The listener receives this activity, the card and the item, the same values that
                // handleItemClick takes.
                builder.d = new HamItemListener(this, fc, item);

            } else {
                builder = new c.e.a.c.l.b_2();
                builder.g(getResources().getIdentifier(icon, "drawable", getPackageName()));
                builder.d(new Rect(x.b(24), x.b(0), x.b(56), x.b(56)));
                builder.j(text);
                builder.k(txtc);
                builder.P = 10;
                builder.u0 = x.b(40);
                builder.e(bgc);
                builder.c(AppConfig.appData.accentColor);
                builder.d = new CircleItemListener(this, fc, item);


            }
            bmb.x0.add(builder);
            bmb.x();

        }
        boomMenuButton.setOnBoomListener(new BoomListener(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only after a click has set awaitingReturn, and only if the menu exists, has a piece
        // place whose f() is positive and is in state k.DidReboom. The flag is cleared before
        // n(false), so the call happens once per click.
        if(awaitingReturn) {
            if (boomMenuButton != null &&
                    boomMenuButton.getPiecePlaceEnum() != null &&
                    boomMenuButton.getPiecePlaceEnum().f() > 0 &&
                    boomMenuButton.u0 == k.DidReboom) {
                awaitingReturn = false;
                boomMenuButton.n(false);
            }
        }
    }

    public void handleItemClick(FidelityCard fc, ServiceItem item) {

        Intent intent = null;
        // Set before the type checks, so it is true even when a branch returns early after an
        // alert or after starting an app directly.
        awaitingReturn = true;
        if ("facebook".equals(fc.typeKey))
        {

            // The facebook card is created only when instagram is non-empty, so trim sees a
            // non-null value here. The page is opened through Utility and intent stays null, so
            // the shared start at the end is skipped.
            String facebookUrl = item.instagram.trim();
            Utility.openFacebookPage(this, facebookUrl);

        } else if ("instagram".equals(fc.typeKey)) {
            String profile = item.twitter;

            /* Keep only the profile name when a full profile URL is given */
            String urlStart = "https://instagram.com/";
            if (profile.startsWith(urlStart))
                profile = profile.substring(urlStart.length(), profile.length());

            Uri uri = Uri.parse("http://instagram.com/_u/" + profile);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.instagram.android");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", "http://instagram.com/" + profile);
            }
        } else if ("prenotazioni".equals(fc.typeKey)) {
            intent = new Intent(this, WebActivity.class);
            // The booking page comes from pinterest and the website page from youtube, the same
            // fields that created those cards in onCreate.
            intent.putExtra("newUrl", item.pinterest.trim());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("website".equals(fc.typeKey)) {
            intent = new Intent(this, WebActivity.class);
            intent.putExtra("newUrl", item.youtube.trim());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("email".equals(fc.typeKey)) {
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.email});
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no app can handle mailto, an alert is shown and no activity is started.
            if (intent.resolveActivity(getPackageManager()) == null) {
                String title = this.getString(StringResources.NoEmailClient);
                String message = this.getString(StringResources.SuggestEmailClient);
                Utility.showAlert(this, title, message, true);
                return;
            }
        } else if ("dettaglio".equals(fc.typeKey)) {
            // The item's icon and code, which onCreate treats as text and background colors, are
            // passed on as textColor and backgroundColor.
            SectionItem si = new SectionItem();
            si.title = item.title;
            si.description = item.description;
            si.imageUrl = item.imageUrl;
            si.textColor = item.icon;
            si.backgroundColor = item.code;
            si.actionUrl = item.link;

            intent = new Intent(this, SectionItemDettaglio.class);
            intent.putExtra("SectionItem", si);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("phone".equals(fc.typeKey)) {
            // Tablets show the number in an alert instead of dialing. Either way the branch
            // returns, so the shared start at the end is not reached; a SecurityException from
            // startActivity is only printed.
            if (getResources().getBoolean(R.bool.isTablet)) {
                String title = this.getString(StringResources.Phone);
                String message = item.phone.trim();
                Utility.showAlert(this, title, message, true);
            } else {
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.phone.trim()));
                try {
                    startActivity(intent);
                } catch (SecurityException ex) { ex.printStackTrace(); }
            }

            return;
        } else if ("mappa".equals(fc.typeKey)) {

            // website and facebook go in as latitude and longitude, the same pair that had to be
            // non-empty for this card to exist.
            ContactItem ci = new ContactItem();
            ci.title = item.title;
            ci.description = item.address;
            ci.latitude = item.website;
            ci.longitude = item.facebook;

            intent = new Intent(this, MappaActivity.class);
            intent.putExtra("InfoItem", ci);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            // An unknown typeKey starts nothing.
            return;
        }
        // intent is still null here only after the facebook branch, which opened its page itself.
        if (intent != null)
            startActivity(intent);
    }
}
