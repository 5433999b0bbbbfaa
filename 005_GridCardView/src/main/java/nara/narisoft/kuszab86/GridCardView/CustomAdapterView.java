/*
 * Builds one row of a card grid out of App Inventor components: a vertical arrangement that holds
 * a hidden banner slot above a horizontal strip of cards. The constructor creates the row and its
 * Card objects, and styles each card from settings read off the GridCardView caller. setAllValue
 * later fills the cards from the part of the data list that belongs to this row and hides any
 * cards past its end. The body, image area and footer of each card carry a tag list and an id, so
 * the shared click, long-click and ripple handlers can report back to the caller which item and
 * which part was touched.
 */
package nara.narisoft.kuszab86.GridCardView;

import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance serves as the click, long-click and ripple listener for every card in the row.
 */
public class CustomAdapterView implements View.OnClickListener,View.OnLongClickListener,RippleView.OnRippleCompleteListener {

    public List<Card> lstCard = new ArrayList<Card>();
    public  GridCardView caller;
    public  VerticalArrangement va;
    public HorizontalArrangement ha;
    public View view,vBanner;
    /**
     * mRow is this row's index and mTotal the number of cards per row, so mRow * mTotal is the
     * row's first item index; for example, row 2 with 3 cards per row starts at item 6.
     */
    public  int mRow = 0,mTotal = 0;
    /**
     * Loaded on the first Fadein or Fadeout call and reused after that.
     */
    private Animation mAnimationFIN,mAnimationFOUT;
    private AsyncTaskRunner runner;



    public CustomAdapterView(GridCardView container,int total,int pos){
        caller = container;
        mRow = pos;
        mTotal = total;
        // The banner arrangement is created before ha, so the banner sits above the cards.
        va = new VerticalArrangement(caller.container);
        va.Width(Component.LENGTH_FILL_PARENT);
        HorizontalArrangement vban = new HorizontalArrangement(va);
        vban.Width(Component.LENGTH_FILL_PARENT);
        ha = new HorizontalArrangement(va);
        ha.Width(Component.LENGTH_FILL_PARENT);

        vBanner = vban.getView();
        // The banner slot stays hidden until setBanner(true) is called.
        Visible(vBanner,false);
        // init must run after ha exists, because each Card builds itself inside ha.
        init(total);
    }

    /**
     * Gives the cards consecutive item indexes starting at mRow * mTotal, then applies the
     * caller's height, scale, font and footer settings to all of them.
     */
    private void init(int total) {
        lstCard.clear();
        int idx = mRow * mTotal;
        for(int i=0;i<total;i++) {
            Card data = new Card(ha);
            data.mRow = mRow;
            data.mIdx = idx;
            idx++;
            lstCard.add(data);
        }
        setHeight();
        setScale();
        setFColor();
        setFSize();
        setFooter();
        // The row is detached from caller.container and given AbsListView params so that a list
        // can host its view; a view that still has a parent cannot be added elsewhere.
        Hapus(va.getView());
        va.getView().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        view = va.getView();
    }

    private  void setHeight(){
        // hColumns is called before caller.mHeight is read. The get(0) below needs at least one
        // card, so a total of 0 throws here.
        caller.hColumns();
        Image mImage = lstCard.get(0).mImage;

        for(int i=0;i<lstCard.size();i++){
            Image img = lstCard.get(i).mImage;
            img.Height(caller.mHeight);
            View mLabel = lstCard.get(i).rLabel;
            setPojok(mLabel);
        }
    }

    private void setFColor(){
        for(int i=0;i<lstCard.size();i++){
            lstCard.get(i).mLabelitem.TextColor(caller.mFicolor);
            lstCard.get(i).mLabelsub.TextColor(caller.mFscolor);
            lstCard.get(i).mLabeltip.TextColor(caller.mFtcolor);
        }
    }
    private void setFSize(){
        for(int i=0;i<lstCard.size();i++){
            lstCard.get(i).mLabelitem.FontSize(caller.mFisize);
            lstCard.get(i).mLabelsub.FontSize(caller.mFssize);
            lstCard.get(i).mLabeltip.FontSize(caller.mFtsize);
        }
    }
    private void setFooter(){
        // The loop condition also checks two caller settings. Footers get a fixed height only when
        // mFooter is above 10 and mSubLines is 0 or less; for example, mFooter 10 leaves every
        // footer at its natural height.
        for(int i=0;i<lstCard.size()&&caller.mFooter>10&&caller.mSubLines<=0;i++){
            lstCard.get(i).footer.Height(caller.mFooter);
        }
    }
    private void setScale(){
        for(int i=0;i<lstCard.size();i++){
            lstCard.get(i).setScale(caller.mScale);
        }
    }
    /**
     * A view has only one parent, so showing the caller's shared banner here first detaches it
     * from wherever it was. Passing false only hides this slot and leaves the banner attached.
     */
    public void setBanner(boolean val){
      if(caller.vBanner!=null){
          if(val){
              Hapus(caller.vBanner);
              ((ViewGroup)vBanner).addView(caller.vBanner);
          }
          Visible(vBanner,val);
      }
    }
    /**
     * data is the full item list. Only this row's slice is used, and cards beyond the slice are
     * hidden. For example, with 7 items and 3 per row, row 2 gets item 6 alone: card 0 shows with
     * mIdx 6 and cards 1 and 2 are hidden.
     */
    public   void setAllValue(List data){
        List<String[]> data2 = currData(data);
        int idx = mRow * mTotal;
        for(int i=0;i<lstCard.size();i++) {
            String[] value = getData(data2,i);
            if (value==null){
                // caller.mFit decides whether the whole cell or only its inner body is set to
                // GONE.
                lstCard.get(i).Visible(false,caller.mFit);
            }else {
                lstCard.get(i).mIdx = idx;
                idx++;
                lstCard.get(i).Visible(true, caller.mFit);
                lstCard.get(i).setAllValue(value);
                lstCard.get(i).mRow = mRow;
            }
        }
    }
    /**
     * Each element must be a YailList or the cast fails. The result holds up to mTotal arrays,
     * fewer in the last row, and is empty when start is past the end of the list.
     */
    private List<String[]> currData(List data){
        int start = mRow * mTotal;
        List<String[]> rslt = new ArrayList<String[]>();
        for(int i=start;i<mTotal+start&&i<data.size();i++)
        {
            rslt.add(((YailList)data.get(i)).toStringArray());
        }
        return rslt;
    }
    /**
     * Pads or trims the entry to exactly six strings and returns null when j is out of range; for
     * example, {"A","B"} becomes {"A","B","","","",""}.
     */
    private String[] getData(List<String[]> data,int j){
        String[] fill;
        if(j>=0 && j<data.size()) {
            String[] aData = data.get(j);
            fill = new String[6];
            for (int i = 0; i < 6; i++) {
                if (i >= aData.length) {
                    fill[i] = "";
                } else {
                    fill[i] = aData[i];
                }
            }
        }else{
            fill=null;
        }
        return fill;
    }
    public  View getView(){
        return view;
    }
    /**
     * Detaches a view from its parent. Any exception, such as one thrown for a view with no
     * parent, is ignored.
     */
    public  void Hapus(View view){
        if(view!=null) try{((ViewGroup)view.getParent()).removeView(view);}catch (Exception e){}
    }
    /**
     * Converts dp to pixels by the screen density and truncates the result; for example, 4 at
     * density 2.75 gives 11.
     */
    public    int getPixel(int valX){
        return (int)(valX*ha.getView().getContext().getResources().getDisplayMetrics().density);
    }
    /**
     * The cast means the component must already sit in a LinearLayout-based arrangement. View
     * elevation exists only from API 21, hence the version check.
     */
    public  void setElevation(AndroidViewComponent component){

        int value = getPixel(caller.mMargin);
        component.getView().setBackgroundDrawable( createshape(caller.mCardColor,caller.mRadius));

        ((LinearLayout.LayoutParams)component.getView().getLayoutParams()).setMargins(value, value, value, value);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
        {
            component.getView().setElevation(caller.mShadow );
        }
    }
    public  static GradientDrawable createshape(int bg,float rad){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(rad);
        shape.setColor(bg);
        return shape;
    }
    /**
     * Image loading is left entirely to the caller's picasso helper.
     */
    public void setImage( ImageView imgv,String path){
        caller.picasso.Picture(path, imgv);
    }
    /**
     * Hidden views use GONE rather than INVISIBLE, so they give up their space in the layout.
     */
    public   void Visible(AndroidViewComponent view,boolean visibility){
        if(view!=null){
            if(visibility) {
                view.getView().setVisibility(View.VISIBLE);
            }else{
                view.getView().setVisibility(View.GONE);
            }
        }
    }
    /**
     * Places the corner label view in its RelativeLayout parent at the corner chosen by
     * caller.LabelCorner().
     */
    private   void setPojok(View view){
        RelativeLayout.LayoutParams lparams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT
        );
        // An unlisted corner value falls back to top-left.
        switch (caller.LabelCorner()){
            case 2:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 3:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case 4:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }
        view.setLayoutParams(lparams);
    }
    /**
     * The animation is looked up by resource name at run time, so an anim resource called fadein
     * must exist in the app package.
     */
    public    void Fadein(View view){
        if(mAnimationFIN==null){
            mAnimationFIN = AnimationUtils.loadAnimation(view.getContext(), view.getContext().getResources().getIdentifier("fadein", "anim",view.getContext().getPackageName()));
        }
        view.startAnimation(mAnimationFIN);
    }
    public   void Fadeout(View view){
        if(mAnimationFOUT==null){
            mAnimationFOUT = AnimationUtils.loadAnimation(view.getContext(), view.getContext().getResources().getIdentifier("fadeout", "anim",view.getContext().getPackageName()));
        }
        view.startAnimation(mAnimationFOUT);
    }
    public  void  Visible(View view,boolean visible){
        if(view!=null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The ripple end is reported with no card details.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        caller.Rippled(null);
    }
    /**
     * The id is the item index plus 1, and the tag is the list set in Card.setAllValue; a card
     * clicked before it gets values has no tag.
     */
    @Override
    public void onClick(View view) {
        caller.Clicked(view.getId(),(YailList) view.getTag(),false);
    }
    /**
     * Returning true consumes the long press, so a normal click is not also delivered.
     */
    @Override
    public boolean onLongClick(View view) {
        caller.Clicked(view.getId(),(YailList) view.getTag(),true);
        return true;
    }

    /**
     * One grid cell: mva wraps va, which holds the image section (image, ripple layer and corner
     * label) and the footer section with the text labels.
     */
    class Card{
        public Image mImage ;
        public TriangleLabelView rLabel;
        public VerticalArrangement footer,va,mva;
        public View rRipple;
        public RoundedImageView rImage;
        public Label mLabelitem,mLabelsub,mLabeltip;
        /**
         * mIdx is the 0-based item index and mRow the row that shows it.
         */
        public int mIdx = 0,mRow=0;
        /**
         * 0 gives FIT_XY, 1 gives CENTER_INSIDE, and any other value gives CENTER_CROP.
         */
        public int mScale=1;
        Card(HVArrangement hva){
            mva = new VerticalArrangement(hva);
            mva.Width(Component.LENGTH_FILL_PARENT);

            va = new VerticalArrangement(mva);
            va.Width(Component.LENGTH_FILL_PARENT);
            va.getView().setOnClickListener(CustomAdapterView.this);
            va.getView().setOnLongClickListener(CustomAdapterView.this);

            VerticalArrangement bfooter = new VerticalArrangement(va);
            bfooter.Width(Component.LENGTH_FILL_PARENT);

            mImage = new Image(bfooter);
            mImage.Width(Component.LENGTH_FILL_PARENT);
            rImage = RoundedImageView.fromView(mImage.getView());
            // Only the top two corners are rounded, so the image follows the card's rounded top
            // while its bottom meets the footer squarely.
            rImage.setCornerRadius(  caller.mRadius, caller.mRadius, 0, 0);

            // With ripples on, clicks go through a RippleView that reports completion to
            // onComplete; otherwise a plain relative wrapper takes the clicks.
            if(caller.mRippled) {
                rRipple = RippleView.addRippleToView(bfooter.getView());
                ((RippleView) rRipple).setZooming(caller.mZoom);
                ((RippleView) rRipple).setRippleColor(caller.mRColor);
                ((RippleView) rRipple).setRippleAlpha(caller.mRalpha);
                ((RippleView) rRipple).setOnRippleCompleteListener(CustomAdapterView.this);
            }else{
                rRipple = RippleView.addRelativeToView(bfooter.getView());
            }
            rRipple.setOnClickListener(CustomAdapterView.this);
            rRipple.setOnLongClickListener(CustomAdapterView.this);

            // Label settings are packed in this fixed order for TriangleLabelView.setView.
            Integer[] mLabelData = {
                    caller.LabelBackColor(),
                    caller.LabelPrimeColor(),
                    caller.LabelSecondColor(),
                    caller.LabelPrimeSize(),
                    caller.LabelSecondSize(),
                    caller.LabelCorner(),
            };
            rLabel=  TriangleLabelView.setView(bfooter.getView(),mLabelData);
            // The corner label stays hidden until an item supplies corner text.
            lVisible(false);

            // bfooter is reused as the name for the second section, which holds the footer.
            bfooter =  new VerticalArrangement(va);
            bfooter.Width(Component.LENGTH_FILL_PARENT);

            footer = new VerticalArrangement(bfooter);
            footer.Width(Component.LENGTH_FILL_PARENT);
            int pad = getPixel(4);
            footer.getView().setPadding(pad, pad, pad, pad);
            footer.getView().setOnClickListener(CustomAdapterView.this);
            footer.getView().setOnLongClickListener(CustomAdapterView.this);
            HorizontalArrangement haHead = new HorizontalArrangement(footer);
            haHead.Width(Component.LENGTH_FILL_PARENT);
            haHead.AlignVertical(3);
            mLabelitem = new Label(haHead);
            mLabelitem.Width(Component.LENGTH_FILL_PARENT);
            ((TextView)mLabelitem.getView()).setSingleLine(true);
            mLabeltip = new Label(haHead);

            ((TextView)mLabeltip.getView()).setSingleLine(true);
            mLabelsub = new Label(footer);
            mLabelsub.Width(Component.LENGTH_FILL_PARENT);

            // A positive mSubLines fixes the sub label at exactly that many lines; setFooter then
            // skips the fixed footer height.
            int sL =caller.mSubLines;
            if (sL>0) {
                ((TextView)mLabelsub.getView()).setMaxLines(sL);
                ((TextView)mLabelsub.getView()).setMinLines(sL);
            }
            // Runs after va is placed in mva, a vertical arrangement, so the LinearLayout params
            // cast in setElevation applies.
            setElevation(va);
        }
        /**
         * Expects six strings as built by getData: 0 item text, 1 sub text, 2 tip text, 3 image
         * path, 4 and 5 corner label texts. The corner label shows when either label text is
         * non-empty.
         */
        public void setAllValue(String[] data){
            List mData = new ArrayList<String>();
            mData.addAll(Arrays.asList(data));
            setItem(data[0]);
            setSub(data[1]);
            setTip(data[2]);
            if("".equals(data[5]) && "".equals(data[4])) {
                lVisible(false);
            }else {
                    setPrime(data[4]);
                    setSecond(data[5]);
                lVisible(true);
            }
            // the last tag entry tells which part was clicked: 2 footer, 1 image, 0 card
            mData.add(2);
            footer.getView().setTag(YailList.makeList(mData));
            // Loading a new image is followed by reapplying the stored scale type.
            setImage(data[3]);
            mData.set(mData.size()-1,1);
            rRipple.setTag(YailList.makeList(mData));
            mData.set(mData.size()-1,0);
            va.getView().setTag(YailList.makeList(mData));

            // All three parts share one id, the item index plus 1, so item 0 reports id 1.
            va.getView().setId(mIdx+1);
            rRipple.setId(mIdx+1);
            footer.getView().setId(mIdx+1);
        }
        public void setImage(String data){
            CustomAdapterView.this.setImage(rImage,data);
            setScale(mScale);
        }
        public void setScale(int data){
            mScale=data;
            if (data==0) {
                rImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (data==1) {
                rImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }else{
                rImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        public void setItem(String data){
           mLabelitem.Text(data);
        }
        public void setTip(String data){
                    mLabeltip.Text(data);
        }
        public void setSub(String data){
                    mLabelsub.Text(data);
        }
        public void setPrime(String data){
            rLabel.setPrimaryText(data);
        }
        public void setSecond(String data){
            rLabel.setSecondaryText(data);
        }
        public void lVisible(boolean data){
            CustomAdapterView.this.Visible(rLabel,data);
        }
        /**
         * With mFit the whole cell mva is hidden; otherwise only the inner va is hidden and mva
         * stays in the row.
         */
        public void Visible(boolean data,boolean mFit){
            if(mFit){
                CustomAdapterView.this.Visible(mva,data);
            }else{
                CustomAdapterView.this.Visible(va,data);
            }
        }
    }
    private class AsyncTaskRunner extends AsyncTask<List, String, String> {
        @Override
        protected String doInBackground(List... texts) {
           return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
