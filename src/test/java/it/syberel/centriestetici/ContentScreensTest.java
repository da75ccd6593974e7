/*
 * Drives the app's content screens under Robolectric and checks what each screen shows and which
 * intent it starts next. Many tests reach a screen through the sample data's menu, and the rest
 * open it with an intent built around a parsed item. The static helpers work on the shared
 * AppConfig.appData: sections and item append parsed sections of menu code 99 so a test can add
 * content the sample data lacks; list and cards read a page's list view and its card titles;
 * detail opens a SectionItemDettaglio and waits for its image. A test usually walks one path of
 * screens, opening each next screen from the intent the last one started.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.main.AppConfig;
import app.main.CardItem;
import app.main.CardListFragment;
import app.main.FoldingScheduleFragment;
import app.main.MapFragment;
import app.main.MenuFragment;
import app.main.PdfFragment;
import app.main.ProductDetailFragment;
import app.main.R;
import app.main.SectionItem;
import app.main.SectionListFragment;
import app.main.ServiceItem;
import app.main.Slot;
import app.main.Utility;
import app.main.VideoListFragment;
import app.main.WebViewFragment;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;

import it.syberel.centriestetici.cardslider.CardSliderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The content screens, each reached from the sample data's menu as a user would. */
public class ContentScreensTest extends AppTest {

    /** Sections of menu code 99, one per JSON item list. */
    static void sections(String... items) throws Exception {
        // Builds a JSON array with one section per argument, wrapping the argument as that
        // section's subItems. The first append opens with "[" and later ones add ",". For example,
        // sections("{A}", "{B}") gives [{...subItems:[{A}]},{...subItems:[{B}]}]. With no
        // arguments, only "]" reaches the parser.
        StringBuilder json = new StringBuilder();
        for (String item : items) json.append(json.length() == 0 ? "[" : ",").append("{\"iconRes\": 99, \"visible\": true, \"title\": \"S\", \"subItems\": [").append(item).append("]}");
        // The tests rely on new sections landing after the ones already in the shared list. item
        // reads the last one, and the services test clicks list positions in the order of its
        // sections calls.
        Utility.parseSections(json + "]", AppConfig.appData.sections);
    }

    /**
     * Wraps json as the only sub-item of a new section and returns that sub-item, taken from the
     * last section in the shared list.
     */
    static SectionItem item(String json) throws Exception {
        sections(json);
        return AppConfig.appData.sections.get(AppConfig.appData.sections.size() - 1).subItems.get(0);
    }

    @Test
    public void servicesShowTheSectionsAndOpenTheOneItemOfEach() {
        // The first row of the treatments list is a section with one item, so clicking it opens
        // that item's detail directly. The detail's booking button then passes its address to the
        // next screen as the newUrl extra.
        ServiziActivity services = open(go("Servizi", "Trattamenti"), ServiziActivity.class);
        AbsListView list = services.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "VISO"));
        assertNotNull(find(list, "CORPO"));
        click(list, 0);
        SectionItemDettaglio detail = open(started(), SectionItemDettaglio.class);
        assertNotNull(find(detail, "Pulizia del viso"));
        tap(detail, "Prenota");
        assertEquals("https://www.example.com/prenota", started().getStringExtra("newUrl"));
    }

    @Test
    public void detailShowsTheOnlyItemInItsColoursAndOpensItsImage() {
        SectionItemDettaglio detail = open(go("Servizi", "Chi siamo"), SectionItemDettaglio.class);
        // The item's own colours apply here: the title is white and centred, the description and
        // scroll background use the item's colours, and the bottom action button is gone.
        assertEquals(Color.WHITE, find(detail, "Chi siamo").getCurrentTextColor());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, find(detail, "Chi siamo").getTextAlignment());
        TextView description = find(detail, "Dal 2010 ci prendiamo cura della vostra bellezza.");
        assertEquals(Color.parseColor("#E8EAF6"), description.getCurrentTextColor());
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) detail.findViewById(R.id.srollViewID).getBackground()).getColor());
        assertEquals(View.GONE, detail.findViewById(R.id.actiombtn).getVisibility());
        // The image loads asynchronously, so the test waits for a drawable before anything clicks
        // it.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imageDett)).getDrawable() != null);
        // A detail opened over this one lets go of the gallery when it closes, and this one's
        // image still opens.
        ActivityController<SectionItemDettaglio> over = Robolectric.buildActivity(SectionItemDettaglio.class, detail.getIntent()).setup();
        over.get().findViewById(R.id.imageDett).performClick();
        assertNotNull(started());
        over.pause().stop().destroy();
        assertNotSame(over.get(), FullScreenImageGalleryActivity.A);
        // The detail underneath still opens the gallery, and the gallery intent carries the one
        // image name in KEY_IMAGES.
        detail.findViewById(R.id.imageDett).performClick();
        Intent gallery = started();
        assertEquals(List.of("centro.png"), gallery.getStringArrayListExtra("KEY_IMAGES"));
        open(gallery, FullScreenImageGalleryActivity.class);
    }

    @Test
    public void cardSliderSwitchesTitleAndOpensTheActiveCard() {
        // The slider shows the entry's title as its heading, and the text switcher starts on the
        // first card's title.
        CardSliderActivity slider = open(go("Servizi", "Novita"), CardSliderActivity.class);
        assertNotNull(find(slider, "Novita"));
        assertEquals("Nuova linea viso", ((TextView) slider.textSwitcher.getCurrentView()).getText().toString());
        // Clicking the second card, which is not the active one, only moves the slider and
        // switches the title. The title is read after idle so the switch has finished.
        slider.recyclerView.getChildAt(1).performClick();
        idle();
        assertEquals("Solari", ((TextView) slider.textSwitcher.getCurrentView()).getText().toString());
        // A second click on the same card, now the active one, opens its detail instead of moving
        // the slider.
        slider.recyclerView.getChildAt(1).performClick();
        idle();
        SectionItemDettaglio detail = open(started(), SectionItemDettaglio.class);
        assertNotNull(find(detail, "Protezione e abbronzatura per l'estate."));
    }

    @Test
    public void pagerHasOneTabPerPageShowingTheFragmentOfItsType() {
        PagerTabActivity pager = open(go("Servizi", "Listino"), PagerTabActivity.class);
        TabLayout tabs = pager.findViewById(R.id.sliding_tabs);
        ViewPager pages = pager.findViewById(R.id.viewpager);
        // These three arrays are parallel by tab index. They hold the tab title, the fragment
        // class expected for that page, and a text the page must show. The text is null for the
        // web, map and PDF pages, which have no text to look for.
        String[] titles = {"Next events", "Past events", "Listino", "Dove siamo", "Trattamenti", "Chi siamo", "Foto", "Video", "Prezzi", "Negozi"};
        Class<?>[] types = {FoldingScheduleFragment.class, FoldingScheduleFragment.class, WebViewFragment.class, MapFragment.class,
                SectionListFragment.class, ProductDetailFragment.class, CardListFragment.class, VideoListFragment.class, PdfFragment.class, MenuFragment.class};
        String[] shows = {"20:00", "18:30", null, null, "CORPO", "Dal 2010 ci prendiamo cura della vostra bellezza.", "EVENTI", "TUTORIAL", null, "PROFUMERIA DEMO"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // Selecting each tab in turn makes its page before the page is read back by index and
            // its class compared.
            tabs.getChildAt(i).performClick();
            idle();
            Object page = pages.pages.get(i);
            assertEquals(types[i], page.getClass());
            if (shows[i] != null) assertNotNull(shows[i], find(((androidx.fragment.app.Fragment) page).getView(), shows[i]));
        }
        // A folding page's event unfolds on tap, and its detail button opens the event.
        AbsListView events = ((androidx.fragment.app.Fragment) pages.pages.get(0)).getView().findViewById(R.id.foldingListView);
        // Going back to the first tab makes its event list current again before its second row is
        // tapped.
        tabs.getChildAt(0).performClick();
        idle();
        // Row 1 is held before the click so the same cell can be checked afterwards, together with
        // the adapter's expandedPositions containing 1.
        com.ramotion.foldingcell.FoldingCell cell = (com.ramotion.foldingcell.FoldingCell) events.getChildAt(1);
        click(events, 1);
        assertTrue(cell.b && ((app.main.FoldingCellAdapter) events.getAdapter()).expandedPositions.contains(1));
        find(cell, "Details").performClick();
        assertNotNull(find(open(started(), SectionItemDettaglio.class), "Aperitivo in giardino con musica."));
        // The web page has loaded the listino address, and the map page puts the centre's name on
        // its first marker.
        assertEquals("https://www.example.com/listino", shadowOf(((WebViewFragment) pages.pages.get(2)).webView).getLastLoadedUrl());
        assertEquals("Centro Demo", ((MapFragment) pages.pages.get(3)).mapFragment.map.markers.get(0).options.title);
    }

    /** The list of page, a fragment showing cards or mini apps. */
    static AbsListView list(Object page) {
        // Reads the list from the page's root view, so the page must already have made its view.
        return ((androidx.fragment.app.Fragment) page).getView().findViewById(R.id.basic_list_view);
    }

    @Test
    public void pagesShowTheirRowsOnceWhenMadeAgainAndLetGoWhenThePagerCloses() {
        // Built with a controller instead of open so the test can pause, stop and destroy the
        // pager itself at the end.
        ActivityController<PagerTabActivity> controller = Robolectric.buildActivity(PagerTabActivity.class, go("Servizi", "Listino")).setup();
        PagerTabActivity pager = controller.get();
        TabLayout tabs = pager.findViewById(R.id.sliding_tabs);
        ViewPager pages = pager.findViewById(R.id.viewpager);
        // Tabs 4, 6, 7 and 8 are selected so those pages exist before their views are torn down.
        for (int i : new int[] {4, 6, 7, 8}) {
            tabs.getChildAt(i).performClick();
            idle();
        }
        // A pager drops the view of a page far from the one shown and makes it again later.
        for (int i : new int[] {4, 6, 7}) {
            android.app.Fragment page = (android.app.Fragment) pages.pages.get(i);
            // The row count taken before detaching is the baseline. After detach and attach make
            // the view again, an equal count shows the rows were not added a second time.
            int rows = list(page).getAdapter().getCount();
            pager.getFragmentManager().beginTransaction().detach(page).commitNow();
            pager.getFragmentManager().beginTransaction().attach(page).commitNow();
            assertEquals(rows, list(page).getAdapter().getCount());
        }
        // The pages that opened a gallery, the detail last, hold it until the pager closes.
        click(list(pages.pages.get(6)), 0);
        tabs.getChildAt(5).performClick();
        idle();
        ((androidx.fragment.app.Fragment) pages.pages.get(5)).getView().findViewById(R.id.imageDett).performClick();
        assertEquals(pages.pages.get(5), FullScreenImageGalleryActivity.A);
        // The PDF pager reports a failed download while shown, and its end after the pager closed.
        PdfFragment pdf = (PdfFragment) pages.pages.get(8);
        // Passing an IOException to a while the pager is still open raises the No Internet
        // connection alert.
        pdf.a(new java.io.IOException("offline"));
        assertEquals("No Internet connection", dialogTitle());
        // Destroying the pager leaves both gallery statics, A and z, null. The later call to c on
        // the PDF page must complete without throwing even though its screen is gone.
        controller.pause().stop().destroy();
        assertNull(FullScreenImageGalleryActivity.A);
        assertNull(ImageGalleryActivity.z);
        pdf.c("https://www.example.com/prezzi.pdf", "prezzi.pdf");
    }

    @Test
    public void imagesShowTheAlbumsAndOpenGridThenPicture() {
        ImmaginiActivity images = open(go("Agenda", "Foto"), ImmaginiActivity.class);
        AbsListView list = images.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "EVENTI"));
        assertNotNull(find(list, "IL CENTRO"));
        // The first album row starts the grid with its two image names in order.
        click(list, 0);
        Intent grid = started();
        assertEquals(List.of("foto1.png", "foto2.png"), grid.getStringArrayListExtra("KEY_IMAGES"));
        ImageGalleryActivity gallery = open(grid, ImageGalleryActivity.class);
        assertEquals("Il centro", gallery.getTitle().toString());
        // The gallery's thumbnail list is the first child of the content view.
        AbsListView thumbnails = (AbsListView) ((android.view.ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(find(thumbnails, "Sala relax"));
        // The second thumbnail opens full screen at position 1. The default of 0 passed to
        // getIntExtra keeps a missing extra from looking correct.
        click(thumbnails, 1);
        Intent full = started();
        assertEquals(1, full.getIntExtra("KEY_POSITION", 0));
        open(full, FullScreenImageGalleryActivity.class);
    }

    @Test
    public void videosShowTheGalleriesThenTheVideosThenPlayOne() {
        VideoActivity galleries = open(go("Agenda", "Video"), VideoActivity.class);
        AbsListView list = galleries.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "TUTORIAL"));
        assertNotNull(find(list, "PRESENTAZIONE"));
        // The same VideoActivity shows galleries first and, when opened from a gallery row, that
        // gallery's videos.
        click(list, 0);
        VideoActivity videos = open(started(), VideoActivity.class);
        list = videos.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "TRUCCO OCCHI"));
        assertNotNull(find(list, "TRUCCO LABBRA"));
        click(list, 1);
        YoutubeActivity player = open(started(), YoutubeActivity.class);
        // The second video row opens the player, and the test checks that the player holds the
        // second video's id.
        assertEquals("bbbbbbbbbbb", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).player.b.videoId);
    }

    /** The titles of the cards list shows. */
    static List<String> cards(AbsListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(((CardItem) list.getItemAtPosition(i)).title);
        return titles;
    }

    @Test
    public void videosOfOneGalleryShowOneCardEach() throws Exception {
        // Two videos of menu 98 and gallery 1. The expected list puts Secondo (sortOrder 2) before
        // Primo (sortOrder 1), one card per video. The JSON uses unquoted keys and single quotes.
        Utility.parseMediaItems("[{kind: 'V', title: 'video1.png', singleSubtitle: 'Secondo', videoUrl: 'https://youtu.be/ddddddddddd', menuCode: 98, galleryCode: 1, sortOrder: 2},"
                + "{kind: 'V', title: 'video2.png', singleSubtitle: 'Primo', videoUrl: 'https://youtu.be/eeeeeeeeeee', menuCode: 98, galleryCode: 1, sortOrder: 1}]", AppConfig.appData.galleryItems);
        VideoActivity videos = open(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("codMen", 98), VideoActivity.class);
        assertEquals(List.of("Secondo", "Primo"), cards(videos.findViewById(R.id.basic_list_view)));
        // A pager slot titled video with position 98 makes a video page for the same menu code.
        // That page must list the same cards in the same order as the standalone screen.
        Slot page = new Slot();
        page.title = "video";
        page.position = 98;
        page.note = "";
        ArrayList<Slot> pages = new ArrayList<>(List.of(page));
        PagerTabActivity pager = open(new Intent(RuntimeEnvironment.getApplication(), PagerTabActivity.class).putExtra("PagerItems", pages), PagerTabActivity.class);
        assertEquals(List.of("Secondo", "Primo"), cards(list(((ViewPager) pager.findViewById(R.id.viewpager)).pages.get(0))));
    }

    @Test
    public void webPagesShowLoadingAndOfferTheBrowserOnlyWhenBrowsable() {
        MainActivity main = launch();
        tap(main, "Contatti");
        tap(main, "Catalogo");
        WebActivity web = open(started(), WebActivity.class);
        // A toast reports loading as the page starts.
        assertEquals("Loading…", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.example.com/catalogo", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The browser button sends the page's address as the started intent's data.
        web.findViewById(R.id.browsable_button).performClick();
        assertEquals(Uri.parse("https://www.example.com/catalogo"), started().getData());
        // The Sito entry, reached from the same menu, loads its page with the browser button gone.
        web = open(again(main, "Sito"), WebActivity.class);
        assertEquals(View.GONE, web.findViewById(R.id.browsable_button).getVisibility());
        assertEquals("https://www.example.com/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void pdfPagesGoToTheViewerWithTheirWholeAddressAndTheBrowserToThePage() {
        String pdf = "https://www.example.com/doc.pdf?a=1&b=2";
        // The viewer address embeds the whole PDF address through Uri.encode. Because the query's
        // & and = are encoded, they stay inside the url parameter instead of splitting into
        // parameters of the viewer address.
        String viewer = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf);
        WebActivity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("newUrl", pdf), WebActivity.class);
        assertEquals(viewer, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // A slot titled browsable with the PDF as its note makes a web page in the pager. That
        // page loads the same viewer address, while its browser button opens the PDF itself.
        Slot page = new Slot();
        page.title = "browsable";
        page.note = pdf;
        PagerTabActivity pager = open(new Intent(RuntimeEnvironment.getApplication(), PagerTabActivity.class).putExtra("PagerItems", new ArrayList<>(List.of(page))), PagerTabActivity.class);
        WebViewFragment fragment = (WebViewFragment) ((ViewPager) pager.findViewById(R.id.viewpager)).pages.get(0);
        assertEquals(viewer, shadowOf(fragment.webView).getLastLoadedUrl());
        fragment.getView().findViewById(R.id.browsable_button).performClick();
        assertEquals(Uri.parse(pdf), started().getData());

        // A helper script that cannot be fetched is not kept, so the next page tries again.
        String gazette = "https://www.gazzettaufficiale.example/";
        web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("newUrl", gazette), WebActivity.class);
        WebView view = web.findViewById(R.id.webview);
        // Robolectric's WebView runs no pages, so onPageFinished is called directly. Afterwards
        // the test checks that jsBuffer is null.
        shadowOf(view).getWebViewClient().onPageFinished(view, gazette);
        assertNull(web.jsBuffer);
    }

    @Test
    public void infoShowsTheContactNamedAndMapCentresOnIt() {
        MainActivity main = launch();
        tap(main, "Contatti");
        tap(main, "Dove siamo");
        InfoActivity info = open(started(), InfoActivity.class);
        assertNotNull(find(info, "Centro Demo"));
        TextView description = find(info, "Via Roma 1, Milano");
        assertEquals(Color.parseColor("#212121"), description.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) info.findViewById(R.id.scrollView).getBackground()).getColor());
        // The contact image loads asynchronously, so the test waits for it before reading the map.
        waitFor(() -> ((ImageView) info.findViewById(R.id.centerInfo)).getDrawable() != null);
        // The info screen's map fragment carries one marker at the contact's latitude, with the
        // opening hours as its snippet. The delta of 0 asks for an exact match.
        GoogleMap map = ((SupportMapFragment) info.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        Marker marker = map.markers.get(0);
        assertEquals(45.4642, marker.options.position.latitude, 0);
        assertEquals("Aperto dal lunedi al sabato", marker.options.snippet);
        tap(info, "Privacy policy");
        assertEquals("https://www.example.com/privacy", started().getStringExtra("newUrl"));

        // The Mappa entry opens a map centred on the contact at zoom 15, with the name and address
        // on its marker.
        MappaActivity mappa = open(again(main, "Mappa"), MappaActivity.class);
        map = ((SupportMapFragment) mappa.getSupportFragmentManager().findFragmentById(R.id.map)).map;
        marker = map.markers.get(0);
        assertEquals("Centro Demo", marker.options.title);
        assertEquals("Via Roma 1, Milano", marker.options.snippet);
        assertEquals(9.19, map.camera.target.longitude, 0);
        assertEquals(15, map.camera.zoom, 0);
    }

    @Test
    public void miniAppListOpensOneWithItsOwnButtons() {
        MiniappListActivity list = open(go("Servizi", "Negozi"), MiniappListActivity.class);
        AbsListView rows = list.findViewById(R.id.basic_list_view);
        assertNotNull(find(rows, "PROFUMERIA DEMO"));
        click(rows, 0);
        MiniappActivity shop = open(started(), MiniappActivity.class);
        // The shop's name is drawn in the shop's own text colour.
        assertEquals(Color.parseColor("#5D4037"), find(shop, "Profumeria Demo").getCurrentTextColor());

        // The shop's buttons each start their own intent. The social button opens its page as
        // data, and the website button passes newUrl. The info and map buttons open screens in the
        // shop's colours and at the shop's place.
        tap(shop, "FACEBOOK");
        assertEquals(Uri.parse("https://facebook.com/profumeriademo"), started().getData());
        assertEquals("https://www.example.com/shop", again(shop, "WEBSITE").getStringExtra("newUrl"));
        SectionItemDettaglio detail = open(again(shop, "INFO"), SectionItemDettaglio.class);
        assertEquals(Color.parseColor("#5D4037"), find(detail, "Profumeria Demo").getCurrentTextColor());
        assertEquals(Color.parseColor("#FFF8E1"), ((ColorDrawable) detail.findViewById(R.id.srollViewID).getBackground()).getColor());
        MappaActivity mappa = open(again(shop, "MAPPA"), MappaActivity.class);
        Marker marker = ((SupportMapFragment) mappa.getSupportFragmentManager().findFragmentById(R.id.map)).map.markers.get(0);
        assertEquals(45.4650, marker.options.position.latitude, 0);
        assertEquals("Via Dante 5, Milano", marker.options.snippet);
        // Phone dials by tel URI, and the next button targets an app package. Email finds no
        // client, so it starts nothing and raises an alert instead.
        assertEquals(Uri.parse("tel:+390287654321"), again(shop, "PHONE").getData());
        assertEquals("com.instagram.android", again(shop, "INSTAGRAM").getPackage());
        assertEquals(null, again(shop, "EMAIL"));
        assertEquals("No email client", dialogTitle());
    }

    @Test
    public void socialEntriesOpenTheirAppElseTheWebPage() {
        MainActivity main = launch();
        tap(main, "Social");
        // Installing a package under that name in the shadow package manager makes the first
        // social entry open the app's own URI with the web page inside.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://facebook.com/centrodemo", again(main, "Facebook").getDataString());
        // checkActivities(true) makes Robolectric refuse intents no activity handles, so the
        // remaining entries fall back to opening their web page through newUrl.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[][] pages = {{"Instagram", "http://instagram.com/centrodemo"}, {"Pinterest", "http://pinterest.com/centrodemo"},
                {"Twitter", "http://twitter.com/centrodemo"}, {"YouTube", "https://www.youtube.com/centrodemo"}};
        for (String[] page : pages) assertEquals(page[1], again(main, page[0]).getStringExtra("newUrl"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onTabletsANumberShowsInAnAlertInsteadOfTheDialer() throws Exception {
        // The sw600dp qualifier runs the test as a tablet. There the phone entry starts no dialer
        // and shows the number in an alert.
        MainActivity main = launch();
        tap(main, "Contatti");
        tap(main, "Telefono");
        assertEquals(null, started());
        assertEquals("+390212345678", dialogMessage());
        sections("{\"title\": \"T\", \"description\": \"tel://0212345\"}");
        ServiziActivity services = open(new Intent(main, ServiziActivity.class).putExtra("codMen", 99), ServiziActivity.class);
        click(services.findViewById(R.id.basic_list_view), 0);
        assertEquals(null, started());
        assertEquals("0212345", dialogMessage());
    }

    @Test
    public void infoShowsCreditsOnlyOnPlanOneAndTheMapOnlyForAPlacedContact() {
        // launch loads the sample data first. planType is then set to 0, so credits, privacy
        // policy and logo are all hidden. The second contact opens with its map view gone and no
        // marker.
        launch();
        AppConfig.appData.planType = 0;
        InfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("InfoItem", AppConfig.appData.contactItems.get(1)), InfoActivity.class);
        for (int id : new int[] {R.id.credits, R.id.privacypolicy, R.id.logoSybeRel}) assertEquals(View.GONE, info.findViewById(id).getVisibility());
        SupportMapFragment map = (SupportMapFragment) info.getSupportFragmentManager().findFragmentById(R.id.map);
        assertEquals(View.GONE, map.getView().getVisibility());
        assertEquals(0, map.map.markers.size());
    }

    @Test
    public void miniAppWithABookingLinkShowsItFullSizeAndBooksThere() throws Exception {
        ArrayList<ServiceItem> shops = new ArrayList<>();
        // The address goes in the pinterest field. The screen shows a PRENOTAZIONI button that
        // opens it through newUrl, and the highlighted item hides its title label and shows the
        // full-size image.
        String booking = base + "apps/demo/altro/negozio1.png";
        Utility.parseMiniApps("[{\"title\": \"Spa\", \"highlighted\": true, \"pinterest\": \"" + booking + "\"}]", shops);
        MiniappActivity shop = open(new Intent(RuntimeEnvironment.getApplication(), MiniappActivity.class).putExtra("MiniappItem", shops.get(0)), MiniappActivity.class);
        assertEquals(View.GONE, shop.findViewById(R.id.labelTitle).getVisibility());
        ImageView image = shop.findViewById(R.id.myFullImage);
        waitFor(() -> image.getDrawable() != null);
        tap(shop, "PRENOTAZIONI");
        assertEquals(booking, started().getStringExtra("newUrl"));
    }

    @Test
    public void serviceWithOneItemOpensByItsContentAndWithSeveralOpensNothing() throws Exception {
        // Five one-item sections, one for each content form, are added, then a sixth with two
        // items. List positions 0 to 5 follow the order of the sections calls.
        String[] contents = {"https://www.example.com/a", "tel://0212345", "openinstore:com.example.app", "openinbrowser:https://www.example.com/b", "app:sub"};
        for (String content : contents) sections("{\"title\": \"T\", \"description\": \"" + content + "\"}");
        sections("{\"title\": \"A\"}, {\"title\": \"B\"}");
        ServiziActivity services = open(new Intent(RuntimeEnvironment.getApplication(), ServiziActivity.class).putExtra("codMen", 99), ServiziActivity.class);
        AbsListView list = services.findViewById(R.id.basic_list_view);
        // Position 5 holds two items, so clicking it starts nothing.
        click(list, 5);
        assertEquals(null, started());
        String[] opened = {"WebActivity https://www.example.com/a", "android.intent.action.DIAL tel:0212345", "android.intent.action.VIEW market://details?id=com.example.app",
                "android.intent.action.VIEW https://www.example.com/b", "MainActivity sub"};
        for (int i = 0; i < contents.length; i++) {
            click(list, i);
            Intent intent = started();
            String target = intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName().replace(".", "") + " "
                    + (intent.hasExtra("newUrl") ? intent.getStringExtra("newUrl") : AppConfig.appData.appName);
            assertEquals(opened[i], target);
        }
    }

    @Test
    public void detailButtonShowsOnTopOrBottomAndRoutesItsLink() throws Exception {
        // Parallel arrays: each link and the data its button must open. The entry is null for
        // mail, where no client exists and no intent starts.
        String[] links = {"tel://0212345", "mail://info@example.com", "openinstore:com.example.app", "openinbrowser:https://www.example.com/b"};
        Uri[] opened = {Uri.parse("tel:0212345"), null, Uri.parse("market://details?id=com.example.app"), Uri.parse("https://www.example.com/b")};
        for (int i = 0; i < links.length; i++) {
            // Even indices put the button on top and odd ones at the bottom, so both placements
            // are checked. For example, i = 1 (mail) shows the bottom button and hides the top
            // one.
            boolean top = i % 2 == 0;
            SectionItem item = item("{\"title\": \"T\", \"actionLabel\": \"Vai\", \"actionUrl\": \"" + links[i] + "\", \"actionOnTop\": " + top + "}");
            SectionItemDettaglio detail = open(new Intent(RuntimeEnvironment.getApplication(), SectionItemDettaglio.class).putExtra("SectionItem", item), SectionItemDettaglio.class);
            TextView shown = detail.findViewById(top ? R.id.actiombtntop : R.id.actiombtn);
            assertEquals(View.GONE, detail.findViewById(top ? R.id.actiombtn : R.id.actiombtntop).getVisibility());
            assertEquals(shown, find(detail, "Vai"));
            shown.performClick();
            Intent intent = started();
            assertEquals(opened[i], intent == null ? null : intent.getData());
        }
        // Only the mail link started no intent, and the alert it raised is checked once after the
        // loop.
        assertEquals("No email client", dialogTitle());
    }

    /** Opens the detail of item and waits for its image. */
    static SectionItemDettaglio detail(SectionItem item) {
        SectionItemDettaglio detail = open(new Intent(RuntimeEnvironment.getApplication(), SectionItemDettaglio.class).putExtra("SectionItem", item), SectionItemDettaglio.class);
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imageDett)).getDrawable() != null);
        return detail;
    }

    @Test
    public void detailTakesItsColoursOnlyWhenTextAndBackgroundAreBothGivenElseFromItsImage() throws Exception {
        // Only textColor is given, so neither colour is used. Title and description stay black,
        // the background comes from novita2.png, and the action button gets neither black text nor
        // a red fill.
        SectionItemDettaglio detail = detail(item("{\"title\": \"T\", \"textColor\": \"#FF0000\", \"imageUrl\": \"novita2.png\", \"actionLabel\": \"Vai\", \"actionUrl\": \"https://www.example.com\"}"));
        assertEquals(Color.BLACK, find(detail, "T").getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) detail.findViewById(R.id.labelDesc)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF9800"), ((ColorDrawable) detail.findViewById(R.id.srollViewID).getBackground()).getColor());
        assertNotEquals(Color.BLACK, find(detail, "Vai").getCurrentTextColor());
        assertNotEquals(Color.RED, ((GradientDrawable) find(detail, "Vai").getBackground()).getColor().getDefaultColor());
        // With both colours given, they are used as they are: white text on a black background.
        detail = detail(item("{\"title\": \"U\", \"textColor\": \"#FFFFFF\", \"backgroundColor\": \"#000000\", \"imageUrl\": \"negozio1.png\"}"));
        assertEquals(Color.WHITE, find(detail, "U").getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) detail.findViewById(R.id.srollViewID).getBackground()).getColor());
    }
}
