package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.main.AppConfig;
import app.main.ListEntry;
import app.main.Question;
import app.main.QuestionnaireAdapter;
import app.main.QuestionnaireResultAdapter;
import app.main.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows the questions of questionnaire "cod" with the answers saved last time. With "argomenti"
 * each answer subscribes its notification topic; otherwise the last row computes the result.
 */
public class QuestionarioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.altro_activity);

        // Without a "cod" extra this is 0, and only questionnaire 0's questions show.
        int cod = getIntent().getIntExtra("cod", 0);
        ArrayList<ListEntry> items = new ArrayList<>();
        for (Question question : AppConfig.appData.questionItems) {
            // The order in questionItems fixes the row indices that the saved entries refer to.
            if (question.questionnaireId == cod) {
                items.add(question);
            }
        }

        // The adapters save one "<index><S|N>" entry per row, e.g. "03S"; the set comes back
        // unordered, so each entry carries its row.
        for (String saved : getSharedPreferences(AppConfig.packageName + ".questionario" + cod, MODE_PRIVATE)
                .getStringSet("questionario" + cod, new HashSet<String>())) {
            // All but the last character is the index; a non-numeric prefix throws
            // NumberFormatException.
            int index = Integer.parseInt(saved.substring(0, saved.length() - 1));
            // Saved indices past the current question list are skipped.
            if (index < items.size()) {
                ((Question) items.get(index)).checked = saved.endsWith("S");
            }
        }

        PinnedSectionListView listView = findViewById(R.id.basic_list_view);
        listView.setDividerHeight(0);
        if (getIntent().getBooleanExtra("argomenti", false)) {
            listView.setAdapter(new QuestionnaireAdapter(this, items, cod));
        } else {
            listView.setAdapter(new QuestionnaireResultAdapter(this, items, cod));
        }
    }
}
