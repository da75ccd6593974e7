/*
 * Shows the detail screen for one SectionItem passed in the launching Intent under "SectionItem".
 * It fills an image, a title, a description and one optional action button, and colours them from
 * the item's hex colour strings when both textColor and backgroundColor are given. Tapping the
 * image opens a full-screen gallery holding just that image. Tapping the button runs
 * openSectionItem, which reads the same extra again and picks an action from the prefix of
 * actionUrl: web page, dialler, e-mail, store or external browser.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import app.main.AppConfig;
import app.main.R;
import app.main.SectionItem;
import app.main.StringResources;
import app.main.Utility;

import java.util.ArrayList;

public class SectionItemDettaglio extends AppCompatActivity implements c.b.a.a.c.a_2.a_3 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dettaglio_title_section_item);

        // With no extras or no item, the screen keeps its inflated layout with nothing bound to
        // it, and no listeners are set.
        if (getIntent().getExtras() == null) { return; }

        final SectionItem item = (SectionItem)getIntent().getExtras().get("SectionItem");
        if (item == null) { return; }

        ButterKnife.bind(this);

        ImageView imageDett = (ImageView) findViewById(R.id.imageDett);
        imageDett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SectionItemDettaglio.this, FullScreenImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> images = new ArrayList<>();
                // The gallery gets a one-element list, so KEY_POSITION 0 is the only valid
                // position.
                images.add(item.imageUrl);
                bundle.putStringArrayList("KEY_IMAGES", images);
                bundle.putInt("KEY_POSITION", 0);
                intent.putExtras(bundle);
                FullScreenImageGalleryActivity.A = SectionItemDettaglio.this;
                startActivity(intent);
            }
        });
        // roughly a third of the screen height
        Resources r = getResources();
        Configuration config = r.getConfiguration();
        DisplayMetrics metrics = r.getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageDett.getLayoutParams();
        // screenWidthDp times density is close to widthPixels, so the result is close to
        // heightPixels / 3; for example 360 dp, density 3, 2160 by 1080 pixels gives
        // 360*3*2160/1080/3 = 720 pixels.
        layoutParams.height = (int) ((double) config.screenWidthDp * metrics.density * metrics.heightPixels / metrics.widthPixels / 3.0);
        imageDett.requestLayout();

        View srollViewID = findViewById(R.id.srollViewID);
        TextView labelTitle = (TextView)findViewById(R.id.labelTitle);
        labelTitle.setText(item.title);
        labelTitle.setTextAlignment(AppConfig.appData.centerTitle ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        TextView labelDesc = (TextView)findViewById(R.id.labelDesc);
        labelDesc.setText(item.description);
        labelDesc.setTextAlignment(AppConfig.appData.centerDescription ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        TextView actiombtntop = (TextView)findViewById(R.id.actiombtntop);
        TextView actiombtn = (TextView)findViewById(R.id.actiombtn);

        // Custom colours apply only when both textColor and backgroundColor start with "#".
        // Color.parseColor throws IllegalArgumentException if the rest of the string is not a
        // valid colour.
        boolean styleButton = true;
        if (item.textColor != null && item.textColor.startsWith("#") &&
            item.backgroundColor != null && item.backgroundColor.startsWith("#")) {
            // With custom colours, loadThumbnail gets null for the scroll view and the title, and
            // the colours are set directly below; the else branch passes both views instead.
            Utility.loadThumbnail(this, imageDett, null, null, item.imageUrl, actiombtntop, actiombtn);
            srollViewID.setBackgroundColor(Color.parseColor(item.backgroundColor));
            labelTitle.setTextColor(Color.parseColor(item.textColor));
            if (item.descriptionColor != null && item.descriptionColor.startsWith("#")) {
                labelDesc.setTextColor(Color.parseColor(item.descriptionColor));
            } else {
                // With no description colour, the description copies the title's colour state list
                // so the two match.
                labelDesc.setTextColor(labelTitle.getTextColors());
            }
        } else {
            Utility.loadThumbnail(this, imageDett, srollViewID, labelTitle, item.imageUrl, actiombtntop, actiombtn);
            labelDesc.setTextColor(labelTitle.getTextColors());
            styleButton = false;
        }

        // Only one button is ever shown: the top one when actionOnTop is set, the bottom one
        // otherwise. Both are hidden if the link or the label is null or empty.
        if (item.actionOnTop && item.actionUrl != null && item.actionLabel != null && !item.actionLabel.equals("") && !item.actionUrl.equals("")) {
            // Top-button case: actionOnTop is set and both the label and the link are non-empty.
            actiombtntop.setText(item.actionLabel);
            actiombtntop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSectionItem(SectionItemDettaglio.this);
                }
            });
            if (styleButton) {
                // The colours are swapped on the button, with text in the page background colour
                // and fill in the text colour. styleButton guarantees both strings start with "#".
                // The cast needs the layout's button background to be a GradientDrawable.
                actiombtntop.setTextColor(Color.parseColor(item.backgroundColor));
                ((GradientDrawable)actiombtntop.getBackground()).setColor(Color.parseColor(item.textColor));
            }
        } else {
            actiombtntop.setVisibility(View.GONE);
        }

        // This condition is the exact opposite of the bottom-button case, so the bottom button
        // shows only when the top one does not.
        if (item.actionOnTop || item.actionUrl == null || item.actionLabel == null || item.actionLabel.equals("") || item.actionUrl.equals("")) {
            actiombtn.setVisibility(View.GONE);
        } else {
            actiombtn.setText(item.actionLabel);
            actiombtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSectionItem(SectionItemDettaglio.this);
                }
            });
            if (styleButton) {
                actiombtn.setTextColor(Color.parseColor(item.backgroundColor));
                ((GradientDrawable)actiombtn.getBackground()).setColor(Color.parseColor(item.textColor));
            }
        }
    }

    @Override
    public void d(ImageView imageView, String imageUrl, int size, LinearLayout headerLayout) {
        // Whatever the URL, the header layout is set to the coloreNero colour first; an empty or
        // null URL then clears the image instead of loading it.
        headerLayout.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if(!TextUtils.isEmpty(imageUrl)) {
            Utility.loadImageSized(imageView.getContext(), imageView, imageUrl, size, 0);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public static void openSectionItem(SectionItemDettaglio activity) {
        // The item is read again from the Intent, not captured, so this static helper needs only
        // the activity.
        SectionItem item = (SectionItem)activity.getIntent().getExtras().get("SectionItem");
        Intent intent = null;
        // The prefixes are tested in order, and the first match wins. A link that matches none
        // leaves intent null, and nothing happens.
        if (item.actionUrl != null && (item.actionUrl.startsWith("http") || item.actionUrl.startsWith("www"))) {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("newUrl", item.actionUrl.trim());
        } else if (item.actionUrl != null && item.actionUrl.startsWith("tel://")) {
            String[] parts = item.actionUrl.trim().split("://");
            // On tablets the number is shown in an alert instead of opening the dialler.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                Utility.showAlert(activity, activity.getString(StringResources.Phone), parts[1].trim(), false);
            } else {
                // ACTION_DIAL only fills in the dialler and places no call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:"+parts[1].trim()));
                try {
                    activity.startActivity(dialIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else if (item.actionUrl != null && item.actionUrl.startsWith("mail://")) {
            String[] parts = item.actionUrl.trim().split("://");
            intent = new Intent(Intent.ACTION_SENDTO);
            // The address goes in EXTRA_EMAIL, not in the mailto: URI, which stays bare.
            intent.setData(Uri.parse("mailto:"));
	        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{parts[1].trim()});
            // If no app can handle the Intent, an alert is shown and the method returns before
            // startActivity.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                Utility.showAlert(activity, activity.getString(StringResources.NoEmailClient), activity.getString(StringResources.SuggestEmailClient), false);
                return;
            }
        } else if (item.actionUrl != null && item.actionUrl.startsWith("openinstore:")) {
            // For "openinstore:com.x", the split gives ["", "com.x"], so parts[1] is the package
            // id; it is not trimmed.
            String[] parts = item.actionUrl.trim().split("openinstore:");
            try {
	            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parts[1])));
            } catch (android.content.ActivityNotFoundException anfe) {
	            // The web store page is the fallback when no app handles the market: scheme.
	            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parts[1])));
            }
        } else if (item.actionUrl != null && item.actionUrl.startsWith("openinbrowser:")) {
            String[] parts = item.actionUrl.trim().split("openinbrowser:");
	        // The rest of the link after "openinbrowser:" goes to whatever app handles ACTION_VIEW
	        // for it.
	        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1]));
        }

        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Utility.releaseGallery is given this activity after the base teardown.
        Utility.releaseGallery(this);
    }
}
