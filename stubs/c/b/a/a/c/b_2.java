/** Stand-in for the image gallery library's grid adapter: a square thumbnail and its title per image. */
package c.b.a.a.c;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds a new cell for every position, ignoring convertView: a square image of size px,
 * centre-cropped, above its title, with the image view handed to the loader.
 */
public class b_2 extends BaseAdapter {

    /** Loads one thumbnail. */
    public interface b_3 {

        /** Loads the image at url into the view, size px square. */
        void e(ImageView image, String url, int size);
    }

    final ArrayList<String> images;
    final ArrayList<String> titles;
    final int size;
    final b_3 loader;

    public b_2(ArrayList<String> images, ArrayList<String> titles, int size, b_3 loader) {
        this.images = images;
        this.titles = titles;
        this.size = size;
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, size, size);
        TextView title = new TextView(parent.getContext());
        title.setText(titles.get(position));
        cell.addView(title);
        loader.e(image, images.get(position), size);
        return cell;
    }
}
