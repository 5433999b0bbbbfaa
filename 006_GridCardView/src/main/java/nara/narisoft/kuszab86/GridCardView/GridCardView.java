/*
 * Shows a list of items as a grid of cards: a ListView placed inside a registered arrangement,
 * where each list row holds mColumn items and is built by a CustomAdapterView that reads this
 * component's public style fields. RegisHVA must run first, because it creates the list, attaches
 * the adapter and sizes each card from the arrangement's width. Start then loads a YailList, and
 * CustomAdapter turns the item count into a row count. Row views report taps through Clicked,
 * which passes them on to ImageClicked or FooterClicked and pairs image taps with Rippled. Images
 * go through the one PicassoUtil made in the constructor, whose fields several properties set
 * directly.
 */
package nara.narisoft.kuszab86.GridCardView;

import android.content.Context;
import android.graphics.Color;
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

@DesignerComponent(version = 1,
description = "Advance List Base on Component array.",
category = ComponentCategory.EXTENSION,
nonVisible = true,
iconName = "https://icons.example/ext.png"
)
@SimpleObject(external = true)
@UsesLibraries(libraries = "Extra3.jar")
@UsesPermissions(permissionNames = "android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE")
public class GridCardView extends AndroidNonvisibleComponent implements Component{
  private static final String LOG_TAG = "GridCardView";
	public static final int VERSION = 2;
  public Context context;
  public ComponentContainer container;
  /**
   * Set when the app runs in the companion (a ReplForm). ceker then skips its package check, and
   * RealPath maps "//" names into the companion's asset folder.
   */
  public boolean isRepl = false;	
	
  /**
   * The UseChachetoStorage property reads and writes picasso.stChache, not this field.
   */
  public boolean stChache = false;	
  
  public boolean mFit = false;
  public boolean mRippled = false;
  public boolean mZoom = false;
	private boolean mClicked = false;
	private YailList mHoldList;	
  
	/**
	 * Item index of the most recent tap. Clicked stores it before dispatching, so SelectionIndex
	 * returns the new value inside event handlers.
	 */
	public int mSelidx = 0;
	private int mDelay = 0;	
  
  private VerticalArrangement mainvsa;

  private String licens = "someone@example" ;
  public String nunggu = "";
  public BitmapDrawable mNunggu;    
	
  public float itemsize = 16;
  public float subitemsize = 14;
  public float tipsize = 14; 
	
	public float mIscale = 1;
	
	/**
	 * Both maps are emptied by Clear together with the item lists.
	 */
	public HashMap<RoundedImageView,String> dataLoad = new HashMap<>();
	public HashMap<String,RoundedImageView> dataDraw = new HashMap<>();	
	
  public Typeface font;
  public Typeface fonticon;

  private ListView ls2;
  private CustomAdapter lvAdapter;
  private List mItems = new ArrayList();
  private List f_Devices = new ArrayList();
  public int mColumn = 2;
  public int mScale = 0;
  public int mMargin = 4;
  public int mCardColor;
  public int mShadow = 4;
  public int mQua = 10;
  public int mRadius = 4;
  public int mFicolor;
  public int mFscolor;
  public int mFtcolor;
  public int mRColor;
  public int mRalpha = 45;
  public int mSubLines;
  public int mFisize = 14;
  public int mFssize = 18;
  public int mFtsize = 12;
  public int mFooter = 20;
  private int mLabelBackColor;
  private int mLabelCorner = 1;
  private int mLabelPrimeColor;
  private int mLabelSecondColor;
  private int mLabelPrimeSize = 11;
  private int mLabelSecondSize = 8;  
  /**
   * Card height and width in dp. RegisHVA and hColumns recompute them from the arrangement width,
   * the column count and ScaleImage.
   */
  public int mHeight = 300;
  public int mWidth = 300;
	
	public DiskLruImageCache mDiskCache;
	public LruCache memoryCache;
	public PicassoUtil picasso; 

  public Integer[] mLabelData = new Integer[6];

  public View vBanner;

  /**
   * The PicassoUtil is built here, so the setters that write into picasso fields (caching, fading,
   * loading image) can run before RegisHVA.
   */
  public GridCardView(ComponentContainer container) {
    super(container.$form());
    this.container = container;
    context=container.$context();
    if(form instanceof ReplForm){
      isRepl = true;
    }
		this.picasso = new PicassoUtil(container);
  }

  @SimpleFunction(description="Regis HVArrangement")
  public void RegisHeader(final AndroidViewComponent viewComponent){
    // Detached from its current parent first, because Android lets a view have only one parent and
    // addView throws if the view is still attached elsewhere.
    this.vBanner =  viewComponent.getView();
    Hapus(vBanner);
    Visible(this.vBanner,true);
  }	
	
  @SimpleFunction(description="Regis HVArrangement")
  public void RegisHVA(final HVArrangement hvArrangement){
    // The new arrangement fills its parent. Its width divided by the column count gives the card
    // width, for example 360 / 2 = 180 dp, and with ScaleImage 1.5 the height is 270 dp.
    mainvsa = new VerticalArrangement(hvArrangement);
    mainvsa.Width(LENGTH_FILL_PARENT);
    mainvsa.Height(LENGTH_FILL_PARENT);
    mainvsa.AlignHorizontal(3);
    mWidth = mainvsa.Width() / mColumn;
    mHeight = (int) ((double) mWidth * mIscale);
    // When ceker fails, the method stops here: no ListView or adapter is made, and the arrangement
    // stays empty.
    if(!ceker()) return;
    // The ListView and adapter are reused across calls, so calling RegisHVA again moves the same
    // list into the new arrangement.
    if (ls2 == null) {
      ls2 = new ListView(this.context);
    }
    ls2.setCacheColorHint(Color.TRANSPARENT);
    // The adapter keeps its own copy of the items, so replacing mItems here does not change
    // what it shows.
    ls2.setAdapter(null);
    mItems = new ArrayList();
    if (lvAdapter == null) {
      lvAdapter = new CustomAdapter(mItems);
    }
    ls2.setAdapter(lvAdapter);
    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    ViewGroup vgmain = (ViewGroup)mainvsa.getView();
    // Everything in the arrangement is removed so the list becomes its only child.
    vgmain.removeAllViews();
    vgmain.addView(ls2, params);
	}
  
  @SimpleFunction(description="Add new List Item")
  public void Start(final YailList list){
    // Clear empties this component's lists and maps and what the list shows. The new items show
    // when setAdapt copies them in and notifies.
    Clear();
    // Every element of the YailList becomes one card, in order.
    mItems.addAll(Arrays.asList(list.toArray()));
    if (lvAdapter == null) {
      // The same ceker gate as RegisHVA: without it, no adapter is created and the items stay only
      // in mItems.
      if(!ceker())return;
      lvAdapter = new CustomAdapter(mItems);
      // Before RegisHVA there is no list yet; RegisHVA attaches this adapter.
      if (ls2 != null) ls2.setAdapter(lvAdapter);
    } else {
      lvAdapter.setAdapt(mItems);
    }
  }
	

  @SimpleFunction(description="Clear Chace on Storage")
  public void ClearChache(){
    // Clearing is skipped when no PicassoUtil exists.
    if(picasso == null) return;
    picasso.clearCache();
  }
	
  @SimpleFunction(description="Clear Specified Chace on Storage")
  public void ClearSpecifiedChache(String key){
		// Entries are keyed by the decimal text of the key's String.hashCode. For example, "a"
		// hashes to 97, so entry "97" is removed.
		picasso.remove(String.valueOf(key.hashCode()));
  }
	
  @SimpleProperty
  @DesignerProperty(defaultValue="2",editorType = "non_negative_integer")
  public void Columns(int val) {
    // Used as the divisor for card width, row count and row lookup, so it needs to be at least 1.
    // It takes effect the next time RegisHVA or hColumns runs, or when rows are rebuilt.
    mColumn = val;
  }

  @SimpleProperty
  public int Columns() {
    return mColumn;
  }
    
  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void LabelPrimeColor(int val) {
    mLabelPrimeColor = val;
  }

  @SimpleProperty
  public int LabelPrimeColor() {
    return mLabelPrimeColor;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void LabelSecondColor(int val) {
    mLabelSecondColor = val;
  }

  @SimpleProperty
  public int LabelSecondColor() {
    return mLabelSecondColor;
  }
  
  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void LabelBackColor(int val) {
    mLabelBackColor = val;
  }

  @SimpleProperty
  public int LabelBackColor() {
    return mLabelBackColor;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void CardColor(int val) {
    mCardColor = val;
  }

  @SimpleProperty
  public int CardColor() {
    return mCardColor;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void FontTipColor(int val) {
    mFtcolor = val;
  }

  @SimpleProperty
  public int FontTipColor() {
    return mFtcolor;
  }	

  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void FontSubColor(int val) {
    mFscolor = val;
  }

  @SimpleProperty
  public int FontSubColor() {
    return mFscolor;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void FontItemColor(int val) {
    mFicolor = val;
  }

  @SimpleProperty
  public int FontItemColor() {
    return mFicolor;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="&H00FFFFFF", editorType = "color")
  public void RippleColor(int val) {
    mRColor = val;
  }

  @SimpleProperty
  public int RippleColor() {
    return mRColor;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="1",editorType = "non_negative_float")
  public void ScaleImage(float val) {
    mIscale = val;
  }

  @SimpleProperty
  public float ScaleImage() {
    return mIscale;
  }
	
  @SimpleProperty
  @DesignerProperty(defaultValue="45",editorType = "non_negative_integer")
  public void RippleAlpha(int val) {
    mRalpha = val;
  }

  @SimpleProperty
  public int RippleAlpha() {
    return mRalpha;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="11",editorType = "non_negative_integer")
  public void LabelPrimeSize(int val) {
    mLabelPrimeSize = val;
  }

  @SimpleProperty
  public int LabelPrimeSize() {
    return mLabelPrimeSize;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="8",editorType = "non_negative_integer")
  public void LabelSecondSize(int val) {
    mLabelSecondSize = val;
  }

  @SimpleProperty
  public int LabelSecondSize() {
    return mLabelSecondSize;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="1", editorType = "non_negative_integer")
  public void LabelCorner(int val) {
    mLabelCorner = val;
    // Only corners 1 to 4 are kept, and any other value falls back to 1. For example, 5 or 0
    // becomes 1.
    if(val < 1 || val > 4) {
      mLabelCorner = 1;
    }
  }

  @SimpleProperty
  public int LabelCorner() {
    return mLabelCorner;
  }
	
  @SimpleProperty
  @DesignerProperty(defaultValue="0", editorType = "non_negative_integer")
  public void ScaleType(int val) {
    mScale = val;
  }
	
  @SimpleProperty
  public int ScaleType() {
    return mScale;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="4", editorType = "non_negative_integer")
  public void Margin(int val) {
    mMargin = val;
  }

  @SimpleProperty
  public int Margin() {
    return mMargin;
  }
	
  @SimpleProperty
  @DesignerProperty(defaultValue="4", editorType = "non_negative_integer")
  public void Shadow(int val) {
    mShadow = val;
  }	
	
  @SimpleProperty
  public int Shadow() {
    return mShadow;
  }		
	
  @SimpleProperty
  @DesignerProperty(defaultValue="4", editorType = "non_negative_integer")
  public void Radius(int val) {
    mRadius = val;
  }	
	
  @SimpleProperty
  public int Radius() {
    return mRadius;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="20", editorType = "integer")
  public void FooterHeight(int val) {
    mFooter = val;
  }	
	
  @SimpleProperty
  public int FooterHeight() {
    return mFooter;
  }

  @SimpleProperty
  @DesignerProperty(defaultValue="0", editorType = "integer")
  public void SubLines(int val) {
    mSubLines = val;
  }	
	
  @SimpleProperty
  public int SubLines() {
    return mSubLines;
  }	

  @SimpleProperty
  @DesignerProperty(defaultValue="12", editorType = "non_negative_integer")
  public void FontTipSize(int val) {
    mFtsize = val;
  }	
	
  @SimpleProperty
  public int FontTipSize() {
    return mFtsize;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="18", editorType = "non_negative_integer")
  public void FontSubSize(int val) {
    mFssize = val;
  }	
	
  @SimpleProperty
  public int FontSubSize() {
    return mFssize;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="14", editorType = "non_negative_integer")
  public void FontItemSize(int val) {
    mFisize = val;
  }	
	
  @SimpleProperty
  public int FontItemSize() {
    return mFisize;
  }
	
  @SimpleProperty
  @DesignerProperty(defaultValue="False", editorType = "boolean")
  public void UseChachetoStorage(boolean val) {
    // Writes straight into the shared PicassoUtil, so the setting applies to every later image
    // load.
    picasso.stChache = val;
  }	
	
  @SimpleProperty
  public boolean UseChachetoStorage() {
    return picasso.stChache;
  }		
	
  @SimpleProperty
  @DesignerProperty(defaultValue="False", editorType = "boolean")
  public void SingleImageFit(boolean val) {
    mFit = val;
  }
	
  @SimpleProperty
  public boolean SingleImageFit() {
    return mFit;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="False", editorType = "boolean")
  public void RippleEffect(boolean val) {
    mRippled = val;
  }
	
  @SimpleProperty
  public boolean RippleEffect() {
    return mRippled;
  }	
	
  @SimpleProperty
  @DesignerProperty(defaultValue="False", editorType = "boolean")
  public void RippleZoom(boolean val) {
    mZoom = val;
  }
	
  @SimpleProperty
  public boolean RippleZoom() {
    return mZoom;
  }		
  
  @SimpleProperty
  @DesignerProperty(defaultValue="False", editorType = "boolean")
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
	
  @SimpleProperty()
  @DesignerProperty(defaultValue = "",editorType = "asset")
  public void ImageLoading(final String val) {
		// Absolute paths are kept as they are. Other values get a "//" prefix, the form RealPath
		// treats as an asset name. For example, "wait.gif" becomes "//wait.gif".
		if(val.startsWith("/")){
			nunggu = val;
		}else{
			nunggu = "//" + val;			
		}
		picasso.mLoading(nunggu);
  }

  @SimpleFunction(description = "Clear All Items")
  public void Clear() {
    // The adapter keeps its own copy, so it is handed the now-empty list as well. setAdapt then
    // notifies the ListView, and all rows disappear.
    mItems.clear();
    f_Devices.clear();  
		dataDraw.clear();
		dataLoad.clear();
    if (lvAdapter != null) lvAdapter.setAdapt(mItems);
  }
	
  @SimpleProperty()
  public void ScrollToPos(int idx) {
    if(ls2 == null) return;
    // idx is 1-based. It is shifted to 0-based and then turned into the row that holds it.
    ls2.smoothScrollToPosition(getRow(idx - 1));
  }	
	
  @SimpleProperty()
  public void GoToPos(int idx) {
    if(ls2 == null) return;
    ls2.setSelection(getRow(idx - 1));
  }
  
  /**
   * Maps a 0-based item index to its ListView row. For example, with 2 columns, index 4 is in row
   * 2, and a negative index gives row 0.
   */
  private int getRow(int pos) {
    if(pos <= 0) return 0;
    // Indexes at or past the item count are clamped to the last item's row.
    if(pos >= lvAdapter.list.size()) {
      // For example, with 7 items and 2 columns, any index of 7 or more maps to (7 - 1) / 2 = 3,
      // the last row.
      return (lvAdapter.list.size() - 1) / mColumn;
    }
    return (int) ((double) pos / mColumn);
  }
	

  /**
   * Feeds the ListView one row per group of mColumn items. It holds its own copy of the item list,
   * which only the constructor and setAdapt replace.
   */
  public class CustomAdapter extends BaseAdapter {
    public List list = new ArrayList();
    private int cLatest = 0;

    /**
     * Parallel lists: each row view created by getView is stored at the same index as its
     * CustomAdapterView. A recycled view can then be traced back to its holder with indexOf.
     */
    List<View> listOfcv = new ArrayList<>();
    List<CustomAdapterView> listOfcav = new ArrayList<>();
    public CustomAdapter() {
    }

    public CustomAdapter(List val) {
      list.clear();
      list.addAll(val);
    }

    /**
     * Copies the items rather than keeping the caller's list, then asks the ListView to rebuild
     * its rows.
     */
    public void setAdapt(List val) {
      list.clear();
      list.addAll(val);
      notifyDataSetChanged();
    }

    /**
     * Returns a count of rows, not items.
     */
    public int getCount() {
      return cekLength();
    }

    // Number of rows needed to show all items in mColumn columns
    private int cekLength() {
      int pos = list.size() ;
      // Rounds up. For example, 5 items in 2 columns gives 2.5, which is not the whole 2, so the
      // result is 3 rows. 4 items give exactly 2 rows, and an empty list gives 0.
      double bagi = ((double) pos / mColumn);
      if(bagi == pos / mColumn){
        return (int) bagi;
      }
      return (int) bagi + 1;
    }

    public Object getItem(int position) {
      return list.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    private class OnItemClickListener implements  View.OnClickListener{
      private int mPosition;

      OnItemClickListener(int mposition) {
        mPosition = mposition;
      }

      @Override
      public void onClick(View arg0) {

      }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      int id = position;
      CustomAdapterView cv;
      // A new row view gets a fresh holder that is recorded in both lists. A recycled one reuses
      // its holder and only has its row number updated.
      if (convertView == null) {
        cv = new CustomAdapterView(GridCardView.this,mColumn,position);
        convertView = cv.getView();

        listOfcav.add(cv);
        listOfcv.add(cv.getView());
      }else{
        // id becomes the holder's index in listOfcv, not the row position, and that index is what
        // the click listener receives.
        id =  listOfcv.indexOf(convertView);
        cv = listOfcav.get(id);
        cv.mRow =  position;
      }
			
			// Only the first row is told to show the banner.
			if(position == 0){
        cv.setBanner(true);
      }else{
        cv.setBanner(false);
      }
      // The whole item list is passed, and the holder picks its own items using its row number.
      cv.setAllValue(list);
      convertView.setOnClickListener(new OnItemClickListener(id));

      // Scrolling fires only when consecutive rows are built one apart. For example, going from
      // row 3 to row 4 reports down (true), and going from 4 to 3 reports up. Larger jumps such as
      // GoToPos fire nothing.
      if((cLatest - position) == 1 || (cLatest - position) == -1){
        if(cLatest < position){
          Scrolling(true);
        }else{
          Scrolling(false);
        }
      }
      cLatest = position;

      return convertView;
    }
  }	
	
  @SimpleEvent()
  public void Clicked(int index, YailList list, boolean isLongCliked) {
    mSelidx = index;
    // The list's last element holds a numeric part code: 1 for the image and 2 for the footer. A
    // non-numeric value makes Integer.valueOf throw.
    int state =  (Integer.valueOf(list.getString(list.size()-1))) ;
			// mDelay counts picture clicks (the only part that ripples, with RippleEffect on) not
			// yet matched by Rippled. The first one's list is held until all of them are matched.
			if(state == 1 && mRippled){
				mDelay ++;
				if(!mClicked){
					mHoldList = list;
					mClicked = true;
				}
			}
    // The general Clicked event always fires first. The specific event fires only for codes 1 or
    // 2, and any other code fires only Clicked.
    EventDispatcher.dispatchEvent(this, "Clicked", index, list,isLongCliked );
    if(state == 1) ImageClicked(index, list,isLongCliked);
    if(state == 2) FooterClicked(index, list,isLongCliked);
  }  
	
  @SimpleEvent()
  public void ImageClicked(int index, YailList list, boolean isLongCliked) {
    EventDispatcher.dispatchEvent(this, "ImageClicked", index, list,isLongCliked );
  }

  @SimpleEvent()
  public void FooterClicked(int index, YailList list, boolean isLongCliked) {
    EventDispatcher.dispatchEvent(this, "FooterClicked", index, list,isLongCliked );
  }
	
  @SimpleEvent()
  public void Scrolling(boolean isDown) {
    EventDispatcher.dispatchEvent(this, "Scrolling", isDown );
  }	
	
  @SimpleEvent()
  public void Rippled(final YailList list) {
			// Each call matches one pending image tap. For example, two taps make mDelay 2. The
			// first Rippled brings it to 1 and fires nothing, and the second brings it to 0 and
			// fires.
			mDelay --;
			if(mDelay <= 0){
				mClicked = false;
				// The list dispatched is the one held from the first unmatched tap, not this
				// call's argument. mClicked is cleared so the next tap can hold a new list.
				EventDispatcher.dispatchEvent(this, "Rippled", mHoldList );
			}

  } 
	
	
  /**
   * Recomputes the card size from the arrangement's current width. Picasso gets pixel sizes only
   * when that width is positive. Returns the arrangement's full width, not the card width.
   */
  public int hColumns(){
    mWidth = mainvsa.Width() / mColumn;
    mHeight = (int) ((double) mWidth * mIscale);
    if(mWidth > 0){
      picasso.mWidth = getPixel(mWidth);
      picasso.mHeight = getPixel(mHeight);
    }
    return mainvsa.Width();
  }
  
  public int getPixel(int valX){
    // Converts dp to pixels by screen density and truncates. For example, 180 dp at density 2.0
    // gives 360, and 181 at 1.5 gives 271.
    return (int) (valX * context.getResources().getDisplayMetrics().density);
  } 

	@SimpleProperty()
  @DesignerProperty(defaultValue = "someone@example", editorType = "String")
  public void a_Key(String val) {
    licens = val;
  }
  
  public String NamaUser(){
    String rslt = "";
    try {
      // Returns this app's own package name. Any exception gives the empty string instead.
      return  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    } catch (Exception e) {

    }
    return rslt;
  }
  /**
   * Returns true in the companion. Otherwise, it returns true only when the app's package name,
   * compared in upper case, contains the fixed name. An exception counts as false.
   */
  public boolean ceker(){
    try{
      if(isRepl) {return true; }
			String pengguna = "sampleclient";
      if(pengguna ==  "")return false;
      String jualan = NamaUser();
      jualan = jualan.toUpperCase(); pengguna = pengguna.toUpperCase();
      if(!jualan.contains(pengguna)){ return false;}
    }catch(Exception e){
      return false;
    }
    return true;
  }

  /**
   * Any exception, for example from a view that has no parent, is swallowed, so the call does
   * nothing for a detached view.
   */
  public void Hapus(View view){
    try {
      if (view != null) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
    }catch (Exception e) {

    }
  } 
  public String RealPath(String fileName) {
    File sd = Environment.getExternalStorageDirectory();
    String RealPath = fileName;
    if (fileName.startsWith("file:///")) {
      RealPath = fileName.substring(7);
    } else if (fileName.startsWith("//")) {
      fileName = fileName.substring(2);
      if(isRepl) {
        RealPath = Environment.getExternalStorageDirectory().getPath() + "/AppInventor/assets/" + fileName;
      }else{
        RealPath = fileName;
      }
    } else if (fileName.startsWith("/")) {
      RealPath = sd + fileName;
    } else {
      RealPath = fileName;
    }
    return RealPath;
  }  

  public void Visible(View view,boolean visibility) {
    if (view == null) return;
    if(visibility) {
      view.setVisibility(View.VISIBLE);
    }else{
      view.setVisibility(View.GONE);
    }
  } 
  
  
}
