package nara.narisoft.kuszab86.GridCardView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

/**
 * A corner label: a triangle of the back colour in one corner of the view it lies over, with a
 * primary and a secondary text across it.
 */
public class TriangleLabelView extends View {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint primary = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondary = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private int corner;
    private String primaryText = "";
    private String secondaryText = "";

    public TriangleLabelView(Context context) {
        super(context);
    }

    /**
     * Adds a new label over the view, inside the view's parent. data holds the back, primary and
     * secondary colours, the primary and secondary text sizes in sp, and the corner: 1 top-left,
     * 2 top-right, 3 bottom-left, 4 bottom-right.
     */
    public static TriangleLabelView setView(View view, Integer[] data) {
        TriangleLabelView label = new TriangleLabelView(view.getContext());
        float sp = view.getResources().getDisplayMetrics().scaledDensity;
        label.back.setColor(data[0]);
        label.primary.setColor(data[1]);
        label.secondary.setColor(data[2]);
        label.primary.setTextSize(data[3] * sp);
        label.secondary.setTextSize(data[4] * sp);
        label.primary.setTextAlign(Paint.Align.CENTER);
        label.secondary.setTextAlign(Paint.Align.CENTER);
        label.corner = data[5];
        ((ViewGroup) view.getParent()).addView(label);
        return label;
    }

    public void setPrimaryText(String text) {
        primaryText = text;
        invalidate();
    }

    public void setSecondaryText(String text) {
        secondaryText = text;
        invalidate();
    }

    // The length of the triangle's two short sides.
    private float side() {
        return 3 * (primary.getTextSize() + secondary.getTextSize());
    }

    /** As large as the triangle, or the size the parent sets. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) Math.ceil(side());
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = side();
        boolean right = corner == 2 || corner == 4;
        boolean bottom = corner == 3 || corner == 4;
        float cornerX = right ? getWidth() : 0;
        float cornerY = bottom ? getHeight() : 0;
        float inX = right ? -side : side;
        float inY = bottom ? -side : side;
        triangle.reset();
        triangle.moveTo(cornerX, cornerY);
        triangle.lineTo(cornerX + inX, cornerY);
        triangle.lineTo(cornerX, cornerY + inY);
        triangle.close();
        canvas.drawPath(triangle, back);
        // Both texts run parallel to the triangle's long side, the secondary nearer the corner.
        float angle = right == bottom ? -45 : 45;
        drawText(canvas, secondaryText, secondary, cornerX + inX * 0.2f, cornerY + inY * 0.2f, angle);
        drawText(canvas, primaryText, primary, cornerX + inX * 0.36f, cornerY + inY * 0.36f, angle);
    }

    private static void drawText(Canvas canvas, String text, Paint paint, float centerX, float centerY, float angle) {
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        canvas.drawText(text, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}
