package nara.narisoft.kuszab86.GridCardView;

import android.view.ViewGroup;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.Arrays;

/**
 * Example screen, as App Inventor builds it from a user's blocks: a GridCardView over a vertical
 * arrangement, started on a few cards. In a plain screen of an app whose package is not licensed
 * the licence check refuses, and RegisHVA builds no list.
 */
public class GridCardViewScreen extends Form {
    @Override
    protected void $define() {
        VerticalArrangement arrangement = new VerticalArrangement(this);
        arrangement.Width(Component.LENGTH_FILL_PARENT);
        arrangement.Height(Component.LENGTH_FILL_PARENT);
        GridCardView grid = new GridCardView(this);
        System.out.println("block set Columns to 2");
        grid.Columns(2);
        System.out.println("block RegisHVA(VerticalArrangement1)");
        grid.RegisHVA(arrangement);
        YailList cards = YailList.makeList(Arrays.asList(
                card("Apple", "Red and sweet", "1.20", "/pics/apple.png", "NEW", "today"),
                card("Pear", "Green", "0.90", "/pics/pear.png", "", ""),
                card("Plum", "Purple", "2.10", "/pics/plum.png", "", "")));
        System.out.println("block Start(" + cards + ")");
        grid.Start(cards);
        ViewGroup holder = (ViewGroup) ((ViewGroup) arrangement.getView()).getChildAt(0);
        System.out.println("app package " + getPackageName() + ": licence check "
                + (grid.ceker() ? "passed" : "refused") + ", views in the arrangement's list holder: "
                + holder.getChildCount());
    }

    private static YailList card(String... values) {
        return YailList.makeList(Arrays.asList(values));
    }

    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        System.out.println("event " + eventName + Arrays.toString(args));
        return true;
    }
}
