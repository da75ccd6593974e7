/*
 * RecyclerView adapter for the card slider. Each card is inflated from slider_card with the shared
 * click listener attached, and binding loads the item's imageUrl into its slider_image view
 * through Utility.loadImageSized. The item count follows the list passed in, which the adapter
 * holds by reference.
 */
package app.main.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.CardItem;
import app.main.ListEntry;
import app.main.R;
import app.main.Utility;

import java.util.ArrayList;

/**
 * One card per CardItem of the slider, showing its image; a tap goes to the given listener.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.CardHolder> {

    /**
     * Only kept here: the adapter is built before the activity is created.
     */
    public final Context context;
    public final ArrayList<ListEntry> items;
    public final View.OnClickListener listener;

    public SliderAdapter(Context context, ArrayList<ListEntry> items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public CardHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_card, parent, false);
        // The listener is attached once per created view, not on each bind, so it receives the
        // card View and must work out the position itself.
        card.setOnClickListener(listener);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.slider_image);
        // Every entry in items must be a CardItem, or this cast throws ClassCastException.
        Utility.loadImageSized(context, image, ((CardItem) items.get(position)).imageUrl, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
