/*
 * Supplies rows for a pinned-section list of questions. Question entries with type 0 become title
 * rows, other Questions become switch rows, and any other entry gets type 3, which is the type
 * reported as pinned. Flipping a switch updates that Question's checked flag and rewrites the
 * whole questionnaire's answers as a string set in a SharedPreferences file keyed by
 * questionnaireId. It then subscribes to or unsubscribes from the notification topic named by the
 * question's code.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class QuestionnaireAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
    public Context context;
    public ArrayList<ListEntry> items;
    public LayoutInflater inflater;
    public int questionnaireId;

    public QuestionnaireAdapter(Context context, ArrayList<ListEntry> questions, int questionnaireId) {
        this.context = context;
        this.items = questions;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.questionnaireId = questionnaireId;
    }

    public static class QuestionnaireHolder
    {
        public TextView subtitle;
        public TextView title;
        public Switch toggle;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A fresh holder is filled only when a row is inflated; a recycled row swaps in the holder
        // stored in its tag, so findViewById runs once per row view.
        QuestionnaireHolder holder = new QuestionnaireHolder();

        if (convertView == null) {
            switch (viewType) {
                case 1:
                    convertView = inflater.inflate(R.layout.questionario_cell1, parent, false);
                    holder.toggle = (Switch) convertView.findViewById(R.id.titleLabelQuestionario);
                    convertView.setTag(holder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.questionario_cell2, parent, false);
                    holder.subtitle = (TextView) convertView.findViewById(R.id.nomeQuestionario);
                    holder.title = (TextView) convertView.findViewById(R.id.titoloQuestionario);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (QuestionnaireHolder) convertView.getTag();
        }

        switch (viewType) {
            case 1:
                final Question question1 = ((Question)items.get(position));
                holder.toggle.setText(question1.title);
                // setChecked does not fire the click listener, so binding a row writes nothing to
                // preferences.
                holder.toggle.setChecked(question1.checked);
                // The listener is replaced on every bind, so a recycled switch acts on its current
                // position rather than the one it was first created for.
                holder.toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Switch s = (Switch) view;
                        boolean value = s.isChecked();

                        Question question = (Question)items.get(position);
                        question.checked = value;

                        SharedPreferences savedItems = context.getSharedPreferences(AppConfig.packageName + ".questionario" + questionnaireId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = savedItems.edit();
                        // The old answer set is removed and applied before the new set is put
                        // under the same key.
                        editor.remove("questionario" + questionnaireId);
                        editor.apply();

                        HashSet<String> savedEntries = new LinkedHashSet<>();
                        for (int i = 0; i < items.size(); i++) {
                            Question q = (Question)items.get(i);
                            // Each entry is the index, zero-padded below 10, plus S or N: index 3
                            // checked gives "03S", and index 12 unchecked gives "12N". The index
                            // keeps entries distinct; a set of bare flags would hold at most one
                            // "S" and one "N".
                            String key = (i < 10 ? "0" + i : i) + (q.checked ? "S" : "N");
                            savedEntries.add(key);
                        }
                        editor.putStringSet("questionario" + questionnaireId, savedEntries);
                        editor.apply();

                        // modifica sottoscrizione notifiche
                        Utility util = new Utility();
                        if (question.checked) {
                            util.subscribeTopic(question.code);
                        } else {
                            util.unsubscribeTopic(question.code);
                        }
                    }
                });
                break;
            case 2:
                Question question2 = ((Question)items.get(position));
                holder.subtitle.setText(question2.name);
                holder.title.setText(question2.title);
                break;
        }

        return convertView;
    }

    // Pinned Section
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == itemViewTypeHeader;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Question) {
            return ((Question) item).type == 0 ? 2 : 1;
        } else {
            return 3;
        }
    }

    private final int itemViewTypeHeader = 3;

    @Override
    public boolean isEnabled(int position) {
        // Only switch rows are clickable; title rows and pinned headers are not.
        int viewType = getItemViewType(position);
        return viewType == 1;
    }
    // ---

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }
}
