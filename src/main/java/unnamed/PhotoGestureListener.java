/*
 * Turns touch gestures on a photo view into calls on a PhotoViewController: drags become move
 * offsets, pinches become scale calls around the focus point, and double taps zoom at the tap
 * point. TouchDetector feeds each event to both a scale detector and the plain gesture detector,
 * with this object as the listener for both, and it cancels any running fling first. A fling
 * starts a ValueAnimator that replays a decelerating glide as a series of move calls, using the
 * physics in the compute methods. Long presses and single taps go to the view itself.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import cn.udesk.xphotoview.IXphotoView;

public class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    public PhotoViewController listener = null; // 事件监听
    public IXphotoView view = null;
    public TouchDetector touchDetector = null;
    public float scrollFriction = ViewConfiguration.getScrollFriction();// fling的摩擦系数
    /**
     * Set by TouchDetector's constructor, which this class's constructor calls, so it is ready
     * before any fling.
     */
    public float physicalCoeff;
    public ValueAnimator flingAnimator = null;

    /**
     * ln(0.78) / ln(0.9), about 2.358; the compute methods use it as r in r / (r − 1), about
     * 1.736, and in 1 / (r − 1), about 0.736.
     */
    public static final float flingRatio =
            (float) (Math.log(0.78) / Math.log(0.9));

    public PhotoGestureListener(Context context, IXphotoView view, PhotoViewController listener) {
        this.listener = listener;
        this.view = view;
        touchDetector = new TouchDetector(context, this);
    }

    /**
     * Returns ln(0.35 × |speed| / (friction × physicalCoeff)); it is negative infinity at speed 0,
     * which makes both fling results below go to 0.
     */
    public final double computeLogDeceleration(float speed) {
        return Math.log(0.35F * Math.abs(speed) /
                (this.scrollFriction * this.physicalCoeff));
    }

    /**
     * Distance is friction × physicalCoeff × e^(1.736 × l); when 0.35 × |speed| equals friction ×
     * physicalCoeff, l is 0 and the distance equals that product.
     */
    public final double computeFlingDistance(float speed) {
        final double lD = this.computeLogDeceleration(speed);
        final double dD = (flingRatio / (flingRatio - 1.0)) * lD;
        return this.scrollFriction * this.physicalCoeff * Math.exp(dD);
    }

    /**
     * Milliseconds are 1000 × e^(0.736 × l), so the same l = 0 case lasts one second, and faster
     * flings last longer.
     */
    public final int computeFlingDuration(float speed) {
        final double lD = this.computeLogDeceleration(speed);
        return (int) (1000.0D * Math.exp(lD / (flingRatio - 1.0)));
    }

    public boolean handleTouchEvent(MotionEvent event) {
        return this.touchDetector.onTouchEvent(event);
    }

    public class TouchDetector extends GestureDetector {
        public ScaleGestureDetector scaleDetector = null;

        public TouchDetector(Context context, PhotoGestureListener listener) {
            super(context, listener);
            // density × 160 × 386.0878 × 0.84; at density 2 this is about 103780.
            physicalCoeff = context.getResources().getDisplayMetrics().density *
                    160.0f * 386.0878f * 0.84f;

            scaleDetector = new ScaleGestureDetector(context, listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Any new touch stops a running fling first, so a finger down halts the glide.
            cancelFling();
            // Both detectors are called before their results are combined, so the gesture detector
            // still sees events that the scale detector handled.
            boolean s = this.scaleDetector.onTouchEvent(event);
            boolean d = super.onTouchEvent(event);
            return s || d;
        }
    }

    /**
     * Duration comes from the combined speed, but each axis's distance comes from its own velocity
     * component, scaled by the animator's value as it falls linearly from 1 to 0.
     */
    public final void startFling(float velocityX, float velocityY) {
        try {
            this.cancelFling();
            // Direction factors are opposite to each velocity's sign; since the distance shrinks
            // each frame, the difference x − lastX ends up with the velocity's own sign.
            final float dX = velocityX < 0 ? 1 : -1;
            final float dY = velocityY < 0 ? 1 : -1;
            final float v = (float) Math.hypot(velocityX, velocityY);// 速度
            final long duration = computeFlingDuration(v);

            this.flingAnimator = ValueAnimator.ofFloat(1f, 0f);
            this.flingAnimator.setInterpolator(new LinearInterpolator());
            this.flingAnimator.setDuration(duration);
            this.flingAnimator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {

                        Double lastX = Double.NaN;
                        Double lastY = Double.NaN;

                        public void onAnimationUpdate(ValueAnimator v) {
                            try {
                                final float percent = (Float) v.getAnimatedValue();
                                final double x = computeFlingDistance(percent * velocityX) * dX;
                                final double y = computeFlingDistance(percent * velocityY) * dY;
                                // The first frame only records the starting position, so no move
                                // is issued for it.
                                if (lastX.isNaN() || lastY.isNaN()) {
                                    lastX = x;
                                    lastY = y;
                                    return;
                                }
                                // 向左、上：负值
                                // 向右、下：正值
                                int offX = (int) (x - lastX);
                                // Each step's offset is truncated to int, so slow final frames can
                                // produce 0.
                                int offY = (int) (y - lastY);

                                if (listener != null)
                                    listener.move(offX, offY);
                                lastX = x;
                                lastY = y;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            this.flingAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelFling() {
        if (flingAnimator != null)
            flingAnimator.cancel();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (listener == null)
            return false;
        try {
            int x = (int) e.getX();
            int y = (int) e.getY();
            listener.doubleTapScale(x, y, true, 400);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        float ratio = 1.2f;
        velocityX = velocityX * ratio;
        velocityY = velocityY * ratio;
        try {
            this.startFling(velocityX, velocityY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (view != null)
            view.a();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (listener == null)
            return false;
        try {
            float s = detector.getScaleFactor();// 缩放比例
            listener.scale(detector.getFocusX(), detector.getFocusY(), s);// 缩放焦点
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (listener != null) {
            listener.finishScale();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {// e1：手指第一次触摸屏幕所产生的MotionEvent对象 ;e2：手指在屏幕上滑动的过程中产生的多个MotionEvent对象中的最后一个
        if (listener == null)
            return false;

        // The distance values from onScroll point against the finger's motion, so they are negated
        // before the image is moved.
        int offX = (int) -distanceX;
        int offY = (int) -distanceY;

        try {
            int sign = listener.move(offX, offY);// 移动图片
            // 返回值的位1、位2分别对应x、y方向
            if (((sign & 1) == 1) || ((sign & 2) == 2)) {
                view.c(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Always reports the tap as handled, even when view is null.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {// 单击确认
        try {
            float x = e.getX();
            float y = e.getY();
            if (view != null) {
                view.b();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return true;
    }

}
