package nara.narisoft.kuszab86.GridCardView;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A picture read back from the disk cache; the RoundedImageView that shows it rounds its corners.
 */
public class RoundedDrawable extends BitmapDrawable {
    public RoundedDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
