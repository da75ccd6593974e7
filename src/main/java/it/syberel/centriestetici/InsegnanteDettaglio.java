/*
 * Shows one Instructor passed under the "Insegnante" extra: a photo, or without one a colored
 * circle with initials, plus the upper-cased full name, the email, and a logo that opens the
 * teacher's room value as a Facebook link. Everything is built in onCreate. The only later work is
 * the logo click, which chooses between a link for the Facebook app and a plain web address.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.R;
import app.main.Instructor;
import app.main.Utility;

public class InsegnanteDettaglio extends AppCompatActivity {
    public Instructor teacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dettaglio_insegnante);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // teacher stays null when the intent carries no extras.
        if (getIntent().getExtras() != null)
            teacher = (Instructor) getIntent().getExtras().get("Insegnante");

        ImageView profileIV = (ImageView) findViewById(R.id.profileDI);
        RoundedLetterView letterInsegnanti = (RoundedLetterView) findViewById(R.id.letterInsegnanti);

        // A photo counts only when the trimmed URL is non-empty; a blank string such as "  " falls
        // to the initials branch.
        if (teacher != null && teacher.photoUrl != null && !teacher.photoUrl.trim().equals("")) {
            letterInsegnanti.setVisibility(View.GONE);
            Utility.loadHeaderImage(InsegnanteDettaglio.this, profileIV, teacher.photoUrl.trim());
        } else {
            profileIV.setVisibility(View.GONE);
            // Without a photo, show the teacher's initials
            String initials = teacher.firstName.length() > 0 ? String.valueOf(teacher.firstName.charAt(0)) : "";
            // Initials take the first character of each non-empty name. For example, first name
            // "Ab" and last name "Cd" give "AC", and an empty last name leaves just "A".
            initials = teacher.lastName.length() > 0 ? initials + String.valueOf(teacher.lastName.charAt(0)) : initials;
            letterInsegnanti.setTitleText(initials);
            // The background changes only for colorHex values beginning with "#"; any other value
            // keeps the view's default.
            if (teacher.colorHex.startsWith("#")) {
                letterInsegnanti.setBackgroundColor(Color.parseColor(teacher.colorHex));
            }
            letterInsegnanti.setVisibility(View.VISIBLE);
        }

        ImageView fbLogo = (ImageView) findViewById(R.id.fbLogoDI);

        // The logo appears, and the name bar takes the Facebook color, only when room holds
        // non-blank text.
        if (teacher.room != null && !teacher.room.trim().equals("")) {
            fbLogo.setVisibility(View.VISIBLE);
            TextView trainerLabel = (TextView) findViewById(R.id.trainerLabelDI);
            trainerLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.coloreFacebookLogo));
        } else {
            fbLogo.setVisibility(View.GONE);
        }
        InsegnanteDettaglio activity = this;
        fbLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                String fbLink = teacher.room;
                // A value not starting with "www" or "http" is treated as a page name and prefixed
                // with the Facebook base address, so "studio" becomes a full facebook.com link.
                if (fbLink == null || !fbLink.startsWith("www") && !fbLink.startsWith("http")) {
                    fbLink = "https://facebook.com/" + fbLink;
                }
                String facebookUrl = Utility.getFacebookAppStatus(activity) == 1 ? "fb://facewebmodal/f?href=" + fbLink : fbLink;
                browserIntent.setData(Uri.parse(facebookUrl));
                startActivity(browserIntent);
            }
        });

        TextView trainerLabel = (TextView) findViewById(R.id.trainerLabelDI);
        String name = teacher.fullName().toUpperCase();
        trainerLabel.setText(name);

        TextView detailLabel = (TextView) findViewById(R.id.detailLabelDI);
        detailLabel.setText(teacher.email);
    }
}
