/*
 * Shows one Lesson passed under the "Lezione" extra: time, weekday, duration, room, status, title,
 * text and the lesson's trainers. With several trainers, onCreate posts a Runnable on the handler
 * field that shows each one in turn through showTrainer. With one trainer, showTrainer runs once;
 * with none, the lesson image or a "profile" drawable fills the picture slot. showTrainer switches
 * between the photo view and the initials view and points their clicks at InsegnanteDettaglio, and
 * onDestroy clears the handler.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.Lesson;
import app.main.R;
import app.main.StringResources;
import app.main.Instructor;
import app.main.Utility;
import app.main.Weekday;

public class LezioneDettaglio extends AppCompatActivity {
    /**
     * Null when the intent has no extras; every label below except the time label checks for that
     * and shows empty text.
     */
    public Lesson lesson;
    /** Runs the turns of the lesson's trainers. */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_lezione);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent().getExtras() != null)
            lesson = (Lesson) getIntent().getExtras().get("Lezione");

        ImageView profileIV = (ImageView) findViewById(R.id.profileDL);
        RoundedLetterView letterInsegnanti = (RoundedLetterView) findViewById(R.id.letterInsegnanti);
        // Trainers fill the picture slot when the lesson has at least one; otherwise the lesson's
        // own image is used.
        if (lesson != null && lesson.instructors != null && lesson.instructors.size() > 0) {
            if (lesson.instructors.size() > 1) {
                // Cycle through the lesson's trainers every 2.5 seconds
                // The first run is immediate, and each run reposts itself until onDestroy removes
                // it.
                handler.postDelayed(new Runnable() {
                    // Index of the next trainer to show, kept inside the Runnable so it carries
                    // over between posts.
                    public int index = 0;
                    @Override
                    public void run() {
                        Instructor teacher = lesson.instructors.get(index);
                        showTrainer(teacher);
                        index++;
                        // Wraps to 0 after the last trainer, so with three trainers the order runs
                        // 0, 1, 2, 0 and so on.
                        if (index > lesson.instructors.size() - 1) {
                            index = 0;
                        }
                        handler.postDelayed(this, 2500);
                    }
                }, 0);
            } else {
                // A single trainer is shown once, with no rotation.
                showTrainer(lesson.instructors.get(0));
            }
        } else {
            // With no trainers the initials view is not used.
            letterInsegnanti.setVisibility(View.GONE);
            if (lesson != null && lesson.imageUrl != null && !lesson.imageUrl.trim().equals("")) {
                Utility.loadImageSized(this, profileIV, lesson.imageUrl.trim(), 0,0);
                profileIV.setVisibility(View.VISIBLE);
            } else {
                Resources resources = getResources();
                // getIdentifier looks up a drawable named "profile" at runtime and returns 0 when
                // none exists, in which case the image is hidden.
                int id = resources.getIdentifier("profile", "drawable", getPackageName());
                if (id == 0) {
                    profileIV.setVisibility(View.GONE);
                } else {
                    profileIV.setImageResource(id);
                    profileIV.setVisibility(View.VISIBLE);
                }
            }
        }
        TextView timeLabel = (TextView) findViewById(R.id.timeLabelDL);
        String courseTime = Lesson.formatTime(lesson);
        timeLabel.setText(courseTime);

        TextView dayLabel = (TextView) findViewById(R.id.dayLabelDL);
        if (lesson == null) {
            dayLabel.setText("");
        } else {
            dayLabel.setText(Weekday.getDayName(lesson.dayValue));
        }

        TextView durationLabel = (TextView) findViewById(R.id.durataLabelDL);
        // A zero or negative duration leaves the label empty; a duration of 45 shows "45" followed
        // by the Minuti string.
        if (lesson == null || lesson.duration <= 0) {
            durationLabel.setText("");
        } else {
            String durata = lesson.duration + " " + getString(StringResources.Minuti);
            durationLabel.setText(durata);
        }

        TextView roomLabel = (TextView) findViewById(R.id.roomLabelDL);
        if (lesson == null) {
            roomLabel.setText("");
        } else if (lesson.room == null || lesson.room.trim().equals("")) {
            roomLabel.setText(lesson.building != null ? lesson.building.trim() : "");
        } else {
            String location = lesson.room.trim();
            if (lesson.building != null) {
                location = location + " - " + lesson.building.trim();
            }
            roomLabel.setText(location);
        }

        TextView detailLabel = (TextView) findViewById(R.id.detailLabelDL);
        // The status is hidden for cancelled lessons and for a status equal to "new" in any letter
        // case.
        if (lesson == null || lesson.cancelled || lesson.status.toLowerCase().equals("new")) {
            detailLabel.setText("");
        } else {
            detailLabel.setText(lesson.status);
        }

        TextView titleLabel = (TextView) findViewById(R.id.titleLabelDL);
        if (lesson == null) {
            titleLabel.setText("");
        } else {
            titleLabel.setText(lesson.lessonName.toUpperCase());
        }

        TextView lessonTextLabel = (TextView) findViewById(R.id.lessonTextDL);
        if (lesson == null){
            lessonTextLabel.setText("");
        } else {
            lessonTextLabel.setText(lesson.text);
        }
    }

    /**
     * Fills the shared picture slot for one trainer: the photo when photoUrl is non-blank,
     * otherwise initials on a colored circle, otherwise the "profile" drawable. The trainer's name
     * goes to the label in every case. The rotation calls it repeatedly, so each branch resets the
     * visibility and listeners that the previous trainer's call may have set.
     */
    public final void showTrainer(Instructor teacher) {
        if (teacher != null) {
            ImageView profileIV = (ImageView) findViewById(R.id.profileDL);
            RoundedLetterView letterInsegnanti = (RoundedLetterView) findViewById(R.id.letterInsegnanti);

            if (teacher.photoUrl != null && !teacher.photoUrl.trim().equals("")) {
                // Only trainers with a positive key open InsegnanteDettaglio when tapped.
                if (teacher.key > 0) {
                    LezioneDettaglio activity = this;
                    profileIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                            intent.putExtra("Insegnante", teacher);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The turn of a trainer without a key drops the previous trainer's listener.
                    profileIV.setOnClickListener(null);
                }
                Utility.loadHeaderImage(this, profileIV, teacher.photoUrl.trim());
                letterInsegnanti.setVisibility(View.GONE);
                profileIV.setVisibility(View.VISIBLE);
            } else {
                // Only colorHex values starting with "#" recolor the circle. Otherwise it keeps
                // whatever color the previous trainer or the layout left.
                if (teacher.colorHex.startsWith("#")) {
                    letterInsegnanti.setBackgroundColor(Color.parseColor(teacher.colorHex));
                }
                if (teacher.key > 0) {
                    LezioneDettaglio activity = this;
                    letterInsegnanti.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                            intent.putExtra("Insegnante", teacher);
                            startActivity(intent);
                        }
                    });
                } else {
                    letterInsegnanti.setOnClickListener(null);
                }
                // Initials come from the first letters of the non-empty names. When both names are
                // empty the result is "", and the code falls through to the drawable.
                String initials = teacher.firstName.length() > 0 ? String.valueOf(teacher.firstName.charAt(0)) : "";
                initials = teacher.lastName.length() > 0 ? initials + String.valueOf(teacher.lastName.charAt(0)) : initials;
                if (initials.length() > 0) {
                    letterInsegnanti.setTitleText(initials);
                    profileIV.setVisibility(View.GONE);
                    letterInsegnanti.setVisibility(View.VISIBLE);
                } else {
                    Resources resources = getResources();
                    int id = resources.getIdentifier("profile", "drawable", getPackageName());
                    if (id == 0) {
                        profileIV.setVisibility(View.GONE);
                    } else {
                        profileIV.setImageResource(id);
                        profileIV.setVisibility(View.VISIBLE);
                    }
                    letterInsegnanti.setVisibility(View.GONE);
                }
            }
        }
        TextView trainerLabel = (TextView) findViewById(R.id.trainerLabelDL);
        // A null trainer skips every picture update above and only clears this label.
        if (lesson == null || teacher == null) {
            trainerLabel.setText("");
        } else {
            final String name = teacher.fullName();
            trainerLabel.setText(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The trainers' turns end with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
