/*
 * Builds a multi-level navigation menu from FidelityCard entries kept in the shared appData, and
 * turns a tap on an entry into either a deeper menu level or the launch of another screen or
 * external intent. loadMenu sorts appData.currentMenuItems and derives footer entries from the
 * first item's group. It then either lays FloatingActionButtons around appData.circleMenu, or
 * configures appData.menuButton and fills it through addMenuButton. Each button runs openMenuItem,
 * which replaces currentMenuItems with the entry's children and calls loadMenu again, or else
 * picks a target from the entry's typeKey. The methods coordinate only through appData fields such
 * as menuLevelCount, pendingLaunch, launchIntent, footerItems, activeMenuEntry and baseMenuMargin,
 * which onResume reads to show and reopen the menu.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;
import a.h.e.m;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.e.a.c.e_2;
import c.e.a.c.f_2;
import c.e.a.c.g_2;
import c.e.a.c.h_2;
import c.e.a.c.j_2;
import c.e.a.l;
import c.e.a.o.d_2;
import c.e.a.x;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.main.AppConfig;
import app.main.CardItem;
import app.main.ContactItem;
import app.main.DialogShowListener;
import app.main.DismissClickListener;
import app.main.FidelityCard;
import app.main.FidelityFetcher;
import app.main.R;
import app.main.SectionItem;
import app.main.core.SettingsClickListener;
import app.main.Slot;
import app.main.StringResources;
import app.main.Utility;

import it.syberel.centriestetici.cardslider.CardSliderActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static app.main.AppConfig.appData;

/**
 * Implements FidelityFetcher.FetchCallback because the fidelity branch of openMenuItem hands this
 * activity to a FidelityFetcher that runs on its own Thread. loadMenu and onResume expect the
 * content view to contain the views R.id.bmb and, when AppConfig.useCircleMenu is set,
 * R.id.circle_menu, and they use R.id.myImage for the optional header image.
 */
public class MenuActivity extends AppCompatActivity implements FidelityFetcher.FetchCallback {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before any content view is installed, or the
        // platform throws; FLAG_FULLSCREEN then hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    /**
     * Adds one button for appData.currentMenuItems.get(i) to appData.menuButton, so i must also be
     * below the list size or get throws. buttonType selects between two builder kinds with
     * different image insets and extra settings; both kinds get the same click lambda, title, tint
     * and colors.
     */
    public final void addMenuButton(int i, l buttonType) {

        // Only indices 0 to 8 are accepted, so at most nine buttons are added; a larger index
        // returns before currentMenuItems is read.
        if(i> 8) return; //assicuriamoci che si arrivi max a 9 icone

        FidelityCard fidelityCard = appData.currentMenuItems.get(i);


        // Button fill comes from the card's hex and alpha, with "#555555" as the default. The same
        // int is captured by the click lambda and reaches openMenuItem, which copies it into
        // launchIntent as the "color" extra.
        int color =  Utility.parseColorWithAlpha(fidelityCard.colorHex, fidelityCard.alpha, "#555555");

        // The icon tint always uses alpha "FF", so icons are fully opaque whatever the card's
        // alpha is; white is the default.
        int colori = Utility.parseColorWithAlpha(fidelityCard.iconTint, "FF", "#FFFFFF");

        Drawable drawable = null;
        // getIdentifier returns 0 when no drawable has that name, so an unknown iconName leaves
        // drawable null and the builder gets no image instead of failing.
        int resourceId = getResources().getIdentifier(fidelityCard.iconName, "drawable", getPackageName());
        if(resourceId > 0) {

            drawable = a.b.k.l.j_2.p1(getResources().getDrawable(resourceId));
            a.b.k.l.j_2.e1(drawable, colori);
        }

        e_2 builder;


        // Every button gets its own lambda bound to its card and color, and the index argument is
        // not used. showFooter is cleared first, so if openMenuItem leads to loadMenu, a nested
        // level starts with the button hidden under loadMenu's hideAtStart rule.
        j_2 onBoomButtonClick = (index) -> {

            appData.showFooter = false;
            openMenuItem(color, fidelityCard);

        };


        // Ham builders use a 14-to-46 image rect and P = 16, while the other kind uses 24,0 to
        // 56,56, P = 10 and an extra u0 size. Changing one branch does not affect the other.
        if(buttonType==  l.Ham) {
            builder = new h_2.b_2();


            builder.f(drawable);

            builder.d(new Rect( x.b(14.0f), x.b(14.0f), x.b(46.0f), x.b(46.0f)));
            builder.j(fidelityCard.title);
            builder.k(colori);
            // The tint field is written, and an already built button refreshed, only when the
            // value differs, so a repeated equal tint causes no redraw. The button's f flag
            // chooses between its z and v refresh calls.
            if (builder.W != colori) {
                builder.W = colori;
                // aggiorna anche il bottone gia' creato, se presente
                c.e.a.c.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.l0 = colori;
                    if (boomButton.f) {
                        boomButton.z();
                    } else {
                        boomButton.v();
                    }
                }
            }
            builder.P =  16;
            String label = fidelityCard.label;
            // The null check makes the compare null-safe: if T is still null the label is always
            // assigned, even when the card's label is itself null, and the built button, if any,
            // gets the same text through g0.
            if (builder.T == null || !builder.T.equals(label)) {
                builder.T = label;
                // aggiorna anche il bottone gia' creato, se presente
                c.e.a.c.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.g0 = label;
                    if (boomButton.f) {
                        boomButton.z();
                    } else {
                        boomButton.v();
                    }
                }
            }
            builder.e(color);
            builder.c(appData.accentColor);


            // The builder is added to menuButton.x0, which loadMenu clears before it calls
            // addMenuButton, so x0 only ever holds builders for the level currently shown.
            builder.d = onBoomButtonClick;
            appData.menuButton.x0.add(builder);

        } else {
            builder = new c.e.a.c.l.b_2();
            builder.f(drawable);
            builder.d(new Rect( x.b(24.0f), x.b(0.0f), x.b(56.0f), x.b(56.0f))); //left, top, right, bot
            builder.j(fidelityCard.title);
            builder.k(colori);
            builder.P = 10;
            builder.u0 = x.b(40.0f);
            builder.e(color);
            builder.c(appData.accentColor);


            builder.d = onBoomButtonClick;
            appData.menuButton.x0.add(builder);

        }


        // x() runs after every single addition instead of once after the loop, so the menu view is
        // updated as each builder is appended.
        appData.menuButton.x();

    }


    /**
     * Handles a tap on one menu entry. It records the entry, may subscribe to a topic, and flags a
     * pending relaunch. If the entry has children, they become the current level and loadMenu
     * rebuilds the view. Otherwise a long typeKey chain builds at most one Intent, which is
     * started at the end. Some branches start their own activity or show a dialog and return
     * early. When launchIntent ends up set, the current menu and color are attached to it.
     */
    public void openMenuItem(int color, FidelityCard fidelityCard) {



        // loadMenu later reads activeMenuEntry.colorHex to color the main button whenever a footer
        // exists, so this assignment must come before any loadMenu call made below.
        appData.activeMenuEntry = fidelityCard;


        boolean subscribeFcmTopic = false;
        // A null, empty or whitespace-only topic name means no subscription; only a non-blank name
        // reaches subscribeTopic.
        if((AppConfig.topicName != null) && (!AppConfig.topicName.trim().equals(""))){
            subscribeFcmTopic = true;
        }


        if(subscribeFcmTopic)
            new Utility().subscribeTopic(AppConfig.topicName);


        // pendingLaunch tells onResume that the menu should be reopened when this activity comes back.
        appData.pendingLaunch = true;

        // launchIntent is cleared on each call so that only the branches below that set it (blank
        // applink, unknown typeKey) leave one behind. The final block relies on this to decide
        // whether to add extras.
        appData.launchIntent = null;

        ArrayList<FidelityCard> foundChildren = fidelityCard.findChildren(appData.subMenuItems);

        // typeKey is dereferenced here, so every card passed in needs a non-null typeKey.
        // "fidelitynew2" entries never open as a submenu even when they have children; they fall
        // through to the fidelity branch. Example: a card with three children and typeKey
        // "servizi" replaces the current level with those three cards.
        if(foundChildren.size() > 0 && !fidelityCard.typeKey.equals("fidelitynew2")){
            // The list object in appData.currentMenuItems is reused and refilled rather than
            // replaced, so the sort in loadMenu reorders this list and not appData.subMenuItems.
            appData.currentMenuItems.clear();
            appData.currentMenuItems.addAll(foundChildren);

            // The header image is only loaded when appId is 1, and only for a non-blank imageName,
            // to which ".jpg" is appended. headerImageShown lets loadMenu hide the image again
            // when it switches to the circle layout.
            if(appData.appId == 1){
                //check if we need to load a header image
                if(fidelityCard.imageName != null && fidelityCard.imageName.trim().length() > 0){
                    ImageView imgv = findViewById(R.id.myImage);
                    Utility.loadImageSized(this, imgv, fidelityCard.imageName.trim() + ".jpg", 0, 0);
                    imgv.setVisibility(View.VISIBLE);
                    appData.headerImageShown = true;
                }
            }

            loadMenu();

        } else {

            Intent intent = null;

            // Counts the sections whose iconRes equals the card id, stopping at the second match,
            // so matchCount ends as 0, 1 or 2. With one matching section that has exactly one sub
            // item, that item opens directly. With one or more matches otherwise, a list screen
            // opens with codMen. With no match, intent stays null and nothing starts.
            if ("altro".equals(fidelityCard.typeKey)) {

                int matchCount = 0;
                SectionItem singleItem = null;
                for (CardItem section : appData.sections) {
                    if (section.iconRes != fidelityCard.id) {
                        continue;
                    }
                    // The size()>0 test is implied by size()==1, so singleItem is set only for a
                    // section with exactly one sub item. A single match with zero or several sub
                    // items leaves singleItem null and uses the list branch.
                    if (section.subItems != null && section.subItems.size() > 0 && section.subItems.size() == 1) {
                        singleItem = section.subItems.get(0);
                    }
                    if (++matchCount > 1) {
                        break;
                    }
                }

                if (matchCount == 1 && singleItem != null) {
                    // A value starting with "http" or "www" opens in WebActivity with the trimmed
                    // value as "newUrl"; any other non-app value opens the item's detail screen.
                    if (singleItem.actionUrl != null && (singleItem.actionUrl.startsWith("http") || singleItem.actionUrl.startsWith("www"))) {
                        intent = new Intent(this, WebActivity.class);
                        intent.putExtra("newUrl", singleItem.actionUrl.trim());
                    } else if (singleItem.actionUrl != null && singleItem.actionUrl.startsWith("app:")) {
                        // The "app:" prefix takes element 0. Example: "app:shop" gives
                        // openApp("shop"), and "app:shop:7" gives openApp("shop", 7). A
                        // non-numeric third part makes Integer.valueOf throw
                        // NumberFormatException, and parts after the third are ignored.
                        String[] fields = singleItem.actionUrl.trim().split(":");
                        appData.footerItems.clear();
                        // The current menu is kept as the footer before menuLevelCount is lowered,
                        // so the user can get back to it from MainActivity.
                        appData.footerItems.addAll(appData.currentMenuItems);
                        appData.menuLevelCount--;
                        if (fields.length == 2) {
                            AppConfig.openApp(fields[1].trim());
                        } else {
                            AppConfig.openApp(fields[1].trim(), Integer.valueOf(fields[2]));
                        }
                        appData.showHeader = true;
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        intent = new Intent(this, SectionItemDettaglio.class);
                        intent.putExtra("SectionItem", singleItem);
                    }
                    // CLEAR_TOP with NEW_TASK is applied to whichever of the three single-item
                    // intents was built.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (matchCount > 0) {
                    // value is dereferenced with equals here, so an "altro" card reaching the list
                    // case needs a non-null value; only the exact string "cardslider" selects the
                    // slider screen.
                    if (fidelityCard.value.equals("cardslider")) {
                        intent = new Intent(this, CardSliderActivity.class);
                        intent.putExtra("title", fidelityCard.title);
                    } else {
                        intent = new Intent(this, ServiziActivity.class);
                    }
                    intent.putExtra("codMen", fidelityCard.id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }

            } else if ("cardslider".equals(fidelityCard.typeKey)) {
                // Same slider target as the altro case, but opened straight from the card's
                // typeKey, with no section lookup.
                Intent sliderIntent = new Intent(this, CardSliderActivity.class);
                sliderIntent.putExtra("title", fidelityCard.title);
                sliderIntent.putExtra("codMen", fidelityCard.id);
                sliderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent = sliderIntent;

            }
             else if ("pager".equals(fidelityCard.typeKey)) {


            // Collects the slots in appData.pagerItems whose categoryCode equals the card id. This
            // branch starts PagerTabActivity itself and leaves intent null, so the final
            // startActivity is skipped; with no matching slot nothing opens, and the flags are
            // only added when appId is 1.
            ArrayList<Slot> pagerItems = new ArrayList<>();

                for(Slot slot: appData.pagerItems){
                    if(slot.categoryCode == fidelityCard.id){
                        pagerItems.add(slot);
                    }
                }


            if (pagerItems.size() > 0) {
                Intent pagerIntent = new Intent(this, PagerTabActivity.class);
                pagerIntent.putExtra("pagerTitle", fidelityCard.title);
                pagerIntent.putExtra("PagerItems", pagerItems);
                if (appData.appId == 1) {
                    pagerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(pagerIntent);
            }

        } else if ("immagini".equals(fidelityCard.typeKey)) {
            // ordAsc is true only when value is exactly "1"; any other value, including null,
            // gives false.
            intent = new Intent(this, ImmaginiActivity.class);
            intent.putExtra("codMen", fidelityCard.id);
            intent.putExtra("ordAsc", "1".equals(fidelityCard.value));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("video".equals(fidelityCard.typeKey)) {
            intent = new Intent(this, VideoActivity.class);
            intent.putExtra("codMen", fidelityCard.id);
            intent.putExtra("ordAsc", "1".equals(fidelityCard.value));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (("folding".equals(fidelityCard.typeKey))
                || ("scheduler".equals(fidelityCard.typeKey))) {
            // Both typeKeys share FoldingActivity; manageExpiredEvent is true only for "folding".
            // value must parse as an integer or Integer.valueOf throws NumberFormatException
            // before anything starts.
            intent = new Intent(this, FoldingActivity.class);
            intent.putExtra("FoldingItems", appData.foldingItems);
            intent.putExtra("codiceFolding", Integer.valueOf(fidelityCard.value));
            intent.putExtra("manageExpiredEvent", "folding".equals(fidelityCard.typeKey) ?  true : false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("questionario".equals(fidelityCard.typeKey)) {
            // Unlike most branches, this intent gets no CLEAR_TOP/NEW_TASK flags and carries
            // argomenti false.
            intent = new Intent(this, QuestionarioActivity.class);
            intent.putExtra("cod", Integer.valueOf(fidelityCard.value));
            intent.putExtra("argomenti", false);

        } else if ("argomenti".equals(fidelityCard.typeKey)) {
            // The topics screen opens only if the app may post notifications. On API 24 and later
            // the answer comes from areNotificationsEnabled on the helper's b field. Below that,
            // AppOpsManager is queried by reflection for the OP_POST_NOTIFICATION mode. Any
            // reflection failure counts as enabled, so the screen opens rather than blocking the
            // user.
            boolean mostraArgomenti = false;
            m notificationManager= new m(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //24
                mostraArgomenti = notificationManager.b.areNotificationsEnabled();
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) notificationManager.a.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = notificationManager.a.getApplicationInfo();
                String pkg = notificationManager.a.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;

                try {
                    // Class.forName on AppOpsManager's own name resolves the same class as
                    // AppOpsManager.class; checkOpNoThrow and OP_POST_NOTIFICATION are then looked
                    // up on it by name.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = null;
                    checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = null;

                    opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is a static field, so the object passed to get is
                    // ignored and the constant's int value is read.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    // Only MODE_ALLOWED counts as enabled; every other mode returned for this uid
                    // and package sets mostraArgomenti to false.
                    mostraArgomenti = ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

                } catch (ClassNotFoundException e) {
                    mostraArgomenti = true;

                } catch (NoSuchMethodException e) {
                    mostraArgomenti = true;

                } catch (NoSuchFieldException e) {
                    mostraArgomenti = true;
                } catch (InvocationTargetException e) {
                    mostraArgomenti = true;
                } catch (IllegalAccessException e) {
                    mostraArgomenti = true;
                } catch (RuntimeException e) {
                    mostraArgomenti = true;
                }
            }

            if(mostraArgomenti)  {
                intent = new Intent(this, QuestionarioActivity.class);
                intent.putExtra("cod", Integer.valueOf(fidelityCard.value));
                intent.putExtra("argomenti", true);

            } else {
                // With notifications off, a dialog offers a Settings button (negative slot) and a
                // Cancel button (positive slot), and the early return skips both the final
                // startActivity and the launchIntent block.
                AlertDialog dialog = Utility.buildDialog(this, getString(StringResources.NotificationDisabled), getString(StringResources.EnableNotificationForFuncionality));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResources.Settings), new SettingsClickListener(this));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources.Cancel), new DismissClickListener());
                dialog.setOnShowListener(new DialogShowListener(dialog));
                dialog.show();
                return;
            }
        } else if ("miniapp".equals(fidelityCard.typeKey)) {
            // miniapp passes all of appData.miniAppItems plus the numeric code parsed from value;
            // a non-numeric value throws before the intent is complete.
            intent = new Intent(this, MiniappListActivity.class);
            intent.putExtra("MiniappItems", appData.miniAppItems);
            intent.putExtra("codice", Integer.valueOf(fidelityCard.value));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("facebook".equals(fidelityCard.typeKey)) {
            // The helper opens the page itself, so intent stays null and the final startActivity
            // does nothing.
            Utility.openFacebookPage(this, fidelityCard.value);
        } else if ("browser".equals(fidelityCard.typeKey)) {
            // value is parsed as the whole URI, so it must carry its own scheme for ACTION_VIEW to
            // reach a browser.
            Uri uri = Uri.parse(fidelityCard.value);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("email".equals(fidelityCard.typeKey)) {
            // ACTION_SENDTO with a bare "mailto:" URI limits the choice to mail handlers, and the
            // address travels in EXTRA_EMAIL. If resolveActivity finds no handler, an alert is
            // shown and the method returns before the launchIntent block.
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{fidelityCard.value});
            if(intent.resolveActivity(getPackageManager()) == null){
                //bisogna lanciare un avviso
                Utility.showAlert(this, getString(StringResources.NoEmailClient), getString(StringResources.SuggestEmailClient), true);
                return;
            }
        } else if (("instagram".equals(fidelityCard.typeKey))
                || ("website".equals(fidelityCard.typeKey) && fidelityCard.value.startsWith("https://instagram.com/"))) {

            //nel caso sia instagram, i coordinatori possono mettere sia l'indirizzo
            //https://instagram.com/xxx sia direttamente l'utenza di instagram.
            //nel caso la prima, va tolta la parte iniziale https://instagram.com/
            String urlIG = fidelityCard.value;
            // Only the exact https prefix is stripped, so a value holding that full profile
            // address and a value holding just the user name both end up as the plain name; a
            // value with another prefix is kept whole.
            if(urlIG.startsWith("https://instagram.com/")){
                urlIG = urlIG.substring("https://instagram.com/".length(), urlIG.length());
            }
            // The native app is tried first through setPackage; if it is not installed,
            // startActivity throws ActivityNotFoundException and the profile opens in WebActivity
            // instead. Both paths return, so this case never reaches the launchIntent block.
            Uri uri = Uri.parse("http://instagram.com/_u/" + urlIG);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.instagram.android");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                //we use website as fallback
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", "http://instagram.com/" + urlIG);
                startActivity(intent);
                return;
            }
        } else if ("pinterest".equals(fidelityCard.typeKey)) {
            // Like the case above, the native app is tried first, but on ActivityNotFoundException
            // intent is only replaced with a WebActivity intent, which the final startActivity
            // launches.
            Uri uri = Uri.parse("http://pinterest.com/" + fidelityCard.value);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.pinterest.android");

            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                //we use website as fallback below
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", "http://pinterest.com/" + fidelityCard.value);
            }

        } else if ("twitter".equals(fidelityCard.typeKey)) {
            // Uses the app's own user scheme with screen_name set to value, and falls back to a
            // WebActivity intent started at the end of the method.
            Uri uri = Uri.parse("twitter://user?screen_name=" + fidelityCard.value);
            intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.setPackage("com.twitter.android");


            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                //we use website as fallback below
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", "http://twitter.com/" + fidelityCard.value);
            }


        } else if ("youtube".equals(fidelityCard.typeKey)) {
            // Native app first, web profile in WebActivity as fallback, started by the final
            // startActivity as in the two cases above.
            Uri uri = Uri.parse("vnd.youtube://user/" + fidelityCard.value);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.youtube");

            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                //we use website as fallback below
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", "https://www.youtube.com/" + fidelityCard.value);
            }

        } else if ("prenotazioni".equals(fidelityCard.typeKey)
                || ("website".equals(fidelityCard.typeKey))
                || ("browsable".equals(fidelityCard.typeKey))) {
            // A "website" card whose value has the profile prefix tested above never gets here,
            // since the typeKey branches are checked in order. browsable is true only for the
            // "browsable" typeKey.
            intent = new Intent(this, WebActivity.class);
            intent.putExtra("newUrl", fidelityCard.value);
            intent.putExtra("browsable", "browsable".equals(fidelityCard.typeKey) ? true : false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("phone".equals(fidelityCard.typeKey)) {
            // Devices whose R.bool.isTablet is true only show the number in an alert. Elsewhere
            // ACTION_DIAL opens the dialer prefilled with the number without placing a call, and a
            // SecurityException is only printed.
            if (getResources().getBoolean(R.bool.isTablet)) {
                Utility.showAlert(this, getString(StringResources.Phone), fidelityCard.value, true);
            } else {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + fidelityCard.value));

                try {
                    startActivity(dialIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else if ("info".equals(fidelityCard.typeKey)) {
            // Picks the first contact whose id equals the trimmed value parsed as an integer; with
            // no match intent stays null and nothing opens. A non-numeric value throws
            // NumberFormatException.
            for (ContactItem contactItem : appData.contactItems) {
                if (contactItem.id == Integer.valueOf(fidelityCard.value.trim())) {
                    intent = new Intent(this, InfoActivity.class);
                    intent.putExtra("InfoItem", contactItem);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                }
            }
        } else if ("mappa".equals(fidelityCard.typeKey)) {
            // Same contact lookup as the info branch, but the matching contact goes to the map
            // screen.
            for (ContactItem contactItem : appData.contactItems) {
                if (contactItem.id == Integer.valueOf(fidelityCard.value.trim())) {
                    intent = new Intent(this, MappaActivity.class);
                    intent.putExtra("InfoItem", contactItem);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                }
            }
        } else if ("fidelity".equals(fidelityCard.typeKey)
                || "fidelitynew2".equals(fidelityCard.typeKey)) {
            // No intent is built: a loading indicator starts, fidelity cards are subscribed,
            // fidelityProgram is set from value, and the fetch runs on a new Thread. Because of
            // the children check above, "fidelitynew2" cards land here even when they have
            // children.
            new Utility().startLoading(this);
            new Utility().subscribeFidelityCards(this);
            appData.fidelityProgram = Integer.valueOf(fidelityCard.value);
            // il risultato arriva tramite FetchCallback
            FidelityFetcher fidelityFetcher = new FidelityFetcher(this);
            new Thread(fidelityFetcher).start();
        } else if ("orari".equals(fidelityCard.typeKey)) {
            // orari, insegnanti and corsi each open a fixed screen with CLEAR_TOP/NEW_TASK; only
            // insegnanti also passes the card id as codMen.
            intent = new Intent(this, OrariActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("insegnanti".equals(fidelityCard.typeKey)) {
            intent = new Intent(this, InsegnantiActivity.class);
            intent.putExtra("codMen", fidelityCard.id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if ("corsi".equals(fidelityCard.typeKey)) {
            intent = new Intent(this, CorsiActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("applink".equals(fidelityCard.typeKey)) {


            // A non-blank value is shared as plain text, trimmed and wrapped in newlines, through
            // a chooser with the app name as subject; any exception is only printed.
            if((fidelityCard.value != null) && (!fidelityCard.value.trim().equals(""))){
                try{
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND); // Set action to perform.
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringResources.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + fidelityCard.value.trim() + "\n\n");
                    startActivity(Intent.createChooser(sendIntent, getString(StringResources.chooseOne)));

                }catch(Exception e){
                    e.printStackTrace();
                }



            } else if(!(this instanceof MainActivity)){
                // launchIntent is only stored, not started, by this method; the block at the end
                // adds the current menu and color to it.
                appData.launchIntent = new Intent(this, MainActivity.class);
            }

        } else if(((fidelityCard.value != null) && (fidelityCard.typeKey.equals("app")))) {

            appData.footerItems.clear(); // cancella eventuali ricordi pregressi
            appData.footerItems.addAll(appData.currentMenuItems);
            appData.menuLevelCount--;

            //in value sarà indicato l'id interno del messaggio pubblicitario, oppure il suo id alternativo per subclient:id
            String[] fields = fidelityCard.value.trim().split(":");
            if(fields.length == 1) {
                AppConfig.openApp(fields[0].trim());
            } else {
                AppConfig.openApp(fields[0].trim(), Integer.valueOf(fields[1]));
            }


            // Every "app" card opens MainActivity, but showHeader and the CLEAR_TOP/NEW_TASK flags
            // are only set when appId is 2.
            intent = new Intent(this, MainActivity.class);
            if(appData.appId == 2){
                appData.showHeader = true;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        } else if(!(this instanceof MainActivity)){
            appData.launchIntent = new Intent(this, MainActivity.class);
        }




        // intent is null for branches that started their own activity, showed a dialog or only set
        // launchIntent, so this call is skipped for them.
        if (intent != null) {
            startActivity(intent);
        }

        }

        //if present, we pass the menu to launchIntent
        if(appData.launchIntent != null) {
            // The list is sent as a Serializable extra, so FidelityCard objects must be
            // serializable at runtime. loadMenu reads the same "menu" key when
            // appData.currentMenuItems is empty.
            appData.launchIntent.putExtra("menu", appData.currentMenuItems);
            appData.launchIntent.putExtra("color", color);
        }
    }


    /**
     * Rebuilds the menu for the current level. The first sorted item decides layout, footer and
     * placement, then one of two views is filled: the circle view for displayMode 2 when circle
     * menus are enabled, otherwise menuButton. An empty list hides both views.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadMenu() {

        // Defaults used when no later case overrides them; a position outside 0 to 4 keeps the
        // Center alignment.
        f_2 currentButtonAlignment =  f_2.Center;
        g_2 currentButtonPlaceEnum = g_2.HAM_6;
        d_2 currentPiecePlaceEnum = d_2.HAM_6;

        l currentButtonType = l.Ham;

        // The "menu" extra is a fallback for a fresh activity whose shared list is empty; an empty
        // extra leaves the list as it was.
        if(appData.currentMenuItems == null || appData.currentMenuItems.isEmpty()) {
            //let's load them from the intent, if we can
            ArrayList<FidelityCard> fidelityCards = (ArrayList<FidelityCard>)getIntent().getSerializableExtra("menu");
            if(fidelityCards != null && !fidelityCards.isEmpty()) {
                AppConfig.appData.currentMenuItems = fidelityCards;
            }
        }

        if (appData.currentMenuItems != null && !appData.currentMenuItems.isEmpty()) {


            // Sorting must happen before index 0 is read as topMenuItem and before addMenuButton
            // reads items by index, since both depend on this order.
            Collections.sort(appData.currentMenuItems, FidelityCard.orderComparator);


        }

        // The view is looked up again on every call because appData may still point at another
        // activity's view. Clearing x0 drops builders from the previous level before new ones are
        // added.
        appData.menuButton = null;
        appData.menuButton = findViewById(R.id.bmb);
        appData.menuButton.x0.clear();

        if(AppConfig.useCircleMenu){
            appData.circleMenu = null;
            appData.circleMenu =  findViewById(R.id.circle_menu);
        }

        if (appData.currentMenuItems != null && !appData.currentMenuItems.isEmpty()) {

            // The first sorted item controls the whole level: its displayMode, position, offset
            // and groupId decide layout, placement and footer.
            FidelityCard topMenuItem = appData.currentMenuItems.get(0);

            appData.menuMode = topMenuItem.displayMode;

            appData.footerItems.clear(); // cancella eventuali ricordi pregressi


            ArrayList<FidelityCard> footerItems = new ArrayList<>();

            // The footer holds the parent of the current level plus the parent's siblings. The
            // first menuItems entry whose id equals topMenuItem.groupId is the parent, and every
            // other entry with the parent's groupId is added, excluding the top item and the
            // parent itself. Example: top groupId 5 with entries (id 5, group 0), (id 6, group 0),
            // (id 7, group 3) gives footer [5, 6].
            if(appData.menuItems != null && !appData.menuItems.isEmpty()){
                for(FidelityCard existingItem: appData.menuItems){
                    if(existingItem.id == topMenuItem.id){
                        continue;
                    }
                    if(topMenuItem.groupId == existingItem.id){
                        int footerId = existingItem.id;
                        //trovato elemento circle menu di provenienza
                        footerItems.add(existingItem);

                        //ora cerchiamo tutti quelli uguali
                        for(FidelityCard itemMenu: appData.menuItems){
                            if(itemMenu.id == topMenuItem.id){
                                continue;
                            }
                            if(footerId == itemMenu.id){
                                continue;
                            }
                            if(existingItem.groupId == itemMenu.groupId){
                                footerItems.add(itemMenu);
                            }

                        }
                        break;
                    }
                }
            }

            appData.footerItems.addAll(footerItems);

            // This local showFooter is unrelated to appData.showFooter, which is checked
            // separately in the button branch below.
            boolean showFooter = (appData.footerItems.size() > 0) ? true: false;

            if(AppConfig.useCircleMenu && topMenuItem.displayMode == 2){

                if(appData.headerImageShown) {
                    appData.headerImageShown = false;
                    ImageView imgv = findViewById(R.id.myImage);
                    imgv.setVisibility(View.GONE);
                }

                float density = getResources().getDisplayMetrics().density;
                float ratio = 1f;

                // Fewer items keep the icons nearer the edge. Example: 8 items give ratio 0.8, and
                // more than 9 give 0.5.
                if(appData.currentMenuItems.size() <= 6){
                    ratio = 1f;
                } else if(appData.currentMenuItems.size() <= 7){
                    ratio = 0.9f;
                } else if(appData.currentMenuItems.size() <= 8){
                    ratio = 0.8f;
                } else if(appData.currentMenuItems.size() <= 9){
                    ratio = 0.65f;
                } else {
                    ratio = 0.5f;
                }

                Configuration configuration = getResources().getConfiguration();
                // The radius is half the screen width in pixels minus 74 dp scaled by ratio.
                // Example: width 360 dp at density 3 gives 540, and 8 items subtract 74*3*0.8 =
                // 177.6, leaving 362.4 px.
                float raggio = (configuration.screenWidthDp * density) * 0.5f;
                raggio = raggio -  (74 * density * ratio);



                appData.circleMenu.setDistance(raggio); //circle radius


                CircleMenuView circleMenu = appData.circleMenu;
                List<FidelityCard> circleItems = appData.currentMenuItems;

                ArrayList<Drawable> icons = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                ArrayList<Integer> textColors = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();

                for (FidelityCard circleItem : circleItems) {
                    String colorHex;
                    // Only a "#RRGGBB" value of length 7 is used; a two-character alpha is put in
                    // front. Example: "#FF0000" with alpha "80" becomes "#80FF0000", and anything
                    // else becomes grey. A seven-character value holding non-hex characters makes
                    // Color.parseColor throw.
                    if (circleItem.colorHex != null && circleItem.colorHex.startsWith("#") && circleItem.colorHex.length() == 7) {
                        colorHex = circleItem.alpha != null && circleItem.alpha.length() == 2
                                ? "#" + circleItem.alpha + circleItem.colorHex.substring(1) : circleItem.colorHex;
                    } else {
                        colorHex = "#555555";
                    }
                    colors.add(Color.parseColor(colorHex));
                    textColors.add(Utility.parseColorWithAlpha(circleItem.textColor, "FF", "#FFFFFF"));

                    int iconColor = Utility.parseColorWithAlpha(circleItem.iconTint, "FF", "#FFFFFF");
                    int resourceId = circleMenu.getResources().getIdentifier(circleItem.iconName, "drawable", getPackageName());
                    Drawable icon = null;
                    // As in addMenuButton, an unknown iconName leaves the icon null; the null is
                    // still added so every list keeps one entry per item.
                    if (resourceId > 0) {
                        icon = a.b.k.l.j_2.p1(circleMenu.getResources().getDrawable(resourceId));
                        a.b.k.l.j_2.e1(icon, iconColor);
                    }
                    icons.add(icon);
                    titles.add(circleItem.title);
                }

                // rimuove i bottoni creati in precedenza
                for (int i = circleMenu.getChildCount() - 1; i >= 0; i--) {
                    View child = circleMenu.getChildAt(i);
                    if ("itemMenu".equals(child.getTag())) {
                        circleMenu.removeView(child);
                    }
                }

                // New lists replace the old ones so that index i in buttons and labels always
                // matches item i of the current level.
                circleMenu.buttons = new ArrayList<>();
                circleMenu.labels = new ArrayList<>();

                // The four lists are filled in the same loop and have equal length, so count
                // equals the item count; the min only guards against a mismatch.
                int count = Math.min(Math.min(Math.min(icons.size(), colors.size()), textColors.size()), titles.size());
                for (int i = 0; i < count; i++) {
                    FloatingActionButton button = new FloatingActionButton(this, null);
                    button.setImageDrawable(icons.get(i));
                    button.setBackgroundTintList(ColorStateList.valueOf(colors.get(i)));
                    button.setClickable(true);
                    button.setOnClickListener(circleMenu.new ButtonClickListener());
                    button.setOnLongClickListener(circleMenu.new ButtonLongClickListener());
                    // Buttons and labels start at scale zero and so are not visible until they are
                    // scaled up.
                    button.setScaleX(0f);
                    button.setScaleY(0f);
                    button.setTag("itemMenu");
                    button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    circleMenu.addView(button);
                    circleMenu.buttons.add(button);

                    TextView label = new TextView(this);
                    label.setText(titles.get(i));
                    label.setTextColor(textColors.get(i));
                    label.setTextSize(11f);
                    label.setScaleX(0f);
                    label.setScaleY(0f);
                    label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    label.setTag("itemMenu");
                    label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    circleMenu.addView(label);
                    circleMenu.labels.add(label);
                }


                appData.menuButton.setVisibility(View.INVISIBLE);
                appData.circleMenu.setVisibility(View.VISIBLE);


                // When there is a footer, menuLevelCount is reset to 1; otherwise it grows by one
                // per menu level. onResume shows the menu only while menuLevelCount is above 0, and
                // the "app" branch of openMenuItem decrements it.
                if(showFooter){
                    appData.menuLevelCount = 1;
                } else {
                    appData.menuLevelCount++;
                }

                // offset is in the same units passed to x.b below; zero leaves the stored top
                // margin untouched.
                float spaceY = topMenuItem.offset;


                // appData.baseMenuMargin keeps the original top margin, captured only once while it is
                // still 0. This means a later offset is measured from the base margin and not from
                // a margin that was already shifted.
                if(appData.baseMenuMargin == 0){
                    // Note that baseMenuMargin is shared with the button branch, which fills it
                    // from getButtonBottomMargin, so whichever branch runs first while it is 0
                    // decides its value.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appData.circleMenu.getLayoutParams();
                    appData.baseMenuMargin = params.topMargin;
                }

                if(spaceY != 0) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appData.circleMenu.getLayoutParams();
                    params.topMargin = (int) (appData.baseMenuMargin + x.b(spaceY));
                    appData.circleMenu.setLayoutParams(params);
                }
                // The listener removes itself on its first call, so openMenu(true) runs once,
                // after the new children and margin have been laid out.
                appData.circleMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        appData.circleMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        appData.circleMenu.openMenu(true);



                    }
                });



            } else {

                // Non-circle path; the circle view is only hidden when circle menus are enabled,
                // because appData.circleMenu is only looked up in that case.
                if(AppConfig.useCircleMenu) {
                    appData.circleMenu.setVisibility(View.INVISIBLE);
                }

                boolean hideAtStart = false;
                // The button starts hidden when this is a nested level (there is a footer or
                // menuLevelCount is already positive) unless appData.showFooter asks for it to be
                // shown. openMenuItem clears showFooter on every button click.
                if((showFooter || (appData.menuLevelCount > 0)) && (!appData.showFooter)){
                    hideAtStart = true;
                }

                if((hideAtStart)){
                    appData.menuButton.setVisibility(View.INVISIBLE);
                } else {
                    appData.menuButton.setVisibility(View.VISIBLE);
                }


                // Same menuLevelCount rule as in the circle branch: reset to 1 when a footer exists,
                // otherwise incremented.
                if(showFooter){
                    appData.menuLevelCount = 1;
                } else {
                    appData.menuLevelCount++;
                }




                // Only displayMode 1 gives Ham; any other value, including 2 when circle menus are
                // off, uses TextInsideCircle.
                if (topMenuItem.displayMode == 1) {
                    currentButtonType = l.Ham;
                } else {
                    currentButtonType = l.TextInsideCircle;
                }


                // Maps position 0 to Center, 1 to Top, 2 to Bottom, 3 to BL and 4 to BR; other
                // values keep the Center default.
                switch (topMenuItem.position){
                    case 0:
                        currentButtonAlignment = f_2.Center;
                        break;
                    case 1:
                        currentButtonAlignment = f_2.Top;
                        break;
                    case 2:
                        currentButtonAlignment = f_2.Bottom;
                        break;
                    case 3:
                        currentButtonAlignment = f_2.BL;
                        break;
                    case 4:
                        currentButtonAlignment = f_2.BR;
                }

                float spaceY = topMenuItem.offset;

                if(appData.baseMenuMargin == 0) {
                    appData.baseMenuMargin = appData.menuButton.getButtonBottomMargin();
                }

                appData.menuButton.setButtonPlaceAlignmentEnum(currentButtonAlignment);

                if(spaceY != 0) {

                    // With circle menus disabled, a displayMode 2 menu aligned to the bottom uses
                    // a fixed offset of 50 instead of the card's, but only when the card's offset
                    // is nonzero.
                    if(!AppConfig.useCircleMenu){
                        if(topMenuItem.displayMode == 2){
                            if(topMenuItem.position == 2){
                                spaceY = 50;
                            }
                        }
                    }

                    appData.menuButton.setButtonBottomMargin(appData.baseMenuMargin + x.b(spaceY));
                }


                appData.menuButton.setButtonEnum(currentButtonType);
                appData.menuButton.setAutoBoom(true);


                if(showFooter){
                    // This needs activeMenuEntry to be set; a footer exists only after
                    // openMenuItem has stored activeMenuEntry. An empty or invalid colorHex falls
                    // back to the same grey as the entry's own button.
                    int color = Utility.parseColorWithAlpha(appData.activeMenuEntry.colorHex, null, "#555555");
                    appData.menuButton.setNormalColor(color);
                    appData.menuButton.setHighlightedColor(color);
                } else {
                    // Without a footer, the main button blends into appData.backgroundColor.
                    appData.menuButton.setNormalColor(appData.backgroundColor);
                    appData.menuButton.setHighlightedColor(appData.backgroundColor);
                }

                appData.menuButton.setOrderEnum(c.e.a.a.e_2.DEFAULT);
                appData.menuButton.setCancelable(false);

                // Chooses placement enums by item count. Ham has its own layouts up to 6 and
                // reuses HAM_6 for 7 to 9. The circle-text kind has one layout per count. More
                // than 9 items hides menuButton. Example: 7 items with Ham use HAM_6, and 7 with
                // TextInsideCircle use DOT_7_3 with SC_7_3.
                switch (appData.currentMenuItems.size()) {
                    case 1:

                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_1;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_1;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {
                            currentPiecePlaceEnum = d_2.DOT_1;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_1;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 2:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_2;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_2;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_2_1;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_2_1;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;


                    case 3:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_3;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_3;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_3_4;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_3_4;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 4:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_4;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_4;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_4_2;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_4_2;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }
                        break;

                    case 5:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_5;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_5;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_5_3;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_5_3;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 6:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_6;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_6;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_6_5;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_6_5;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 7:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_6;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_6;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_7_3;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_7_3;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 8:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_6;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_6;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_8_1;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_8_1;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    case 9:


                        if (currentButtonType == l.Ham) {
                            currentPiecePlaceEnum = d_2.HAM_6;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.HAM_6;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        } else {

                            currentPiecePlaceEnum = d_2.DOT_9_1;
                            appData.menuButton.setPiecePlaceEnum(currentPiecePlaceEnum);
                            currentButtonPlaceEnum = g_2.SC_9_1;
                            appData.menuButton.setButtonPlaceEnum(currentButtonPlaceEnum);
                        }

                        break;

                    default:
                        appData.menuButton.setVisibility(View.GONE);
                        break;
                }


                // The loop bound comes from the piece place enum set above. Ham indices above 5
                // are skipped, so at most six Ham buttons are added, matching the HAM_6 layout
                // used for 7 to 9 items. For more than 9 items no enum is set in this call, so the
                // bound comes from what the view already holds.
                for (int i = 0; i < appData.menuButton.getPiecePlaceEnum().f(); i++) {
                    if (currentButtonType == l.Ham && i > 5) {
                        continue;
                    }

                    addMenuButton(i, currentButtonType);
                }

            }
        } else {
            // With no items, both menu views are hidden; circleMenu is only touched when circle
            // menus are enabled.
            appData.menuButton.setVisibility(View.GONE);
            if(AppConfig.useCircleMenu) {
                appData.circleMenu.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Restores the menu after returning from a launched screen. A positive menuLevelCount makes
     * the matching view visible, and a pending launch reopens it. If reopening menuButton throws,
     * the level state is reset and MainActivity is started with CLEAR_TOP/NEW_TASK.
     */
    @Override
    public void onResume() {
        super.onResume();


        if(appData.menuLevelCount > 0) {
            // appData.menuMode was stored by loadMenu from the top item, so the view chosen here
            // matches the layout built for the current level.
            if(AppConfig.useCircleMenu && appData.menuMode == 2){
                appData.circleMenu.setVisibility(View.VISIBLE);
            } else {
                appData.menuButton.setVisibility(View.VISIBLE);
            }
        }


        if(appData.pendingLaunch){
            if(AppConfig.useCircleMenu && appData.menuMode == 2) {
                appData.circleMenu.openMenu(true);
            }
            else {
                try {
                    // pendingLaunch is left set on success; only the failure path clears it
                    // together with menuLevelCount.
                    appData.menuButton.n(true);
                } catch (Exception e) {
                    System.out.println(">>>>>>>>>>>> java.lang.NullPointerException");
                    appData.menuLevelCount = 0;
                    appData.pendingLaunch = false;
                    Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }


}
