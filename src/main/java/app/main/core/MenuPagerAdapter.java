package app.main.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.main.AppConfig;
import app.main.CardItem;
import app.main.CardListFragment;
import app.main.ContactItem;
import app.main.FoldingScheduleFragment;
import app.main.MapFragment;
import app.main.MenuFragment;
import app.main.PdfFragment;
import app.main.ProductDetailFragment;
import app.main.SectionListFragment;
import app.main.Slot;
import app.main.VideoListFragment;
import app.main.WebViewFragment;

import java.util.ArrayList;

/**
 * The pages of the tab screen, one per Slot. As a menu card's typeKey picks a screen in
 * MenuActivity.openMenuItem, a page's title picks its fragment; note holds what the card's value
 * holds, and position is the page's own code (a card's id), which sections and galleries are
 * filed under. The tab shows the page's subtitle.
 */
public class MenuPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Slot> pages;

    public MenuPagerAdapter(FragmentManager fragmentManager, ArrayList<Slot> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab shows subtitle; title only picks the fragment.
        return pages.get(position).subtitle;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments in the FragmentManager, so this runs only for pages
        // without one; later appData changes do not rebuild existing pages.
        Slot page = pages.get(position);
        // title must not be null, or the switch throws; an unknown title falls to the web page.
        switch (page.title) {
            case "folding":
            case "scheduler":
                // PagerTabActivity negates categoryCode on the page of past events.
                FoldingScheduleFragment folding = new FoldingScheduleFragment();
                folding.items = AppConfig.appData.foldingItems;
                // note must be integer text, or Integer.valueOf throws.
                folding.selectedDay = Integer.valueOf(page.note);
                folding.showPast = page.categoryCode < 0;
                // Only "folding" shows upcoming items; "scheduler" does not.
                folding.showUpcoming = "folding".equals(page.title);
                return folding;
            case "altro":
                // One section holding one item opens that item, as in MenuActivity.
                ArrayList<CardItem> sections = new ArrayList<>();
                for (CardItem section : AppConfig.appData.sections) {
                    // A section belongs to the page when its iconRes equals the page's code.
                    if (section.iconRes == page.position) {
                        sections.add(section);
                    }
                }
                // A section whose subItems is null goes to the list.
                if (sections.size() == 1 && sections.get(0).subItems != null && sections.get(0).subItems.size() == 1) {
                    ProductDetailFragment detail = new ProductDetailFragment();
                    detail.item = sections.get(0).subItems.get(0);
                    return detail;
                }
                SectionListFragment list = new SectionListFragment();
                list.sectionId = page.position;
                return list;
            case "immagini":
                CardListFragment gallery = new CardListFragment();
                gallery.categoryId = page.position;
                // Reversed unless note is exactly "1"; a null note also reverses.
                gallery.reverseOrder = !"1".equals(page.note);
                return gallery;
            case "video":
                VideoListFragment videos = new VideoListFragment();
                videos.selectedMenu = page.position;
                // As for images, "1" means ascending; any other note gives descending.
                videos.ascending = "1".equals(page.note);
                return videos;
            case "pdf":
                PdfFragment pdf = new PdfFragment();
                pdf.pdfUrl = page.note;
                return pdf;
            case "mappa":
                MapFragment map = new MapFragment();
                for (ContactItem contact : AppConfig.appData.contactItems) {
                    // Only here is note trimmed. With no match, location stays as the fragment set
                    // it.
                    if (contact.id == Integer.valueOf(page.note.trim())) {
                        map.location = contact;
                        break;
                    }
                }
                return map;
            case "miniapp":
                MenuFragment miniapps = new MenuFragment();
                // note must be integer text, or Integer.valueOf throws.
                miniapps.categoryFilter = Integer.valueOf(page.note);
                return miniapps;
            default:
                // "website", "prenotazioni" and "browsable": the page at the URL in note.
                WebViewFragment web = new WebViewFragment();
                web.newUrl = page.note;
                // Only "browsable" sets browsable.
                web.browsable = "browsable".equals(page.title);
                return web;
        }
    }
}
