/*
 * Shows one SectionItem's image, description and action button, and routes the button's actionUrl
 * to a web page, the dialer, a mail app, a store page or the browser. The item must be set before
 * the view is created; otherwise onViewCreated returns at once and the layout stays as inflated.
 * The item's own colors are used when both its text and background colors are hex strings;
 * otherwise the colors are left to Utility.loadThumbnail. Tapping the image opens a full-screen
 * gallery that shows that single image.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import c.b.a.a.c.a_2;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import it.syberel.centriestetici.WebActivity;

import java.util.ArrayList;

public class ProductDetailFragment extends Fragment implements a_2.a_3 {

    public SectionItem item = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dettaglio_title_section_item, container, false);
    }

    public static void handleAction(ProductDetailFragment that) {
        Intent intent = null;
        if (that.item.actionUrl != null
                && (that.item.actionUrl.startsWith("http")
                || that.item.actionUrl.startsWith("www"))) {
            intent = new Intent(that.getContext(), WebActivity.class);
            // Both http and www values open the in-app WebActivity with the trimmed text as its
            // "newUrl" extra.
            intent.putExtra("newUrl", that.item.actionUrl.trim());
            that.startActivity(intent);
        } else if (that.item.actionUrl != null
                && that.item.actionUrl.startsWith("tel://")) {
            String[] data = that.item.actionUrl.trim().split("://");
            // On tablets the number is shown in an alert instead of being dialed.
            if (that.getResources().getBoolean(R.bool.isTablet)) {
                Utility.showAlert(that.getContext(), that.getContext().getString(R.string.Phone), data[1].trim(), false);
            } else {
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + data[1].trim()));
                try {
                    that.startActivity(callIntent);
                } catch (SecurityException se) {
                    se.printStackTrace();
                }
            }
            return;
        } else if (that.item.actionUrl != null
                && that.item.actionUrl.startsWith("mail://")) {
            String[] data = that.item.actionUrl.trim().split("://");
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
            sendEmail.setData(Uri.parse("mailto:"));
            sendEmail.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{data[1].trim()});
            // resolveActivity returns null when no installed app handles the intent; the user then
            // gets an alert rather than an ActivityNotFoundException.
            if (sendEmail.resolveActivity(that.getActivity().getPackageManager()) != null)
                that.startActivity(sendEmail);
            else {
                Utility.showAlert(that.getActivity(), that.getString(R.string.NoEmailClient), that.getString(R.string.SuggestEmailClient), false);
            }
        } else if (that.item.actionUrl != null && that.item.actionUrl.startsWith("openinstore:")) {
            // "openinstore:ID" splits into ["", "ID"], so parts[1] is the package id.
            String[] parts = that.item.actionUrl.trim().split("openinstore:");
            try {
                // The market: scheme needs a store app; when none is found, the same id is opened
                // as a Play Store web page.
                that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parts[1])));
            } catch (ActivityNotFoundException anfe) {
                that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parts[1])));
            }
        } else if (that.item.actionUrl != null && that.item.actionUrl.startsWith("openinbrowser:")) {
            // Everything after "openinbrowser:" is opened with ACTION_VIEW by whichever app
            // handles it.
            String[] parts = that.item.actionUrl.trim().split("openinbrowser:");
            that.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (item == null)
            return;

        // This binds the hosting activity, not this fragment's view.
        ButterKnife.bind(getActivity());

        ImageView image = (ImageView) view.findViewById(R.id.imageDett);

        final Context context = getActivity();
        image.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullScreenImageGalleryActivity.class);

                Bundle extras = new Bundle();
                ArrayList<String> images = new ArrayList<>();

                // The gallery gets a single image, the item's own, and opens it at index 0.
                images.add(item.imageUrl);

                extras.putStringArrayList("KEY_IMAGES", images);
                extras.putInt("KEY_POSITION", 0);
                intent.putExtras(extras);

                // The gallery activity's static A field is set to this fragment before the start.
                FullScreenImageGalleryActivity.A = ProductDetailFragment.this;
                startActivity(intent);
            }
        });

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int screenWidthDp = configuration.screenWidthDp;
        double density = displayMetrics.density;

        double screenHeightPx = displayMetrics.heightPixels;
        // The first product is close to widthPixels, so the result is about a third of the screen
        // height: 360 dp at density 3 gives 1080 px, and with a height of 2340 px, 1080 * 2340 /
        // 1080 / 3 = 780.
        int imgHeight = (int) ((screenWidthDp * density) * screenHeightPx / displayMetrics.widthPixels / 3);
        image.getLayoutParams().height = imgHeight;
        image.requestLayout();

        View scrollView = view.findViewById(R.id.srollViewID);
        TextView labelTitle = (TextView) view.findViewById(R.id.labelTitle);
        // The title is emptied and hidden, but its text colors are still used below for the
        // description.
        labelTitle.setText("");
        labelTitle.setVisibility(View.GONE);
        TextView labelDesc = (TextView) view.findViewById(R.id.labelDesc);
        labelDesc.setText(item.description);

        TextView buttonTop = (TextView) view.findViewById(R.id.actiombtntop);
        TextView buttonBottom = (TextView) view.findViewById(R.id.actiombtn);

        boolean custom = false;
        // The custom colors need both textColor and backgroundColor to start with "#";
        // Color.parseColor still throws if the rest is not valid hex.
        if (item.textColor != null && item.textColor.startsWith("#")
                && item.backgroundColor != null && item.backgroundColor.startsWith("#")) {
            // This branch passes null for the scroll view and the title, which the else branch
            // passes to loadThumbnail.
            Utility.loadThumbnail(context, image, null, null, item.imageUrl, buttonTop, buttonBottom);
            scrollView.setBackgroundColor(Color.parseColor(item.backgroundColor));

            labelTitle.setTextColor(Color.parseColor(item.textColor));
            if (item.descriptionColor != null && item.descriptionColor.startsWith("#"))
                labelDesc.setTextColor(Color.parseColor(item.descriptionColor));
            else
                labelDesc.setTextColor(labelTitle.getTextColors());
            // Tells the button code below to use the item's colors.
            custom = true;
        } else {
            Utility.loadThumbnail(context, image, scrollView, labelTitle, item.imageUrl, buttonTop, buttonBottom);
            labelDesc.setTextColor(labelTitle.getTextColors());
        }

        // The top button needs actionOnTop and the bottom one needs it false, so at most one
        // shows, and neither shows when the label or the URL is null or empty.
        if (!item.actionOnTop || item.actionUrl == null || item.actionLabel == null || item.actionLabel.equals("") || item.actionUrl.equals("")) {
            buttonTop.setVisibility(View.GONE);
        } else {

            buttonTop.setText(item.actionLabel);
            buttonTop.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction(ProductDetailFragment.this);
                }
            });

            if (custom) {
                // The colors are inverted for the button: its text takes the page background color
                // and its fill takes the text color. Its background must be a GradientDrawable for
                // the cast.
                buttonTop.setTextColor(Color.parseColor(item.backgroundColor));
                ((GradientDrawable) buttonTop.getBackground()).setColor(Color.parseColor(item.textColor));
            }
        }

        if (item.actionOnTop || item.actionUrl == null || item.actionLabel == null || item.actionLabel.equals("") || item.actionUrl.equals("")) {
            buttonBottom.setVisibility(View.GONE);
        } else {
            buttonBottom.setText(item.actionLabel);
            buttonBottom.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction(ProductDetailFragment.this);
                }
            });

            if (custom) {
                buttonBottom.setTextColor(Color.parseColor(item.backgroundColor));
                ((GradientDrawable) buttonBottom.getBackground()).setColor(Color.parseColor(item.textColor));
            }
        }
    }

    @Override
    public void d(ImageView imageView, String url, int width, LinearLayout background) {
        background.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(url))
            Utility.loadImageSized(imageView.getContext(), imageView, url, width, 0);
        else
            imageView.setImageDrawable(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.releaseGallery(this);
    }
}
