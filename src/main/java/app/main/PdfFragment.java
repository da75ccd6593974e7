/*
 * Shows a remote PDF. pdfUrl and browsable must be set before the view is created. onViewCreated
 * builds pdfViewPager for pdfUrl with this fragment as its a_3 callback, shows a loading toast,
 * and leaves the pager detached. Callback c installs a d_2 adapter for the received file name and
 * adds the pager and browse button to pdfRoot. Callback a reports a failure with an alert, and
 * callback b ignores its page counts. onDestroyView recycles the adapter's cached bitmaps and
 * closes its d field.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import e.a.a.a.f.d_2;
import e.a.a.a.f.g_2;
import e.a.a.a.g.a_2;

public class PdfFragment extends Fragment implements a_2.a_3 {

    public RelativeLayout pdfRoot;
    public e.a.a.a.e_2 pdfViewPager;
    public d_2 pdfAdapter;
    public ImageButton browsableButton;
    public String pdfUrl;
    /**
     * When true, a button opens pdfUrl in an external browser; it is checked both when the view is
     * created and again in c.
     */
    public boolean browsable;
    public Toast loadingToast;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_activity, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pdfRoot = (RelativeLayout) view.findViewById(R.id.remote_pdf_root);

        browsableButton = (ImageButton) view.findViewById(R.id.browsable_button);
        browsableButton.setVisibility((browsable)?View.VISIBLE:View.GONE);
        if (browsable) browsableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(pdfUrl);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });
        // Created here but only attached to pdfRoot in c, so nothing is shown until that callback
        // runs.
        pdfViewPager = new e.a.a.a.e_2(getContext(), pdfUrl, this);
        pdfViewPager.setId(R.id.pdfViewPager);
        // Kept in a field so c can cancel it as soon as the file is shown, instead of waiting out
        // its duration.
        loadingToast = Toast.makeText(getContext(), getString(R.string.Loading), Toast.LENGTH_SHORT);
        loadingToast.show();
    }

    /**
     * The stack trace is always printed; the alert needs the fragment attached, since getString
     * and getActivity depend on its host.
     */
    public void a(Exception e) {
        e.printStackTrace();
        // As when the app starts offline, the user is told that the file could not be fetched.
        if (isAdded()) Utility.showAlert(getActivity(), getString(R.string.NoInternetConnection), getString(R.string.TryToConnectYourPhoneToInternet), false);
    }

    public void b(int page, int maxPages) {
    }

    public void c(String name, String path) {
        // The download may end after the user has left the screen; then there is nothing to show.
        if (!isAdded()) return;
        if (loadingToast != null)
            loadingToast.cancel();
        // The PDF is ready; display it.
        pdfAdapter = new d_2(getContext(), name.substring(name.lastIndexOf('/') + 1));
        pdfViewPager.setAdapter(pdfAdapter);
        // pdfRoot is emptied and refilled in this order so that the pager comes first and the
        // button last, which draws the button over the pager.
        pdfRoot.removeAllViews();

        browsableButton.setVisibility((browsable) ? View.VISIBLE : View.GONE);
        browsableButton.setBackground(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.circle_browsable_button));
        browsableButton.setImageResource(R.drawable.browsable);
        browsableButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        browsableButton.setAdjustViewBounds(true);

        pdfViewPager.setVisibility(View.VISIBLE);
        pdfRoot.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pdfRoot.addView(browsableButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pdfAdapter != null) {
            // recycle the cached page bitmaps
            if (pdfAdapter.e_4 != null) {
                g_2 cache = pdfAdapter.e_4;
                // go through the array and recycle all the entries
                for (int i = 0; i < cache.b; i ++)
                    if (cache.a[i] != null) {
                        cache.a[i].recycle();
                        cache.a[i] = null;
                    }
            }
            // close the PdfRenderer to avoid leaking the file descriptor
            if (pdfAdapter.d != null) {
                pdfAdapter.d.close();
            }
        }
    }
}
