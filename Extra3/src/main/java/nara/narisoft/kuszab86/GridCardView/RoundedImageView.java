package nara.narisoft.kuszab86.GridCardView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture with rounded corners.
 */
public class RoundedImageView extends ImageView {
    // x and y radius of each corner: top-left, top-right, bottom-right, bottom-left
    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    /**
     * Puts a new RoundedImageView in the view's place: same parent, index and LayoutParams object,
     * so whatever sizes the old view's LayoutParams sizes the new one.
     */
    public static RoundedImageView fromView(View view) {
        RoundedImageView rounded = new RoundedImageView(view.getContext());
        RippleView.replace(view, rounded);
        return rounded;
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
