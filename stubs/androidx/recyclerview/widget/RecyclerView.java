/**
 * Stand-in for androidx's RecyclerView: one child per adapter position, created and bound when the
 * adapter is set, and placed by its LayoutManager. The manager is the class named by the XML
 * attribute {@code app:layoutManager}, made with its (Context, AttributeSet, int, int) constructor.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    public static final int SCROLL_STATE_IDLE = 0;

    public LayoutManager layoutManager;

    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                try {
                    // Only fully qualified names with the four-argument constructor work here;
                    // androidx also resolves names relative to the app package.
                    layoutManager = (LayoutManager) Class.forName(attrs.getAttributeValue(i))
                            .getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                            .newInstance(context, attrs, 0, 0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make layout manager " + attrs.getAttributeValue(i), e);
                }
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The view type is always 0 here; androidx passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** Only a size hint in the real library; here every change is laid out again anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** addOnScrollListener. */
    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** smoothScrollToPosition: the manager moves to the position, then the scroll reports idle. */
    public void m0(int position) {
        layoutManager.smoothScrollToPosition(this, position);
        // Idle is reported on the next main-loop turn without animating, unlike androidx.
        post(() -> {
            for (OnScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
            }
        });
    }

    /** The adapter position of a child view, or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutManager.onLayoutChildren(this);
    }

    /** Makes and fills the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    /** One item view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Places the children. */
    public abstract static class LayoutManager {
        /** Adapter position of the active item: the one last scrolled to. */
        public int position;

        public abstract void onLayoutChildren(RecyclerView parent);

        public void smoothScrollToPosition(RecyclerView parent, int position) {
            this.position = position;
            parent.requestLayout();
        }
    }

    /** Told when a scroll has settled. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
