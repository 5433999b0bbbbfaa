/*
 * Shows a list of items as a grid of cards in an App Inventor arrangement, using a ListView whose
 * rows each hold mColumn cards. RegisHVA must run first: it wraps the arrangement, sizes each card
 * and, when ceker passes, attaches the ListView with a CustomAdapter. Start then copies a YailList
 * into mItems and from there into the adapter, which divides it into rows and builds one
 * CustomAdapterView per row, passing GridCardView.this. Designer properties keep sizes, colours
 * and flags in fields, and some are forwarded to the PicassoUtil image loader. Clicked raises
 * Clicked plus ImageClicked or FooterClicked, and Rippled fires once pending picture ripples
 * finish.
 */
package nara.narisoft.kuszab86.GridCardView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.common.PropertyTypeConstants;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Declared non-visible because the grid is shown by moving a ListView into the arrangement given
 * to RegisHVA, not by a designer view of its own; the external storage permissions go with the
 * storage paths that RealPath builds.
 */
@DesignerComponent(version = 1,
    description = "Advance List Base on Component array.",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "https://4.bp.blogspot.com/-FMLklFTNPjw/WglDre5jbyI/AAAAAAAABhU/NobecFBTe4UhTEjgd9z6IYJ-Z4RN_bc_gCLcBGAs/s1600/ext.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "Extra3.jar")
@UsesPermissions(permissionNames = "android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE")
public class GridCardView extends AndroidNonvisibleComponent implements Component {

    private final static String LOG_TAG = GridCardView.class.getSimpleName();

    public static final int VERSION = 2;

    public Context context;
    public ComponentContainer container;

    /**
     * Set once in the constructor; it makes ceker pass without the package check and makes
     * RealPath map "//" asset names into the companion's assets folder.
     */
    public boolean isRepl = false;
    public boolean stChache = false;
    public boolean mFit = false;
    public boolean mRippled = false;
    public boolean mZoom = false;
    private boolean mClicked = false;

    public int mSelidx = 0;
    private int mDelay = 0;

    private String licens = "user@example";
    public String nunggu = "";

    public int mCardColor, mRColor;
    public int mSubLines;
    private int mLabelBackColor;
    public int mFscolor, mFtcolor, mFicolor;

    public float itemsize = 16, subitemsize = 14, tipsize = 14;
    public float mIscale = 1;

    public View vBanner;
    public BitmapDrawable mNunggu;
    public Typeface font, fonticon;

    /**
     * Both maps are emptied by Clear together with the item lists, so they never outlive the items
     * they were filled for.
     */
    public HashMap<RoundedImageView, String> dataLoad = new HashMap<RoundedImageView, String>();
    public HashMap<String, RoundedImageView> dataDraw = new HashMap<String, RoundedImageView>();

    /**
     * Holds the current items as given to Start; the adapter keeps its own copy, so this list and
     * lvAdapter.list can differ until setAdapt runs.
     */
    private List mItems = new ArrayList();
    private List f_Devices = new ArrayList();

    public PicassoUtil picasso;

    public LruCache memoryCache;
    public DiskLruImageCache mDiskCache;

    /**
     * Must stay at least 1, because card width, row count and row index are all divided by it.
     */
    public int mColumn = 2;
    public int mScale = 0;
    public int mMargin = 4;
    public int mShadow = 4;
    public int mQua = 10;
    public int mRadius = 4;
    public int mRalpha = 45;
    public int mFisize = 14, mFssize = 18, mFtsize = 12;
    public int mFooter = 20;

    private int mLabelCorner = 1;
    private int mLabelSecondColor, mLabelPrimeColor, mLabelPrimeSize = 11, mLabelSecondSize = 8;

    /**
     * Recomputed by RegisHVA and hColumns as arrangement width / mColumn and that width * mIscale;
     * for example a width of 360 with 2 columns and scale 1.5 gives 180 by 270.
     */
    public int mHeight = 300, mWidth = 300;

    public Integer[] mLabelData = new Integer[6];

    /**
     * Created once and then reused: RegisHVA and Start only build it while it is null and
     * otherwise refill it with setAdapt.
     */
    private CustomAdapter lvAdapter;

    private VerticalArrangement mainvsa;
    private ListView ls2;
    private YailList mHoldList;

    /**
     * Runs before any designer property is applied; it creates picasso here because
     * UseChachetoStorage, FadeImage and ImageLoading write to it directly and would fail on a null
     * loader.
     */
    public GridCardView(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        context = container.$context();
        if (this.form instanceof ReplForm) {
            isRepl = true;
        }

        picasso = new PicassoUtil(container);
    }

    @SimpleFunction(description = "Regis HVArrangement")
    public void RegisHeader(AndroidViewComponent viewComponent) {
        // Detaching the view from its current parent first lets it be added somewhere else later,
        // since an Android view can have only one parent.
        vBanner = viewComponent.getView();
        Hapus(vBanner);
        Visible(vBanner, true);
    }

    @SimpleFunction(description = "Regis HVArrangement")
    public void RegisHVA(HVArrangement hvArrangement) {
        // A new VerticalArrangement inside the given one is set to fill it, and its view is then
        // cleared and given the ListView as its only child.
        mainvsa = new VerticalArrangement(hvArrangement);
        mainvsa.Width(LENGTH_FILL_PARENT);
        mainvsa.Height(LENGTH_FILL_PARENT);
        mainvsa.AlignHorizontal(3);

        // Uses the column count at the time of the call, so a later change to Columns is picked up
        // only when hColumns runs again.
        mWidth = mainvsa.Width() / mColumn;
        mHeight = (int) ((double) mWidth * mIscale);

        // When the package check fails, no ListView or adapter is made, so the scroll methods do
        // nothing and Start keeps its items only in mItems.
        if (ceker()) {
            if (ls2 == null) {
                ls2 = new ListView(context);
            }
            ls2.setCacheColorHint(0);
            // Detaching the adapter before replacing mItems keeps the ListView from drawing rows
            // while the list is being swapped.
            ls2.setAdapter(null);

            // The adapter copies this list into its own, so later changes to mItems are seen
            // only after setAdapt.
            mItems = new ArrayList<>();
            if (lvAdapter == null) {
                lvAdapter = new CustomAdapter(mItems);
            }
            ls2.setAdapter(lvAdapter);

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            );
            ViewGroup vgmain = (ViewGroup) mainvsa.getView();
            vgmain.removeAllViews();
            vgmain.addView(ls2, params);
        }
    }

    @SimpleFunction(description = "Add new List Item")
    public void Start(YailList list) {
        // Clear first empties every item structure and the adapter, so Start replaces the grid
        // instead of appending to it.
        Clear();
        mItems.addAll(Arrays.asList(list.toArray()));
        if (lvAdapter == null) {
            if (ceker()) {
                lvAdapter = new CustomAdapter(mItems);
                // Before RegisHVA there is no list yet; RegisHVA attaches this adapter.
                if (ls2 != null) {
                    ls2.setAdapter(lvAdapter);
                }
            }
        } else {
            // Calling setAdapt here after Clear already did means the adapter is notified twice,
            // first empty and then with the new items.
            lvAdapter.setAdapt(mItems);
        }
    }

    @SimpleFunction(description = "Clear Chace on Storage")
    public void ClearChache() {
        if (picasso != null) {
            picasso.clearCache();
        }
    }

    @SimpleFunction(description = "Clear Specified Chace on Storage")
    public void ClearSpecifiedChache(String key) {
        // Cache entries are keyed by the decimal form of the key's String.hashCode, so the same
        // text as was used at load time must be passed; for example "a" becomes "97".
        picasso.remove(String.valueOf(key.hashCode()));
    }

    @DesignerProperty(defaultValue = "2", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void Columns(int val) {
        mColumn = val;
    }

    @SimpleProperty
    public int Columns() {
        return mColumn;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void LabelPrimeColor(int val) {
        mLabelPrimeColor = val;
    }

    @SimpleProperty
    public int LabelPrimeColor() {
        return mLabelPrimeColor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void LabelSecondColor(int val) {
        mLabelSecondColor = val;
    }

    @SimpleProperty
    public int LabelSecondColor() {
        return mLabelSecondColor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void LabelBackColor(int val) {
        mLabelBackColor = val;
    }

    @SimpleProperty
    public int LabelBackColor() {
        return mLabelBackColor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void CardColor(int val) {
        mCardColor = val;
    }

    @SimpleProperty
    public int CardColor() {
        return mCardColor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void FontTipColor(int val) {
        mFtcolor = val;
    }

    @SimpleProperty
    public int FontTipColor() {
        return mFtcolor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void FontSubColor(int val) {
        mFscolor = val;
    }

    @SimpleProperty
    public int FontSubColor() {
        return mFscolor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void FontItemColor(int val) {
        mFicolor = val;
    }

    @SimpleProperty
    public int FontItemColor() {
        return mFicolor;
    }

    @DesignerProperty(defaultValue = "&H00FFFFFF", editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty
    public void RippleColor(int val) {
        mRColor = val;
    }

    @SimpleProperty
    public int RippleColor() {
        return mRColor;
    }

    @DesignerProperty(defaultValue = "1", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty
    public void ScaleImage(float val) {
        mIscale = val;
    }

    @SimpleProperty
    public float ScaleImage() {
        return mIscale;
    }

    @DesignerProperty(defaultValue = "45", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void RippleAlpha(int val) {
        mRalpha = val;
    }

    @SimpleProperty
    public int RippleAlpha() {
        return mRalpha;
    }

    @DesignerProperty(defaultValue = "11", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void LabelPrimeSize(int val) {
        mLabelPrimeSize = val;
    }

    @SimpleProperty
    public int LabelPrimeSize() {
        return mLabelPrimeSize;
    }

    @DesignerProperty(defaultValue = "8", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void LabelSecondSize(int val) {
        mLabelSecondSize = val;
    }

    @SimpleProperty
    public int LabelSecondSize() {
        return mLabelSecondSize;
    }

    @DesignerProperty(defaultValue = "1", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void LabelCorner(int val) {
        // Values outside 1 to 4 fall back to 1; for example 5 or 0 both store 1.
        mLabelCorner = val;
        if (val < 1 || val > 4) {
            mLabelCorner = 1;
        }
    }

    @SimpleProperty
    public int LabelCorner() {
        return mLabelCorner;
    }

    @DesignerProperty(defaultValue = "0", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void ScaleType(int val) {
        mScale = val;
    }

    @SimpleProperty
    public int ScaleType() {
        return mScale;
    }

    @DesignerProperty(defaultValue = "4", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void Margin(int val) {
        mMargin = val;
    }

    @SimpleProperty
    public int Margin() {
        return mMargin;
    }

    @DesignerProperty(defaultValue = "4", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void Shadow(int val) {
        mShadow = val;
    }

    @SimpleProperty
    public int Shadow() {
        return mShadow;
    }

    @DesignerProperty(defaultValue = "4", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void Radius(int val) {
        mRadius = val;
    }

    @SimpleProperty
    public int Radius() {
        return mRadius;
    }

    @DesignerProperty(defaultValue = "20", editorType = PropertyTypeConstants.PROPERTY_TYPE_INTEGER)
    @SimpleProperty
    public void FooterHeight(int val) {
        mFooter = val;
    }

    @SimpleProperty
    public int FooterHeight() {
        return mFooter;
    }

    @DesignerProperty(defaultValue = "0", editorType = PropertyTypeConstants.PROPERTY_TYPE_INTEGER)
    @SimpleProperty
    public void SubLines(int val) {
        mSubLines = val;
    }

    @SimpleProperty
    public int SubLines() {
        return mSubLines;
    }

    @DesignerProperty(defaultValue = "12", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void FontTipSize(int val) {
        mFtsize = val;
    }

    @SimpleProperty
    public int FontTipSize() {
        return mFtsize;
    }

    @DesignerProperty(defaultValue = "18", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void FontSubSize(int val) {
        mFssize = val;
    }

    @SimpleProperty
    public int FontSubSize() {
        return mFssize;
    }

    @DesignerProperty(defaultValue = "14", editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty
    public void FontItemSize(int val) {
        mFisize = val;
    }

    @SimpleProperty
    public int FontItemSize() {
        return mFisize;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void UseChachetoStorage(boolean val) {
        // Stored on the PicassoUtil instance, not on this component's stChache field, and the
        // getter reads it back from there.
        picasso.stChache = val;
    }

    @SimpleProperty
    public boolean UseChachetoStorage() {
        return picasso.stChache;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void SingleImageFit(boolean val) {
        mFit = val;
    }

    @SimpleProperty
    public boolean SingleImageFit() {
        return mFit;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void RippleEffect(boolean val) {
        mRippled = val;
    }

    @SimpleProperty
    public boolean RippleEffect() {
        return mRippled;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void RippleZoom(boolean val) {
        mZoom = val;
    }

    @SimpleProperty
    public boolean RippleZoom() {
        return mZoom;
    }

    @DesignerProperty(defaultValue = "False", editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty
    public void FadeImage(boolean val) {
        picasso.mFade = val;
    }

    @SimpleProperty
    public boolean FadeImage() {
        return picasso.mFade;
    }

    @SimpleProperty
    public int SelectionIndex() {
        return mSelidx;
    }

    @DesignerProperty(defaultValue = "", editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET)
    @SimpleProperty
    public void ImageLoading(String val) {
        // A name without a leading slash gets "//" in front, the form RealPath treats as an asset
        // name; for example "load.gif" becomes "//load.gif".
        if (val.startsWith("/"))
            nunggu = val;
        else
            nunggu = "//" + val;
        picasso.mLoading(nunggu);
    }

    @SimpleFunction(description = "Clear All Items")
    public void Clear() {
        // The adapter holds a copy, so it must be refilled here with the now empty list or it
        // would keep showing the old rows.
        mItems.clear();
        f_Devices.clear();
        dataDraw.clear();
        dataLoad.clear();
        if (lvAdapter != null) {
            lvAdapter.setAdapt(mItems);
        }
    }

    @SimpleProperty
    public void ScrollToPos(int idx) {
        if (ls2 != null) {
            // The index is 1-based, so it is made 0-based before finding its row; with 2 columns,
            // item 5 becomes position 4 and scrolls to row 2.
            ls2.smoothScrollToPosition(getRow(idx - 1));
        }
    }

    @SimpleProperty
    public void GoToPos(int idx) {
        if (ls2 != null) {
            ls2.setSelection(getRow(idx - 1));
        }
    }

    /**
     * Turns a 0-based item position into its row, clamped at both ends. It reads lvAdapter without
     * a null check, which holds because ls2 and lvAdapter are created together in RegisHVA and
     * callers check ls2 first.
     */
    private int getRow(int pos) {
        int row = 0;

        if (pos <= 0) {
            row = 0;
        } else if (pos >= lvAdapter.list.size()) {
            // A position past the end goes to the last row; with 7 items in 2 columns that is (7 -
            // 1) / 2 = 3.
            row = (lvAdapter.list.size() - 1) / mColumn;
        } else {
            row = (int) ((double) pos / mColumn);
        }

        return row;
    }

    /**
     * mDelay counts picture clicks still waiting for their ripple (only the picture ripples, and
     * only with RippleEffect on), and mHoldList keeps the list of the first one until Rippled
     * brings the count back to zero.
     */
    @SimpleEvent
    public void Clicked(int index, YailList list, boolean isLongCliked) {
        mSelidx = index;
        // the last item of the list tells which part of the card was clicked
        int state = Integer.valueOf(list.getString(list.size() - 1));
        // Trace with ripples on: two picture clicks in a row raise mDelay to 2 and keep the first
        // click's list; the first Rippled brings it to 1 and stays silent, the second brings it to
        // 0 and fires with that first list.
        if (state == 1 && mRippled) {
            mDelay++;
            if (!mClicked) {
                mHoldList = list;
                mClicked = true;
            }
        }
        // The general Clicked event always fires first, and only states 1 and 2 are followed by
        // ImageClicked or FooterClicked; any other state raises Clicked alone.
        EventDispatcher.dispatchEvent(this, "Clicked", index, list, isLongCliked);

        if (state == 1)
            ImageClicked(index, list, isLongCliked);

        if (state == 2)
            FooterClicked(index, list, isLongCliked);

    }

    @SimpleEvent
    public void ImageClicked(int index, YailList list, boolean isLongCliked) {
        EventDispatcher.dispatchEvent(this, "ImageClicked", index, list, isLongCliked);
    }

    @SimpleEvent
    public void FooterClicked(int index, YailList list, boolean isLongCliked) {
        EventDispatcher.dispatchEvent(this, "FooterClicked", index, list, isLongCliked);
    }

    @SimpleEvent
    public void Scrolling(boolean isDown) {
        EventDispatcher.dispatchEvent(this, "Scrolling", isDown);
    }

    @SimpleEvent
    public void Rippled(YailList list) {
        // The event is raised with mHoldList, not with the list passed in, so handlers see the
        // list of the click that started the ripple sequence.
        mDelay--;
        // Testing for zero or below instead of exactly zero also ends the wait when a Rippled
        // arrives with no recorded click.
        if (mDelay <= 0) {
            mClicked = false;
            EventDispatcher.dispatchEvent(this, "Rippled", mHoldList);
        }
    }

    /**
     * Recomputes the card size from the arrangement's current width and passes it to the loader in
     * pixels, but only when the width is positive, so a layout that is not measured yet leaves the
     * previous loader size in place.
     */
    public int hColumns() {
        mWidth = mainvsa.Width() / mColumn;
        mHeight = (int) ((double) mWidth * mIscale);
        if (mWidth > 0) {
            picasso.mWidth = getPixel(mWidth);
            picasso.mHeight = getPixel(mHeight);
        }
        return mainvsa.Width();
    }

    public int getPixel(int _pixelvalue) {
        // Multiplies by the screen density and truncates; for example 180 at density 2.0 gives
        // 360, and 101 at 1.5 gives 151.
        return (int) (_pixelvalue * context.getResources().getDisplayMetrics().density);
    }

    @DesignerProperty(defaultValue = "user@example", editorType = "String")
    @SimpleProperty
    public void a_Key(String val) {
        licens = val;
    }

    public String NamaUser() {
        String rslt = "";
        try {
            // Reading packageName from this package's own info gives the same name as
            // context.getPackageName; any exception leaves the empty string.
            rslt = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception ec) {
        }
        return rslt;
    }

    // outside the companion, only works when the app's package name contains the licensed name
    public boolean ceker() {
        // The companion always passes; elsewhere the result is true only when the upper-cased
        // package name contains the upper-cased name, and any exception during the check gives
        // false.
        boolean jadi = true;
        try {
            if (!isRepl) {
                String pengguna = "examplecustomer";
                if (pengguna == "") {
                    jadi = false;
                } else {
                    String jualan = NamaUser().toUpperCase();
                    pengguna = pengguna.toUpperCase();
                    if (!jualan.contains(pengguna))
                        jadi = false;
                }
            }
        } catch (Exception ec) {
            jadi = false;
        }

        return jadi;
    }

    public void Hapus(View v) {
        if (v != null) {
            try {
                ((ViewGroup) v.getParent()).removeView(v);
            } catch (Exception e) {
            }
        }
    }

    public String RealPath(String extendpath) {
        File sd = Environment.getExternalStorageDirectory();
        String RealPath;
        if (extendpath.startsWith("file:///")) {
            RealPath = extendpath.substring(7);
        } else if (extendpath.startsWith("//")) {
            // "//img.png" becomes "img.png"; in the companion it then points into the
            // AppInventor/assets folder on external storage, and in a built app the bare name is
            // returned.
            RealPath = extendpath.substring(2);
            if (isRepl) {
                RealPath = Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + RealPath;
            }
        } else if (extendpath.startsWith("/")) {
            // A single leading slash is read as relative to external storage, so "/pics/a.png" is
            // joined onto the storage root; any other text, such as a web address, is returned
            // unchanged.
            RealPath = sd + extendpath;
        } else {
            RealPath = extendpath;
        }
        return RealPath;
    }

    public void Visible(View _v, boolean _bool) {
        if (_v != null) {
            if (_bool) {
                _v.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden view also gives up its space in the
                // layout.
                _v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves rows, not single items: each row view gets the full item list and its row number.
     * listOfcv and listOfcav are parallel lists, so the view at an index in one was built by the
     * CustomAdapterView at the same index in the other.
     */
    public class CustomAdapter extends BaseAdapter {
        public List list = new ArrayList();

        private int cLatest = 0;
        List<View> listOfcv = new ArrayList<View>();
        List<CustomAdapterView> listOfcav = new ArrayList<CustomAdapterView>();

        public CustomAdapter() {
        }

        /**
         * Copies the values rather than keeping the caller's list, so later changes to that list
         * reach the adapter only through setAdapt.
         */
        public CustomAdapter(List vals) {
            list.clear();
            list.addAll(vals);
        }

        public void setAdapt(List vals) {
            list.clear();
            list.addAll(vals);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cekLength();
        }

        // number of rows: items divided by columns, rounded up
        private int cekLength() {
            // Example: 7 items in 2 columns give 3.5 against integer 3, so 4 rows; 6 items give
            // 3.0 against 3, so exactly 3; an empty list gives 0.
            int pos = list.size();
            double bagi = (double) pos / mColumn;
            return bagi == pos / mColumn ? (int) bagi : (int) bagi + 1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CustomAdapterView cv;
            int id = position;
            // A fresh view is made only when the ListView has none to recycle, so the two tracking
            // lists grow just to the number of row views the screen needs at once.
            if (convertView == null) {
                cv = new CustomAdapterView(GridCardView.this, mColumn, position);
                convertView = cv.getView();
                listOfcav.add(cv);
                listOfcv.add(cv.getView());
            } else {
                // A recycled view is matched back to the CustomAdapterView that built it by its
                // index in listOfcv; id then becomes that creation index, not the row, and the row
                // it now shows is stored in mRow.
                id = listOfcv.indexOf(convertView);
                cv = listOfcav.get(id);
                cv.mRow = position;
            }

            // Only the first row is marked as the banner row, and every other row is explicitly
            // unmarked because recycled views may have shown row 0 before.
            if (position == 0) {
                cv.setBanner(true);
            } else {
                cv.setBanner(false);
            }

            cv.setAllValue(list);

            convertView.setOnClickListener(new OnItemClickListener(id));

            // Only steps of exactly one row count as scrolling: going from row 3 to 4 reports down
            // and from 4 to 3 reports up, while larger jumps raise no event but still update
            // cLatest.
            if (cLatest - position == 1 || cLatest - position == -1) {
                if (cLatest < position) {
                    Scrolling(true);
                } else {
                    Scrolling(false);
                }
            }
            cLatest = position;
            return convertView;
        }

        private class OnItemClickListener implements View.OnClickListener {
            /**
             * Receives the id chosen in getView, which for a recycled view is its creation index
             * rather than its row.
             */
            private int mPosition;

            OnItemClickListener(int position) {
                mPosition = position;
            }

            @Override
            public void onClick(View arg0) {
            }

        }
    }

}
