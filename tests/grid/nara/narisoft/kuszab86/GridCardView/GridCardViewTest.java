/*
 * Tests how GridCardView lays out items as rows of cards, styles them from its properties, and
 * reports clicks, ripples and scrolling to the screen. Because the licence check refuses inside
 * RecordingForm, behindCheck builds the ListView and CustomAdapter by hand and puts them into the
 * grid's private fields; start() runs that, then Start with generated items, then idles the main
 * looper. The fields list and adapter are set by start() and read by row(), which maps a visible
 * list child to its row through the adapter's parallel lists listOfcv and listOfcav. Click events
 * carry the item's 1-based index, its values plus the clicked part (0 body, 1 picture, 2 footer),
 * and whether it was a long click.
 */
package nara.narisoft.kuszab86.GridCardView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static recording.RecordingForm.idle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import recording.RecordingForm;

@RunWith(RobolectricTestRunner.class)
public class GridCardViewTest {
    private RecordingForm form;
    private VerticalArrangement arrangement;
    private GridCardView grid;
    private ListView list;
    private GridCardView.CustomAdapter adapter;

    @Before
    public void setUp() {
        form = RecordingForm.start();
        arrangement = new VerticalArrangement(form);
        arrangement.Width(-2);
        arrangement.Height(-2);
        grid = new GridCardView(form);
    }

    /** What RegisHVA builds once the licence check passes: the adapter in a ListView. */
    static ListView behindCheck(GridCardView grid, VerticalArrangement arrangement) throws Exception {
        // RegisHVA must run first: it gives the arrangement the first child that the list is added
        // to below, and that child must be a ViewGroup or the cast fails.
        grid.RegisHVA(arrangement);
        ListView list = new ListView(grid.context);
        // The adapter starts with an empty raw list; Start fills it later through the field set
        // below.
        GridCardView.CustomAdapter adapter = grid.new CustomAdapter(new ArrayList());
        list.setAdapter(adapter);
        ((ViewGroup) ((ViewGroup) arrangement.getView()).getChildAt(0))
                .addView(list, new LinearLayout.LayoutParams(-1, -1));
        set(grid, "ls2", list);
        set(grid, "lvAdapter", adapter);
        // After this the grid's fields point at this list and adapter, so Start, Clear and the
        // scroll methods act on them.
        return list;
    }

    /**
     * The fields are private in GridCardView, so they are opened by reflection before being
     * written.
     */
    private static void set(GridCardView grid, String name, Object value) throws Exception {
        Field field = GridCardView.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(grid, value);
    }

    /**
     * Every call builds a new list, so a test calls this once; property setters run before it so
     * the cards are built with them.
     */
    private void start(int count, String image) throws Exception {
        list = behindCheck(grid, arrangement);
        adapter = (GridCardView.CustomAdapter) list.getAdapter();
        grid.Start(items(count, image));
        idle();
    }

    /** Items "Item 1".., each with sub, tip, a picture, and a prime label on the first. */
    static YailList items(int count, String... images) {
        List<YailList> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Item i takes the i-th picture, or the last one once the pictures run out: items(3,
            // "a", "b") gives a, b, b.
            String image = images[Math.min(i, images.length) - 1];
            // Six values per item: title, sub, tip, picture, a label that only item 1 fills
            // ("NEW"), and an empty sixth.
            items.add(YailList.makeList(Arrays.asList("Item " + i, "Sub " + i, "Tip " + i, image, i == 1 ? "NEW" : "", "")));
        }
        return YailList.makeList(items);
    }

    /** The row shown at this position. */
    private CustomAdapterView row(int position) {
        // getChildAt counts from the first visible row, so a row that is off screen gives null,
        // indexOf gives -1, and the lookup throws.
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        return adapter.listOfcav.get(adapter.listOfcv.indexOf(view));
    }

    private static String text(Label label) {
        return ((TextView) label.getView()).getText().toString();
    }

    /**
     * A real down/up pair, 50 ms apart at (5, 5), goes through touch handling, which performClick
     * skips; ripple views need it.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Runs the main looper while moving the fake clock forward, so delayed work such as smooth
     * scrolling can finish.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void licenceCheckRefusesInAPlainForm() {
        // Here the list is not injected, so the grid depends only on its own check.
        grid.RegisHVA(arrangement);
        grid.Start(items(2, "/none.png"));
        idle();
        assertFalse(grid.ceker());
        // The arrangement's first child stays empty when the check fails, so Start shows no cards.
        assertEquals(0, ((ViewGroup) ((ViewGroup) arrangement.getView()).getChildAt(0)).getChildCount());
    }

    @Test
    public void startShowsCardsColumnsToARowUnderTheHeader() throws Exception {
        Label header = new Label(form);
        grid.RegisHeader(header);
        grid.Columns(3);
        start(5, "/none.png");

        assertEquals(2, adapter.getCount()); // 5 items in 3 columns round up to 2 rows
        // Only item 1 has a label, so its label shows and item 2's is gone.
        CustomAdapterView.Card first = row(0).lstCard.get(0);
        assertEquals(Arrays.asList("Item 1", "Sub 1", "Tip 1"),
                Arrays.asList(text(first.mLabelitem), text(first.mLabelsub), text(first.mLabeltip)));
        assertEquals(View.VISIBLE, first.rLabel.getVisibility());
        assertEquals(View.GONE, row(0).lstCard.get(1).rLabel.getVisibility());
        // Each card of a full row gets a third of the list's width, within a pixel of rounding.
        assertEquals(list.getWidth() / 3.0, first.mva.getView().getWidth(), 1);
        assertEquals(list.getWidth() / 3.0, row(0).lstCard.get(2).mva.getView().getWidth(), 1);
        // Item 5 is index 4: row 4 / 3 = 1, slot 4 % 3 = 1.
        assertEquals("Item 5", text(row(1).lstCard.get(1).mLabelitem));
        // Row 1 holds only items 4 and 5, so its third slot is hidden.
        assertEquals(View.GONE, row(1).lstCard.get(2).va.getView().getVisibility());

        // The header's view is moved into the first row's banner; every other row hides its
        // banner.
        assertSame(row(0).vBanner, header.getView().getParent());
        assertEquals(View.VISIBLE, row(0).vBanner.getVisibility());
        assertEquals(View.GONE, row(1).vBanner.getVisibility());

        grid.Start(items(2, "/none.png")); // Clear: the new items replace the old ones
        idle();
        assertEquals(1, adapter.getCount());
        grid.Clear(); // on its own, Clear empties what the grid shows
        idle();
        // After Clear the list has no child views left as well as no rows.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(adapter.getCount(), list.getChildCount()));
    }

    @Test
    public void cardLookFollowsTheProperties() throws Exception {
        // All of these are set before start(), so they are read when the cards are built.
        grid.CardColor(0xFF336699);
        grid.Margin(6);
        grid.Shadow(5);
        grid.FontItemSize(20);
        grid.FontItemColor(0xFFFF0000);
        grid.FontSubSize(11);
        grid.FontSubColor(0xFF00FF00);
        grid.FontTipSize(9);
        grid.FontTipColor(0xFF0000FF);
        grid.FooterHeight(40);
        grid.ScaleType(1);
        grid.ScaleImage(1.5f);
        grid.SingleImageFit(true);
        start(3, "/none.png");

        CustomAdapterView.Card card = row(0).lstCard.get(0);
        View body = card.va.getView();
        assertEquals(0xFF336699, ((GradientDrawable) body.getBackground()).getColor().getDefaultColor());
        // At the default density one dp is one pixel, so a margin of 6 reads as 6.
        assertEquals(6, ((LinearLayout.LayoutParams) body.getLayoutParams()).topMargin);
        assertEquals(5, body.getElevation(), 0);
        TextView item = (TextView) card.mLabelitem.getView();
        TextView sub = (TextView) card.mLabelsub.getView();
        TextView tip = (TextView) card.mLabeltip.getView();
        // Text sizes are in sp and equal pixels at the default density, hence 20, 11 and 9.
        assertEquals(Arrays.asList(20f, 11f, 9f), Arrays.asList(item.getTextSize(), sub.getTextSize(), tip.getTextSize()));
        assertEquals(Arrays.asList(0xFFFF0000, 0xFF00FF00, 0xFF0000FF),
                Arrays.asList(item.getCurrentTextColor(), sub.getCurrentTextColor(), tip.getCurrentTextColor()));
        assertEquals(40, card.footer.getView().getHeight());
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, card.rImage.getScaleType());
        // Half of hColumns(), divided as an int before scaling by ScaleImage 1.5 and cast back to
        // int.
        assertEquals((int) (grid.hColumns() / 2 * 1.5), card.rImage.getHeight());
        // SingleImageFit: the last row's empty slot goes, and its one card takes the row
        assertEquals(View.GONE, row(1).lstCard.get(1).mva.getView().getVisibility());
        // Three items in the default two columns leave one card on row 1, which takes the whole
        // width.
        assertEquals(list.getWidth(), row(1).lstCard.get(0).mva.getView().getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void radiusRoundsThePictureAndTheLabelSitsInItsCorner() throws Exception {
        // Native graphics mode makes Robolectric really rasterize, so the pixel checks below see
        // the rounding.
        grid.Radius(20);
        grid.LabelBackColor(0xFF00AA00);
        grid.LabelCorner(4);
        start(1, "/none.png");
        CustomAdapterView.Card card = row(0).lstCard.get(0);
        assertEquals(20, ((GradientDrawable) card.va.getView().getBackground()).getCornerRadius(), 0);
        // A plain red drawable fills the picture, so any transparent pixel comes from the
        // clipping.
        card.rImage.setImageDrawable(new ColorDrawable(0xFFFF0000));
        Bitmap picture = drawn(card.rImage);
        int right = picture.getWidth() - 1, bottom = picture.getHeight() - 1;
        // Only the top corners are cut: the top left and near the top right are transparent, while
        // both bottom corners and the top middle stay red.
        assertEquals(Arrays.asList(0, 0, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000), Arrays.asList(picture.getPixel(1, 1),
                picture.getPixel(right - 1, 1), picture.getPixel(1, bottom), picture.getPixel(right, bottom), picture.getPixel(right / 2, 1)));
        // Corner 4 puts the label flush with the bottom of its parent.
        assertEquals(((View) card.rLabel.getParent()).getHeight(), card.rLabel.getBottom()); // corner 4
        Bitmap label = drawn(card.rLabel); // item 1 has a prime label
        // The label's bottom-right is filled with LabelBackColor while its left-hand corners are
        // transparent.
        assertEquals(Arrays.asList(0xFF00AA00, 0, 0), Arrays.asList(label.getPixel(label.getWidth() - 2, label.getHeight() - 2),
                label.getPixel(1, 1), label.getPixel(1, label.getHeight() - 2)));
    }

    /**
     * The view must already be laid out with a non-zero size, since createBitmap rejects zero
     * width or height.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void subLinesFixTheSubLabelAndKeepTheFooterItsOwnHeight() throws Exception {
        grid.SubLines(2);
        grid.FooterHeight(200);
        start(1, "/none.png");
        CustomAdapterView.Card card = row(0).lstCard.get(0);
        // SubLines fixes both the maximum and the minimum line count of the sub label.
        assertEquals(2, ((TextView) card.mLabelsub.getView()).getMaxLines());
        assertEquals(2, ((TextView) card.mLabelsub.getView()).getMinLines());
        // With SubLines set, the footer does not grow to the FooterHeight of 200.
        assertTrue(card.footer.getView().getHeight() < 200);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void footerHeightIsInDpLikeOtherLengths() throws Exception {
        grid.FooterHeight(40);
        start(1, "/none.png");
        // At xhdpi one dp is two pixels, so a footer of 40 measures 80.
        assertEquals(80, row(0).lstCard.get(0).footer.getView().getHeight());
    }

    @Test
    public void clicksTellWhichPartOfWhichCard() throws Exception {
        start(4, "/none.png");
        form.events.clear();
        // The second card of row 0 is item 2, so its events carry index 2.
        CustomAdapterView.Card second = row(0).lstCard.get(1);
        String values = "[Item 2, Sub 2, Tip 2, /none.png, , , ";
        // Body click gives part 0; the picture gives part 1 plus ImageClicked; the footer's long
        // click gives part 2, true, plus FooterClicked.
        second.va.getView().performClick();
        second.rRipple.performClick();
        second.footer.getView().performLongClick();
        assertEquals(Arrays.asList(
                "Clicked[2, " + values + "0], false]",
                "Clicked[2, " + values + "1], false]", "ImageClicked[2, " + values + "1], false]",
                "Clicked[2, " + values + "2], true]", "FooterClicked[2, " + values + "2], true]"), form.events);
        // SelectionIndex keeps the 1-based index of the last clicked item.
        assertEquals(2, grid.SelectionIndex());
    }

    @Test
    public void rippledWaitsForEveryPendingClick() throws Exception {
        grid.RippleEffect(true);
        grid.RippleZoom(true);
        grid.RippleColor(0xFF00FF00);
        grid.RippleAlpha(80);
        start(2, "/none.png");
        View first = row(0).lstCard.get(0).rRipple;
        // With RippleEffect on, the picture is a RippleView, and only tap() drives it.
        assertTrue(first instanceof RippleView);
        tap(first);
        tap(row(0).lstCard.get(1).rRipple);
        // Both taps happen before idling, so both ripples run at once.
        idle();
        // two clicks, then one Rippled, once both ripples are done, with the first click's list
        String one = "[Item 1, Sub 1, Tip 1, /none.png, NEW, , 1]";
        String two = "[Item 2, Sub 2, Tip 2, /none.png, , , 1]";
        assertEquals(Arrays.asList("Clicked[1, " + one + ", false]", "ImageClicked[1, " + one + ", false]",
                "Clicked[2, " + two + ", false]", "ImageClicked[2, " + two + ", false]", "Rippled[" + one + "]"),
                form.events);
    }

    /**
     * A footer click is left pending before the ripple tap, yet Rippled must still be the last
     * event.
     */
    @Test
    public void aTextClickDoesNotHoldBackRippled() throws Exception {
        grid.RippleEffect(true);
        start(1, "/none.png");
        CustomAdapterView.Card card = row(0).lstCard.get(0);
        card.footer.getView().performClick(); // the text does not ripple
        tap(card.rRipple);
        idle();
        assertEquals("Rippled[[Item 1, Sub 1, Tip 1, /none.png, NEW, , 1]]", form.events.get(form.events.size() - 1));
    }

    @Test
    public void scrollingReportsItsDirectionAndPositionsBringTheRowIntoView() throws Exception {
        start(20, "/none.png");
        // Twenty items in two columns make ten rows; item 15 is in row (15 - 1) / 2 = 7.
        grid.GoToPos(15); // item 15 is in row 7
        idle();
        assertEquals(7, list.getFirstVisiblePosition());
        // Jumping down to row 7 reports true.
        assertTrue(form.events.contains("Scrolling[true]"));
        form.events.clear();
        grid.ScrollToPos(1);
        // ScrollToPos scrolls smoothly, so the clock runs 3 s for it to reach the top.
        idleFor(3000);
        assertEquals(0, list.getFirstVisiblePosition());
        assertTrue(form.events.contains("Scrolling[false]"));
        // Moving back up reports only false.
        assertFalse(form.events.contains("Scrolling[true]"));
    }

    @Test
    public void positionsPastTheEndsAreClamped() throws Exception {
        grid.Columns(1); // past the end, the row is the item count less one
        start(20, "/none.png");
        // With one column each item is a row, so 100 lands on row 19.
        grid.GoToPos(100);
        idle();
        assertEquals(19, list.getLastVisiblePosition());
        // A negative position lands on row 0.
        grid.GoToPos(-3);
        idle();
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
