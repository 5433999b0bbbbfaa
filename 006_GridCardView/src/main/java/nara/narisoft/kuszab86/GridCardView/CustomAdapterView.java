/*
 * Builds one row of a card grid and feeds its data and touch events back to the owning
 * GridCardView. The constructor nests App Inventor arrangements inside the caller's container: a
 * hidden banner strip above a horizontal row. init fills that row with `total` Card objects,
 * styles them from the caller's fields, then detaches the row's root view so a list can host it.
 * setAllValue later fills each card from this row's slice of the data list and hides cards past
 * the end of the data. Clicks, long clicks and ripple completion on any card part are forwarded to
 * caller.Clicked or caller.Rippled.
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
 * One instance acts as click, long-click and ripple listener for every card in the row; the
 * clicked view's id and tag tell the caller which card and which part was touched.
 */
public class CustomAdapterView implements View.OnClickListener, View.OnLongClickListener, RippleView.OnRippleCompleteListener {
    public View view;
    public HorizontalArrangement 		ha;
    public VerticalArrangement 			va;
    public List<Card> 		lstCard = new ArrayList<>();
    public GridCardView     caller;
    /**
     * mRow is this row's position and mTotal the cards per row, so the row covers data items
     * mRow*mTotal onward; row 2 with 3 per row covers items 6, 7 and 8.
     */
    public int               mRow = 0;
    public int               mTotal = 0;

    private AsyncTaskRunner     runner;
    public View vBanner;

    private Animation mAnimationFIN, mAnimationFOUT;

    public CustomAdapterView (GridCardView container, int total, int pos) {
        caller = container;
        mRow = pos;
        mTotal = total;

        // The arrangement is created inside caller.container because App Inventor components need
        // a parent, and init detaches it again at its end.
        va = new VerticalArrangement(caller.container);
        va.Width(Component.LENGTH_FILL_PARENT) ;
        HorizontalArrangement vban = new HorizontalArrangement(va);
        vban.Width(Component.LENGTH_FILL_PARENT) ;
        ha = new HorizontalArrangement(va);
        ha.Width(Component.LENGTH_FILL_PARENT) ;

        vBanner = vban.getView();
        // The banner strip stays GONE until setBanner(true) moves the caller's banner into it.
        Visible(vBanner, false);

        init(total);
    }

    /**
     * Inisialisasi data utama listArray
     */

    private void init(int total){
        lstCard.clear();

        // The first card's global index; each following card gets the next one.
        int start = mRow * mTotal;

        for( int i = 0; i < total; i++ ) {
            Card card   = new Card (ha);

            card.mRow   = mRow;
            card.mIdx   = start;
            start ++;

            lstCard.add( card );
        }

        // setHeight calls caller.hColumns() before it reads caller.mHeight, so it runs before the
        // other styling steps.
        setHeight();
        setScale();
        setFColor();
        setFSize();
        setFooter();

        // Pindah View Utama ke listArray
        Hapus (va.getView());
        // The root is detached from caller.container first, then given AbsListView layout params,
        // which an adapter-backed list expects on the views it receives.
        va.getView().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view = va.getView();
    }

    private void setHeight() {
        caller.hColumns();
        // Reading element 0 first means the row needs at least one card; with a total of 0, get(0)
        // throws.
        Image img = lstCard.get(0).mImage;
        for( int i =0; i < lstCard.size(); i++) {
            img = lstCard.get(i).mImage;
            img.Height(caller.mHeight);

            // Posisi Pointed Label
            View    mLabel = lstCard.get(i).rLabel;
            setPojok (mLabel);
        }
    }

    private void setPojok (View view) {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Corner codes: 2 is top-right, 3 bottom-left, 4 bottom-right, and any other value
        // top-left.
        switch (caller.LabelCorner()) {
            case 2:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lparams.addRule (RelativeLayout.ALIGN_PARENT_RIGHT);
            break;
            case 3:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lparams.addRule (RelativeLayout.ALIGN_PARENT_LEFT);
            break;
            case 4:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lparams.addRule (RelativeLayout.ALIGN_PARENT_RIGHT);
            break;
            default:
                lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }
        view.setLayoutParams(lparams);
    }
    private void setFColor() {
        for( int i =0; i < lstCard.size(); i++) {
            lstCard.get(i).mLabelitem.TextColor( caller.mFicolor);
            lstCard.get(i).mLabelsub.TextColor( caller.mFscolor);
            lstCard.get(i).mLabeltip.TextColor( caller.mFtcolor);
        }
    }
    private void setFSize() {
        for( int i =0; i < lstCard.size(); i++) {
            lstCard.get(i).mLabelitem.FontSize( caller.mFisize);
            lstCard.get(i).mLabelsub.FontSize( caller.mFssize);
            lstCard.get(i).mLabeltip.FontSize( caller.mFtsize);
        }
    }
    private void setFooter() {
        for( int i =0; i < lstCard.size(); i++) {
            // The test does not depend on i, so either every footer gets mFooter as its height or
            // none does: mFooter 10 or less, or a fixed sub-label line count, keeps natural
            // heights, while 40 with no sub lines sets every footer to 40.
            if (caller.mFooter <= 10 || caller.mSubLines > 0) return;
            lstCard.get(i).footer.Height(caller.mFooter);
        }
    }
    private void setScale() {
        for( int i =0; i < lstCard.size(); i++) {
            lstCard.get(i).setScale(caller.mScale);
        }
    }
    public void setBanner(boolean val) {
        // Without a banner view on the caller nothing changes, and the strip keeps its current
        // visibility.
        if (caller.vBanner == null) return;
        if (val) {
            // A view can have only one parent, so the caller's banner is pulled from wherever it
            // is; a later setBanner(true) on another row takes it away from this one.
            Hapus (caller.vBanner);
            ((ViewGroup)vBanner).addView (caller.vBanner);
        }
        Visible (vBanner, val);
    }

    public void setAllValue (List data) {
        // data is the caller's full list; currData cuts out only this row's items.
        List<String[]>  data2 = currData(data);
        int start = mRow * mTotal;

        for( int i =0; i < lstCard.size(); i++) {
            String[] value = getData (data2, i);
            // A null means the data ended before this card. With 7 items and 3 per row, row 2 gets
            // only item 6, so its second and third cards are hidden.
            if (value == null) {
                lstCard.get(i).Visible(false, caller.mFit);
            } else {

                // Hidden cards only follow visible ones, so this keeps mIdx equal to mRow*mTotal
                // plus the card's position.
                lstCard.get(i).mIdx = start;
                start ++;

                lstCard.get(i).Visible(true, caller.mFit);
                lstCard.get(i).setAllValue(value);
                lstCard.get(i).mRow = mRow;
            }
        }
    }

    private class AsyncTaskRunner extends AsyncTask<List, String, String>{

        @Override
        protected String doInBackground(List... params) {
            return "";

        }
        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Takes items from mRow*mTotal up to mTotal of them, stopping early at the end of the list.
     * Each item must be a YailList, and the cast fails otherwise.
     */
    private List<String[]> currData(List data) {
        int start = mRow * mTotal;
        List<String[]>  rslt = new ArrayList<>();

        for (int i = start; i < start + mTotal; i++) {
            if ( i >= data.size()) return rslt;
            rslt.add (((YailList)data.get(i)).toStringArray());
        }
        return rslt;
    }
    private String[] getData(List<String[]> data, int j) {
        // Out-of-range positions return null, which setAllValue treats as no data for that card.
        if (j < 0) return null;
        if (j >= data.size()) return null;

        String[] aData = data.get(j);
        // Every row is made exactly six fields long: ["A","B"] becomes ["A","B","","","",""], and
        // entries past the sixth are dropped.
        String[]  fill = new String[6];

        for (int i = 0; i < 6; i++) {
            if (i >= aData.length) {
                fill[i] = "";
            } else {
                fill[i] = aData[i];
            }
        }

        return fill;
    }
    public View getView() {
        return this.view;
    }
    public void Hapus(View view ) {
        try {
            if (view != null) {
                ViewGroup parent =  (ViewGroup)view.getParent();
                // A view with no parent gives a null parent here; the resulting exception is
                // caught, so the call then does nothing.
                parent.removeView(view);
            }
        } catch ( Exception err) {}
    }
    public int getPixel(int valX) {
        // Converts dp to pixels by screen density, truncating: 4 dp at density 2.0 gives 8 px, at
        // 1.5 gives 6.
        return (int) (valX * ha.getView().getContext().getResources().getDisplayMetrics().density);
    }
    public void setElevation(AndroidViewComponent component) {

        // The caller's margin is in dp, applied equally on all four sides.
        int  mi = getPixel (caller.mMargin);

        component.getView().setBackgroundDrawable (createshape(caller.mCardColor, caller.mRadius));
        ((LinearLayout.LayoutParams) component.getView().getLayoutParams()).setMargins(mi, mi, mi, mi);

        // View.setElevation exists only from Lollipop on, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            component.getView().setElevation(caller.mShadow);
        }

    }
    /**
     * Static so any code can build the same rounded-rectangle background from a color and a corner
     * radius in pixels.
     */
    public static GradientDrawable  createshape (int bg, float rad) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        shape.setCornerRadius(rad);

        shape.setColor(bg);

        return shape;
    }
    public void setImage(ImageView imgv, String path) {
        // Image loading is delegated to the caller's picasso component, which receives the target
        // ImageView directly.
        caller.picasso.Picture(path,imgv);
    }

    /**
     * One card: an image section with an overlay and a corner label, above a footer with title,
     * tip and sub-text labels.
     */
    class Card
    {
        public VerticalArrangement va;
        public VerticalArrangement mva;
        public VerticalArrangement footer;
        public Label 		mLabelitem;
        public Label 		mLabelsub;
        public Label 		mLabeltip;

        public Image 		 mImage;
        public RoundedImageView  rImage;

        public TriangleLabelView  rLabel;
        public View   rRipple;

        /**
         * mIdx is the card's index in the whole data list; views get mIdx+1 as their id, so item 0
         * has id 1.
         */
        public int      mIdx = 0;
        public int      mRow = 0;

        /**
         * Scale codes: 0 stretches the image (FIT_XY), 1 fits it inside (CENTER_INSIDE), anything
         * else crops to fill (CENTER_CROP).
         */
        public int      mScale = 1;

        /**
         * ============================================================
         * Constructor utama, mempersiapkan komponen2 untuk tiap listArray
         * ============================================================
         *
         * @param parent = parent component.
         */
        Card (HVArrangement parent) {

            mva = new VerticalArrangement(parent);
            mva.Width(Component.LENGTH_FILL_PARENT) ;

            va = new VerticalArrangement(mva);
            va.Width(Component.LENGTH_FILL_PARENT) ;
            va.getView().setOnClickListener(CustomAdapterView.this);
            va.getView().setOnLongClickListener(CustomAdapterView.this);

            VerticalArrangement bfooter  = new VerticalArrangement(va);
            bfooter.Width(Component.LENGTH_FILL_PARENT) ;

            mImage = new Image (bfooter);
            mImage.Width(Component.LENGTH_FILL_PARENT) ;
            rImage = RoundedImageView.fromView (mImage.getView());
            // Only the top two corners are rounded, so the image meets the footer with a square
            // edge.
            rImage.setCornerRadius(caller.mRadius,caller.mRadius,0,0);

            // With rippling on, the image section gets a RippleView styled from the caller and
            // reporting completion to onComplete; otherwise a plain overlay view takes its place
            // as the touch target.
            if (caller.mRippled) {
                rRipple = RippleView.addRippleToView (bfooter.getView());
                ((RippleView) rRipple).setZooming (caller.mZoom);
                ((RippleView) rRipple).setRippleColor (caller.mRColor);
                ((RippleView) rRipple).setRippleAlpha (caller.mRalpha);
                ((RippleView) rRipple).setOnRippleCompleteListener (CustomAdapterView.this);
            } else {
                rRipple = RippleView.addRelativeToView (bfooter.getView());
            }

            rRipple.setOnClickListener(CustomAdapterView.this);
            rRipple.setOnLongClickListener(CustomAdapterView.this);

            // The label settings are passed positionally, so this order (back color, two text
            // colors, two sizes, corner) must match what TriangleLabelView.setView reads.
            Integer[]   mLabelData = new Integer[6];
            mLabelData[0] = caller.LabelBackColor();
            mLabelData[1] = caller.LabelPrimeColor();
            mLabelData[2] = caller.LabelSecondColor();
            mLabelData[3] = caller.LabelPrimeSize();
            mLabelData[4] = caller.LabelSecondSize();
            mLabelData[5] = caller.LabelCorner();

            rLabel = TriangleLabelView.setView(bfooter.getView(), mLabelData);
            lVisible(false);

            // The variable is reused for a second container below the image section, which holds
            // the footer.
            bfooter  = new VerticalArrangement(va);
            bfooter.Width(Component.LENGTH_FILL_PARENT) ;

            footer = new VerticalArrangement(bfooter);
            footer.Width(Component.LENGTH_FILL_PARENT);
            // 4 dp of padding on every side, converted to pixels for the current screen.
            int pad = getPixel (  4);
            footer.getView().setPadding(pad, pad, pad,pad);
            footer.getView().setOnClickListener(CustomAdapterView.this);
            footer.getView().setOnLongClickListener(CustomAdapterView.this);


            HorizontalArrangement haHead = new HorizontalArrangement(footer);
            haHead.Width(Component.LENGTH_FILL_PARENT);
            haHead.AlignVertical(3);

            mLabelitem = new Label   (haHead);
            mLabelitem.Width(Component.LENGTH_FILL_PARENT);
            ((TextView) mLabelitem.getView()).setSingleLine(true);

            mLabeltip  = new Label   (haHead);
            ((TextView) mLabeltip.getView()).setSingleLine(true);

            mLabelsub  = new Label   (footer);
            mLabelsub.Width(Component.LENGTH_FILL_PARENT);

            int sL = caller.mSubLines;
            // A positive count fixes the sub label at exactly that many lines, and it also stops
            // setFooter from applying mFooter.
            if (sL > 0) {
                ((TextView) mLabelsub.getView()).setMaxLines(sL);
                ((TextView) mLabelsub.getView()).setMinLines(sL);
            }

            setElevation (va);
        }
        /**
         * Field order is title, sub text, tip, image path, primary label text, secondary label
         * text. The corner label shows when either of the last two is non-empty.
         */
        public void setAllValue(String[] data) {
            List mData = new ArrayList<>();
            mData.addAll (Arrays.asList(data));
            setItem (data[0]);
            setSub  (data[1]);
            setTip  (data[2]);
            if ("".equals(data[5]) && "".equals(data[4])) {
                lVisible(false);
            } else {
                    setPrime(data[4]);
                    setSecond(data[5]);

                    lVisible(true);
            }

            // A part code is appended, then overwritten in place for each view: footer 2, image
            // area 1, card body 0. The footer tag for ["T","S","P","img","",""] is [T, S, P, img,
            // "", "", 2].
            mData.add (2);
            footer.getView().setTag(YailList.makeList( mData));
            setImage  (data[3]);

            mData.set(mData.size()-1, 1);
            rRipple.setTag(YailList.makeList(mData));

            mData.set(mData.size()-1, 0);
            va.getView().setTag(YailList.makeList(mData));

            // All three touchable parts share one id, so the caller tells them apart only by the
            // code at the end of the tag.
            va.getView().setId(mIdx+1);
            rRipple.setId(mIdx+1);
            footer.getView().setId(mIdx+1);
        }
        public void     setImage(String data) {
            CustomAdapterView.this.setImage(rImage ,data);
            // The stored scale mode is reapplied each time a new image is set.
            setScale (mScale);
        }
        public void     setScale(int data) {
            mScale = data;
            if (data == 0) rImage.setScaleType(ImageView.ScaleType.FIT_XY);
            else if (data == 1) rImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            else rImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        public void     setItem (String data) {
            mLabelitem.Text (data);
        }
        public void     setTip (String data) {
            mLabeltip.Text (data);
        }
        public void     setSub  (String data) {
            mLabelsub.Text(data);
        }
        public void     setPrime (String data) {
            rLabel.setPrimaryText (data);
        }
        public void     setSecond (String data) {
            rLabel.setSecondaryText (data);
        }
        public void lVisible(boolean data) {
            CustomAdapterView.this.Visible (rLabel, data);
        }
        public void     Visible(boolean data, boolean mFit) {
            // With mFit the outer wrapper mva is hidden; otherwise only the inner va is, and mva
            // stays in the row.
            if (mFit) {
                CustomAdapterView.this.Visible (mva, data);
            } else {
                CustomAdapterView.this.Visible (va, data);
            }
        }
    }

    public void Visible (AndroidViewComponent view, boolean visibility) {
        if ( view == null ) return ;
        // Hidden views use GONE rather than INVISIBLE, so they take up no layout space.
        if( visibility ) {
            view.getView().setVisibility(View.VISIBLE );
        } else {
            view.getView().setVisibility(View.GONE);
        }
    }

    public void Fadein(View view) {
        // The animation is loaded once, looked up by the resource name "fadein" in the app's
        // package, and reused for every view after that.
        if (mAnimationFIN == null) {
            mAnimationFIN = AnimationUtils.loadAnimation (
                    view.getContext(),
                    view.getContext().getResources().getIdentifier("fadein", "anim", view.getContext().getPackageName())
            );
        }
        view.startAnimation (mAnimationFIN);
    }
    public void Fadeout(View view) {
        // Loaded once by the resource name "fadeout" and shared in the same way.
        if (mAnimationFOUT == null) {
            mAnimationFOUT = AnimationUtils.loadAnimation (
                    view.getContext(),
                    view.getContext().getResources().getIdentifier("fadeout", "anim", view.getContext().getPackageName())
            );
        }
        view.startAnimation (mAnimationFOUT);
    }


    public void Visible (View view, boolean visibility) {
        if ( view == null ) return ;
        if( visibility ) {
            view.setVisibility(View.VISIBLE );
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void onClick (View view) {
        // The tag is cast to YailList; a view whose tag was never set passes null to the caller.
        caller.Clicked (view.getId(), (YailList) view.getTag(), false);
    }
    public boolean onLongClick (View view) {
        caller.Clicked (view.getId(), (YailList) view.getTag(), true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The caller is told a ripple finished but not which card, since null is passed instead of
        // the view.
        caller.Rippled (null);
    }
}
