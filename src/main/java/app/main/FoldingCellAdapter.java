/*
 * Binds EventItem rows to FoldingCell views for a list. Each row is drawn one of two ways. When
 * countdownEnabled is set, the cell becomes a colored card with the date, time, image, title and
 * description, and the countdown area is hidden. Otherwise a WebView loads a countdown page for
 * the event's date and time. View lookups happen once per inflated cell and are cached in a
 * ViewHolder kept in the cell's tag. Reused cells get their fold state from expandedPositions,
 * which toggleExpanded keeps per position. The single clickListener is shared by every request
 * button, which carries its row position as tag.
 */
package app.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class FoldingCellAdapter extends ArrayAdapter<EventItem> {

    /**
     * Adapter positions whose cell counts as expanded; keyed by position, not by item, so it no
     * longer matches the items if the list is reordered.
     */
    public HashSet<Integer> expandedPositions = new HashSet<>();

    //Click listener
    public View.OnClickListener clickListener;

    public FoldingCellAdapter(Context context, List<EventItem> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EventItem item = getItem(position);
        ViewHolder viewHolder; //view lookup cache stored in tag
        FoldingCell cell = (FoldingCell) convertView;

        // A freshly inflated cell gets its lookups cached here and its fold state is not touched;
        // only reused cells are set from expandedPositions below.
        if (cell == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            cell = (FoldingCell) inflater.inflate(R.layout.folding_cell, parent, false);

            // binding view parts to view holder
            viewHolder.countdownLayout = (LinearLayout) cell.findViewById(R.id.foregroundCountdown);
            viewHolder.countdownWebView = (WebView) cell.findViewById(R.id.webViewForegroundCountdown);
            viewHolder.foregroundLayout = (RelativeLayout) cell.findViewById(R.id.foregroundLayout);
            viewHolder.monthLabel = (TextView) cell.findViewById(R.id.monthForegroundLabel);
            viewHolder.dayLabel = (TextView) cell.findViewById(R.id.dayForegroundLabel);
            viewHolder.timeLabel = (TextView) cell.findViewById(R.id.orarioForegroundLabel);
            viewHolder.foregroundImage = (ImageView) cell.findViewById(R.id.imageForegroundView);

            viewHolder.contentLayout = (RelativeLayout) cell.findViewById(R.id.contentLayout);
            viewHolder.detailsLayout = (LinearLayout) cell.findViewById(R.id.linearLayoutLL);
            viewHolder.actionsLayout = (LinearLayout) cell.findViewById(R.id.linearLayoutLL2);
            viewHolder.dateLabel = (TextView) cell.findViewById(R.id.dataContentLabel);
            viewHolder.contentTimeLabel = (TextView) cell.findViewById(R.id.orarioContentLabel);
            viewHolder.contentImage = (ImageView) cell.findViewById(R.id.imageContentView);
            viewHolder.titleLabel = (TextView) cell.findViewById(R.id.titoloContentLabel);
            viewHolder.descriptionLabel = (TextView) cell.findViewById(R.id.descContentLabel);
            viewHolder.requestButton = (TextView) cell.findViewById(R.id.content_request_btn);
            cell.setTag(viewHolder);
        } else {
            // for existing cell set valid state
            if (expandedPositions.contains(position)) {
                // A reused cell may last have been folded or unfolded for another position, so its
                // state is set from this position: h(true) if listed, e(true) otherwise.
                cell.h(true);
            }
            else {
                cell.e(true);
            }
            viewHolder = (ViewHolder) cell.getTag();
        }

        // A null item leaves the cell unbound; a reused cell then keeps whatever the previous row
        // wrote into it.
        if (null == item) return cell;

        if (item.countdownEnabled) {

            // Parsing uses the Italian locale; an unparseable date falls back to now, so the card
            // shows today's day and month instead of failing.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
            String formatted;
            Date eventDate;

            try {
                eventDate = dateFormat.parse(item.date);
            } catch (ParseException e) {
                eventDate = new Date();
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(eventDate);
            int eventMonth = cal.get(Calendar.MONTH);
            int eventDay = cal.get(Calendar.DATE);

            // Pads the day to two digits: 7 becomes "07", while 15 stays "15".
            formatted = (eventDay < 10) ? "0" + eventDay : "" + eventDay;

            DateFormatSymbols dateSymbols = new DateFormatSymbols();
            // The month name comes from the default locale's symbols, indexed by the zero-based
            // Calendar.MONTH, and only its first letter is uppercased: for example "marzo" becomes
            // "Marzo".
            char[] monthName = (dateSymbols.getMonths()[eventMonth]).toCharArray();
            monthName[0] = Character.toUpperCase(monthName[0]);

            viewHolder.countdownLayout.setVisibility(View.GONE);

            // The layout backgrounds must be GradientDrawable shapes, or these casts throw; the
            // color is set on the shape so its corners and outline stay.
            GradientDrawable foregroundShape = (GradientDrawable) viewHolder.foregroundLayout.getBackground();
            foregroundShape.setColor(Color.parseColor(item.backgroundColor));

            viewHolder.monthLabel.setText(new String(monthName));
            viewHolder.monthLabel.setTextColor(Color.parseColor(item.textColor));
            viewHolder.dayLabel.setText(formatted);
            viewHolder.dayLabel.setTextColor(Color.parseColor(item.textColor));
            viewHolder.timeLabel.setText(item.time);
            viewHolder.timeLabel.setTextColor(Color.parseColor(item.textColor));
            Utility.loadImageSized(super.getContext(), viewHolder.foregroundImage, item.imageUrl, 0, 0);

            GradientDrawable contentShape = (GradientDrawable) viewHolder.contentLayout.getBackground();
            contentShape.setColor(Color.parseColor(item.backgroundColor));

            // The same formatter is reused with a new pattern; with the Italian locale this gives
            // abbreviated Italian weekday and month names around the numeric day and year.
            dateFormat.applyPattern("EEE, dd MMM yyyy");
            viewHolder.dateLabel.setText(dateFormat.format(eventDate));
            viewHolder.dateLabel.setTextColor(Color.parseColor(item.textColor));
            viewHolder.contentTimeLabel.setText(item.time);
            viewHolder.contentTimeLabel.setTextColor(Color.parseColor(item.textColor));
            Utility.loadImageSized(super.getContext(), viewHolder.contentImage, item.imageUrl, 0, 0);
            viewHolder.titleLabel.setText(item.title);
            viewHolder.descriptionLabel.setText(item.description);

            // The same listener serves every row; the tag set next is what tells rows apart, and
            // it is rewritten on each bind because cells are reused.
            viewHolder.requestButton.setOnClickListener(this.clickListener);
            viewHolder.requestButton.setTag(position);

            viewHolder.titleLabel.setTextColor(Color.parseColor(item.textColor));
            // detailColor is used only if it starts with "#"; any other value, such as an empty
            // string, falls back to textColor.
            viewHolder.descriptionLabel.setTextColor(Color.parseColor((item.detailColor.startsWith("#"))?item.detailColor:item.textColor));
            // The button inverts the card palette: its text takes the background color and its
            // shape is filled with the text color.
            viewHolder.requestButton.setTextColor(Color.parseColor(item.backgroundColor));
            GradientDrawable buttonShape = (GradientDrawable) viewHolder.requestButton.getBackground();
            buttonShape.setColor(Color.parseColor(item.textColor));

            // detailsLayout gets a plain background color, while actionsLayout keeps its shape
            // drawable and only has that shape recolored.
            viewHolder.detailsLayout.setBackgroundColor(Color.parseColor(item.backgroundColor));
            GradientDrawable actionsShape = (GradientDrawable) viewHolder.actionsLayout.getBackground();
            actionsShape.setColor(Color.parseColor(item.backgroundColor));


        } else {

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
            Date eventDate;

            try {
                eventDate = dateFormat.parse(item.date);
                // The countdown area is shown only when the date parses; on failure it is hidden,
                // but the page below is still loaded using the current date.
                viewHolder.countdownLayout.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                eventDate = new Date();
                viewHolder.countdownLayout.setVisibility(View.GONE);
            }

            // A plain WebViewClient keeps page loads inside this WebView instead of handing them
            // to another app; JavaScript is enabled for the page script.
            viewHolder.countdownWebView.setWebViewClient(new WebViewClient());
            viewHolder.countdownWebView.getSettings().setLoadsImagesAutomatically(true);
            viewHolder.countdownWebView.getSettings().setJavaScriptEnabled(true);
            viewHolder.countdownWebView.setBackgroundColor(Color.parseColor(item.backgroundColor));

            dateFormat.applyPattern("yyyy/MM/dd");
            // The query value my_data is the date as yyyy/MM/dd, then "%20" (an encoded space),
            // then the raw time string; for a time of "21:00" it ends in "%2021:00".
            String countdownPageUrl = "https://countdown.example/apps/countdown/countdown.html?my_data=" + dateFormat.format(eventDate) + "%20" + item.time;
            viewHolder.countdownWebView.loadUrl(countdownPageUrl);
        }

        return cell;
    }

    // simple method for register cell state changes
    public void toggleExpanded(int pos) {
        if (expandedPositions.contains(pos)) {
            expandedPositions.remove(pos);
        } else {
            expandedPositions.add(pos);
        }
    }

    // View lookup cache
    public static class ViewHolder {
        public LinearLayout countdownLayout;
        public WebView countdownWebView;
        public RelativeLayout foregroundLayout;
        public TextView monthLabel;
        public TextView dayLabel;
        public TextView timeLabel;
        public ImageView foregroundImage;
        public RelativeLayout contentLayout;
        public LinearLayout detailsLayout;
        public LinearLayout actionsLayout;
        public TextView dateLabel;
        public TextView contentTimeLabel;
        public ImageView contentImage;
        public TextView titleLabel;
        public TextView descriptionLabel;
        public TextView requestButton;
    }
}
