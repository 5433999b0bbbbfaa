package nara.narisoft.kuszab86.GridCardView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, when a touch on it ends, draws a circle growing from the touch point
 * (zooming its content in and out when zooming is on) and then tells its listener. Clicks and long
 * clicks still reach the listeners set on it.
 */
public class RippleView extends RelativeLayout {
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private static final long DURATION = 400;
    private static final float ZOOM = 0.05f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = 0xFFFFFFFF;
    private int rippleAlpha = 45;
    private boolean zooming;
    private float x, y, radius;
    private ValueAnimator ripple;
    private OnRippleCompleteListener listener;

    public RippleView(Context context) {
        super(context);
    }

    /** Wraps the view in a new RippleView in its place and returns it. */
    public static RippleView addRippleToView(View view) {
        return wrap(view, new RippleView(view.getContext()));
    }

    /** Wraps the view in a plain RelativeLayout in its place and returns it. */
    public static RelativeLayout addRelativeToView(View view) {
        return wrap(view, new RelativeLayout(view.getContext()));
    }

    private static <T extends ViewGroup> T wrap(View view, T wrapper) {
        replace(view, wrapper);
        wrapper.addView(view, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return wrapper;
    }

    /** Puts the other view in the view's place: same parent, index and LayoutParams object. */
    static void replace(View view, View other) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(other, index, params);
    }

    public void setZooming(boolean zooming) {
        this.zooming = zooming;
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    public void setRippleAlpha(int alpha) {
        rippleAlpha = alpha;
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ripple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    // A ripple still running when another starts ends at once, so every touch completes.
    private void ripple(float fromX, float fromY) {
        if (ripple != null) {
            ripple.end();
        }
        x = fromX;
        y = fromY;
        final View content = getChildAt(0);
        float farthest = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        ripple = ValueAnimator.ofFloat(0, farthest).setDuration(DURATION);
        ripple.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            if (zooming) {
                float scale = 1 + ZOOM * (float) Math.sin(Math.PI * animation.getAnimatedFraction());
                content.setScaleX(scale);
                content.setScaleY(scale);
            }
            invalidate();
        });
        ripple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                content.setScaleX(1);
                content.setScaleY(1);
                invalidate();
                if (listener != null) {
                    listener.onComplete(RippleView.this);
                }
            }
        });
        ripple.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            paint.setColor(rippleColor);
            paint.setAlpha(rippleAlpha);
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
