/*
 * Holds the app's loaded state in one serializable object: server URLs, menu entries, the parsed
 * content lists and display settings. The constructor builds every URL from AppConfig.appServer,
 * the app name and the data version. ContentLoader clears and refills most lists on each load,
 * then calls applyFirstInfo, which replaces the title, centering flags, plan type, privacy URL and
 * colors with values from the first info record. All fields are public, and the loader and the
 * screens read and write them directly.
 */
package app.main;

import android.content.Intent;
import android.graphics.Color;

import com.nightonke.boommenu.BoomMenuButton;

import it.syberel.centriestetici.CircleMenuView;

import java.io.Serializable;
import java.util.ArrayList;

public class AppData implements Serializable {

    public String baseUrl;
    public String altroUrl;
    public String dataUrl;
    public String staffUrl;
    public String appName;

    /**
     * Set from the constructor's appVersion, which also names the data file that dataUrl points
     * at.
     */
    public int dataVersion;
    public int appId;

    public int selectedMenuItem;
    public int menuMode;

    public BoomMenuButton menuButton;
    public CircleMenuView circleMenu;
    public FidelityCard activeMenuEntry;
    /**
     * Holds every parsed menu entry; ContentLoader copies entries with position -1 into
     * currentMenuItems and all others into subMenuItems.
     */
    public ArrayList<FidelityCard> menuItems = new ArrayList<>();
    public ArrayList<FidelityCard> subMenuItems = new ArrayList<>();
    public ArrayList<FidelityCard> footerItems = new ArrayList<>();
    public ArrayList<FidelityCard> currentMenuItems = new ArrayList<>();

    /**
     * ContentLoader never clears this list and fills it only while it is empty, so the services
     * read by the first load that has them stay through later loads.
     */
    public ArrayList<CardItem> sections = new ArrayList<>();
    public ArrayList<EventRecord> infoItems = new ArrayList<>();
    public ArrayList<ContactItem> contactItems = new ArrayList<>();
    public ArrayList<VideoItem> galleryItems = new ArrayList<>();
    public ArrayList<Slot> pagerItems = new ArrayList<>();
    public ArrayList<ServiceItem> miniAppItems = new ArrayList<>();
    public ArrayList<EventItem> foldingItems = new ArrayList<>();
    public ArrayList<StampCard> fidelityItems = new ArrayList<>();
    public ArrayList<FidelityPoint> customerFidelities = new ArrayList<>();
    public ArrayList<Popup> popupItems = new ArrayList<>();
    public ArrayList<Question> questionItems = new ArrayList<>();
    public ArrayList<GroupedItems> scheduleItems = new ArrayList<>();
    public ArrayList<CardItem> courseSections = new ArrayList<>();
    public ArrayList<Instructor> teacherItems = new ArrayList<>();

    public int menuLevelCount = 0;
    public float baseMenuMargin = 0;
    public boolean pendingLaunch = false;
    public Intent launchIntent = null;

    public boolean showHeader = false;
    public boolean showFooter = false;

    public String title = "";

    public int backgroundColor = Color.parseColor("#00000000");
    public int accentColor = Color.parseColor("#CC002B");

    public boolean centerTitle = true;
    public boolean centerDescription = true;
    public boolean headerImageShown = false;

    public int fidelityCode1 = 0;
    public int fidelityCode3 = 0;
    public int fidelityCode4 = 0;
    public int fidelityCode2 = 0;
    public int fidelityProgram = 0;
    public int planType = 0;
    public String privacyUrl = "";

    public AppData(String appName, int appId, int appVersion){
        this.appId = appId;
        this.dataVersion = appVersion;
        // With appName "demo" and version 3, baseUrl is the server followed by "demo/", and
        // dataUrl ends in "demo/dati3.json".
        baseUrl = AppConfig.appServer+appName+"/";
        altroUrl = baseUrl+"altro/";
        staffUrl = baseUrl+"staff/";
        dataUrl = baseUrl+"dati"+appVersion+".json";
        this.appName = appName;
    }

    /**
     * Copies title, flags and privacy URL from the first company info record; with no records all
     * defaults stay.
     */
    public void applyFirstInfo() {
        if (infoItems != null && !infoItems.isEmpty()) {
            EventRecord info = infoItems.get(0);

            title = info.title;
            // The record's active flag drives title centering and its favorite flag drives
            // description centering.
            centerTitle = info.active;
            centerDescription = info.favorite;
            privacyUrl = info.note;
            planType = info.position;

            // Only codes of 7 or 9 characters, the #RRGGBB and #AARRGGBB forms, reach
            // Color.parseColor; any other code keeps the default colors.
            if (info.code != null && info.code.startsWith("#")
                    && (info.code.length() == 7 || info.code.length() == 9)) {
                // One parsed color becomes both the accent and the background color.
                accentColor = backgroundColor = Color.parseColor(info.code);
            }
        }
    }
}
