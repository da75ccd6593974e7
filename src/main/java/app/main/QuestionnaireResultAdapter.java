/*
 * Supplies rows for a questionnaire whose answers produce a result. Type 0 Questions become title
 * rows, type 999 becomes a result button, other Questions become switch rows, and any non-Question
 * entry gets type 4, the type reported as pinned. Switches only record checked flags and save the
 * answer set in SharedPreferences. The button tallies checked answers by code and assembles a
 * lesson text from the names of matching questions. It passes that text to Utility.showAlert
 * together with the last item's name.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class QuestionnaireResultAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
    public Context context;
    public ArrayList<ListEntry> items;
    public LayoutInflater inflater;
    public int questionnaireId;

    public QuestionnaireResultAdapter(Context context, ArrayList<ListEntry> questions, int questionnaireId) {
        this.context = context;
        this.items = questions;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.questionnaireId = questionnaireId;
    }

    public static class QuestionnaireHolderWithButton
    {
        public TextView subtitle;
        public TextView title;
        public Switch toggle;
        public Button resultButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        QuestionnaireHolderWithButton holder = new QuestionnaireHolderWithButton();

        if (convertView == null) {
            // Each row kind inflates its own layout once; recycled rows reuse the holder kept in
            // their tag.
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
                case 3:
                    convertView = inflater.inflate(R.layout.questionario_cell3, parent, false);
                    holder.resultButton = (Button) convertView.findViewById(R.id.esito_questionario);
                    // The button listener is attached once at inflation. It reads items at click
                    // time rather than a captured position, so a recycled button still works.
                    holder.resultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // per ogni risposta yes -> assegna una lezione
                            int lessonCount = 0;
                            int groupCount = 0;
                            int levelCount = 0;

                            // Index 0 and the last index are skipped, and the last item is read
                            // afterwards as the result entry. Code "4" counts toward both level
                            // and group, and any other code counts toward nothing.
                            for (int i = 0; i < items.size(); i++) {
                                if (i != 0 && i != items.size() - 1) {
                                    Question question = (Question) items.get(i);
                                    if (question.checked) {
                                        switch (question.code) {
                                            case "1": lessonCount++; break;
                                            case "2": levelCount++; break;
                                            case "3": groupCount++; break;
                                            case "4": levelCount++; groupCount++; break;
                                        }
                                    }
                                }
                            }

                            // estrai solo il titolo
                            String lesson = "";
                            // Each name lookup takes the first middle item with the given code,
                            // whether or not it was checked. Names are concatenated with no
                            // separator, in lesson, group, level order.
                            if (lessonCount > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (i != 0 && i != items.size() - 1) {
                                        Question question = (Question) items.get(i);
                                        if (question.code.equals("1")) {
                                            lesson += question.name;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (groupCount > 0) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (i != 0 && i != items.size() - 1) {
                                        Question question = (Question) items.get(i);
                                        if (question.code.equals("3")) {
                                            lesson += question.name;
                                            break;
                                        }
                                    }
                                }
                            }
                            // A level name is added only alongside a lesson or group name, so if
                            // only code "2" answers are checked, lesson stays empty. Example:
                            // checked codes "1" and "4" give lesson 1, level 1 and group 1, so the
                            // text is the first code "1" name, then the first code "3" name, then
                            // the first code "2" name.
                            if (levelCount > 0 && (lessonCount > 0 || groupCount > 0)) {
                                for (int i = 0; i < items.size(); i++) {
                                    if (i != 0 && i != items.size() - 1) {
                                        Question question = (Question) items.get(i);
                                        if (question.code.equals("2")) {
                                            lesson += question.name;
                                            break;
                                        }
                                    }
                                }
                            }

                            // visualizza risultato
                            Question result = (Question)items.get(items.size() - 1);
                            // When nothing usable is checked, the label falls back to the result
                            // item's title; the result item's name is passed as the first text
                            // argument.
                            String label = lesson.equals("") ? result.title : lesson;
                            Utility.showAlert(context, result.name, label, false);
                        }
                    });
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (QuestionnaireHolderWithButton) convertView.getTag();
        }

        switch (viewType) {
            case 1:
                final Question question1 = ((Question)items.get(position));
                holder.toggle.setText(question1.title);
                // setChecked does not fire the click listener, so binding writes nothing.
                holder.toggle.setChecked(question1.checked);
                // Rebound on every bind so a recycled switch updates the question at its current
                // position; no notification topic is touched here, only the saved answers.
                holder.toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Switch s = (Switch) view;
                        boolean value = s.isChecked();

                        Question question = (Question)items.get(position);
                        question.checked = value;

                        SharedPreferences savedItems = context.getSharedPreferences(AppConfig.packageName + ".questionario" + questionnaireId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = savedItems.edit();
                        // Removing and applying first ensures no old set is left under the key
                        // before the new one is put.
                        editor.remove("questionario" + questionnaireId);
                        editor.apply();

                        HashSet<String> savedEntries = new LinkedHashSet<>();
                        for (int i = 0; i < items.size(); i++) {
                            Question q = (Question)items.get(i);
                            // Entries are the zero-padded index plus S or N, for example "04S" or
                            // "11N"; the index keeps entries with the same state from collapsing
                            // into one in the set.
                            String key = (i < 10 ? "0" + i : i) + (q.checked ? "S" : "N");
                            savedEntries.add(key);
                        }
                        editor.putStringSet("questionario" + questionnaireId, savedEntries);
                        editor.apply();
                    }
                });
                break;
            case 2:
                Question question2 = ((Question)items.get(position));
                holder.subtitle.setText(question2.name);
                holder.title.setText(question2.title);
                break;
            case 3:
                Question question3 = ((Question)items.get(position));
                // The button text is the name of the type 999 Question at this position.
                holder.resultButton.setText(question3.name);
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
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Question) {
            int type = ((Question) item).type;
            // 999 marks the result row; every other non-zero type is an answerable switch.
            if (type == 0) {
                return 2;
            } else if (type == 999) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return 4;
        }
    }

    private final int itemViewTypeHeader = 4;

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Only switch rows are clickable as list items; the result button handles its own clicks.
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
        return position;
    }
}
