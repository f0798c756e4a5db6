package com.fenrivan.ringtoned.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenrivan.ringtoned.R;

@SuppressLint("AppCompatCustomView")
public class WindowedSeekBar extends ImageView {

    public String tag = this.getClass().getSimpleName();

    /**
     * leftThumbX is the right edge of this bitmap (drawn at leftThumbX minus its width);
     * rightThumbX is the left edge of the right bitmap, so the range between them is the
     * selection.
     */
    public Bitmap leftBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.left_music);
    public Bitmap rightBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.right_music);

    // Paint used for drawing the thumb bitmaps
    public Paint paint = new Paint();

    // Minimum distance between the thumbs, in pixels
    public int minRange = 0;
    /**
     * Kept within [left bitmap width, viewWidth - right width - minRange] by the clamps below.
     */
    public int leftThumbX;
    /**
     * Kept within [left width + 1 + minRange, viewWidth - right width] by the clamps below.
     */
    public int rightThumbX;
    // 0: touch down, 1: moving, 2: released or cancelled, 3: initial
    public int state = 3;

    public int dragMode; // 0: none, 1: left thumb, 2: right thumb
    public int dragOffset; // distance between the touch point and the dragged thumb

    // Track width available to the thumbs, last computed by the setters
    public int totalWidth;

    public int leftPercent;
    public int rightPercent;
    /**
     * Percentages are recomputed only when a listener is set, so they can be stale without one.
     */
    public SeekBarChangeListener listener;

    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SeekBarChangeListener {
        void onRangeChanged(int leftPercent, int left, int rightPercent, int right, int width, int state);

        void onStateChanged(int state);
    }
    public float lastTouchX; // last touch X coordinate
    public float lastTouchY; // last touch Y coordinate
    public float deltaX; // X movement since the last touch
    public float deltaY; // Y movement since the last touch
   /**
    * All geometry uses this value rather than the measured width; it stays 0 until setViewWidth is
    * called.
    */
   public int viewWidth=0;

    /**
     * Recomputes the thumb positions as percentages of the track width.
     */
    public final void updatePercents() {
        // Requires viewWidth wider than both bitmaps combined. E.g. width 500, bitmaps 50 each:
        // 400, and leftThumbX 150 gives (150-50)*100/400 = 25.
        int totalValidWidth = getViewWidth() - (leftBitmap.getWidth() + rightBitmap.getWidth());
        // leftPercent
        leftPercent = (leftThumbX - leftBitmap.getWidth()) * 100 / totalValidWidth;

        rightPercent = (rightThumbX - leftBitmap.getWidth())* 100 / totalValidWidth;
    }

    /**
     * Applies the view size and resets the thumbs to their default positions.
     */
    public final void updateLayout() {
        if (leftBitmap.getHeight() > getHeight()) {
            getLayoutParams().height = leftBitmap.getHeight();
        }
        getLayoutParams().width = getViewWidth();
        leftThumbX = (leftBitmap.getWidth());
        // Default selection runs from the start of the track to the middle of viewWidth.
        rightThumbX = (getViewWidth()/2);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        int lineColor = Color.parseColor("#03DAC5");
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        // highlighted range between the thumbs
        Rect lineRect = new Rect(leftThumbX - leftBitmap.getWidth(), 0, rightThumbX + rightBitmap.getWidth(), leftBitmap.getHeight());
        canvas.drawRect(lineRect, paint);
        canvas.drawBitmap(leftBitmap, leftThumbX - leftBitmap.getWidth(), 0, this.paint);
        canvas.drawBitmap(rightBitmap, rightThumbX, 0, this.paint);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchX = (int) event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // pick the thumb under the touch point
                if (touchX >= (leftThumbX - leftBitmap.getWidth()) && touchX <= leftThumbX) {
                    dragMode = 1;
                    // Non-positive offset, so the thumb keeps the spot where it was grabbed
                    // instead of jumping to the finger.
                    dragOffset = touchX - leftThumbX;
                } else if (touchX >= rightThumbX && touchX <= rightThumbX + leftBitmap.getWidth()) {
                    dragMode = 2;
                    dragOffset = rightThumbX - touchX;
                }

                lastTouchX = event.getX();
                lastTouchY = event.getY();
                state=0;

                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    leftThumbX = touchX - dragOffset;
                    if(leftThumbX < leftBitmap.getWidth())
                        leftThumbX = leftBitmap.getWidth();
                } else if (dragMode == 2) {
                    rightThumbX = touchX + dragOffset;
                } else if (touchX > leftThumbX && touchX < rightThumbX) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                     deltaX = x - lastTouchX;
                     deltaY = y - lastTouchY;

                    // move the whole range only on a mostly horizontal drag
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (deltaX > 0 ) {
                            // moving right, unless the right thumb is already at the end
                            if(rightPercent<100){
                                leftThumbX += deltaX;
                                rightThumbX += deltaX;
                                // The last point is updated only when the window moves, so small
                                // or vertical moves build up until they count as horizontal.
                                lastTouchX = x;
                                lastTouchY = y;
                                // Right thumb is clamped first, taking the left thumb back by the
                                // same amount so the window keeps its width; the left thumb is
                                // then pulled back to keep the minRange gap.
                                if (rightThumbX > getViewWidth() -rightBitmap.getWidth()) {
                                    leftThumbX -= rightThumbX - (getViewWidth() - rightBitmap.getWidth());
                                    rightThumbX = (getViewWidth() - rightBitmap.getWidth());
                                }
                                if (rightThumbX <= leftBitmap.getWidth()+1+minRange) {
                                    rightThumbX = (leftBitmap.getWidth()+1+minRange);
                                }
                                if (rightThumbX <= leftThumbX+minRange) {
                                    leftThumbX = (rightThumbX-1-minRange);
                                }
                            }


                        } else {
                            // moving left, unless the left thumb is already at the start
                            if(leftPercent>0) {
                                leftThumbX += deltaX;
                                rightThumbX += deltaX;
                                lastTouchX = x;
                                lastTouchY = y;
                                // Mirror of the rightward case: clamp the left thumb (the right one
                                // going back with it), then push the right one out.
                                if (leftThumbX < leftBitmap.getWidth()) {
                                    rightThumbX += leftBitmap.getWidth() - leftThumbX;
                                    leftThumbX = leftBitmap.getWidth();
                                }
                                if (leftThumbX >= getViewWidth() - (rightBitmap.getWidth()+minRange)) {
                                    leftThumbX = (getViewWidth() - (rightBitmap.getWidth()+minRange));
                                }
                                if (leftThumbX > rightThumbX-minRange) {
                                    rightThumbX = (leftThumbX + 1+minRange);
                                }

                            }

                        }
                    }

                }

                state = 1;
                break;
            case MotionEvent.ACTION_UP:
                // Reset before the clamping below, so a release applies no further clamping.
                dragMode = 0;
                state = 2;
                if(listener!=null) listener.onStateChanged(2);
                break;

            case  MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                state=2;
                if(listener!=null) listener.onStateChanged(2);
                break;
        }


        // Clamp the dragged thumb to its track, then move the other thumb so the gap stays above
        // minRange; swapping the order could leave the thumbs overlapping.
        if (dragMode == 2) {
            if (rightThumbX > getViewWidth() - rightBitmap.getWidth()) {
                rightThumbX =(getViewWidth() - rightBitmap.getWidth());
            }
            if (rightThumbX <= leftBitmap.getWidth()+1+minRange) {
                rightThumbX = (leftBitmap.getWidth()+1+minRange);
            }
            if (rightThumbX <= leftThumbX+minRange) {
                leftThumbX = (rightThumbX-1-minRange);
            }
        }else if (dragMode == 1) {
            if (leftThumbX < leftBitmap.getWidth()) {
                leftThumbX = leftBitmap.getWidth();
            }
            if (leftThumbX >= getViewWidth() - (rightBitmap.getWidth()+minRange)) {
                leftThumbX = (getViewWidth() - (rightBitmap.getWidth()+minRange));
            }
            if (leftThumbX > rightThumbX-minRange) {
                rightThumbX = (leftThumbX + 1+minRange);
            }
        }
        invalidate();
        if(listener!=null) {
            updatePercents();
            // Sent on every touch event, including down and up, with the current state code.
            listener.onRangeChanged(leftPercent, leftThumbX ,rightPercent, rightThumbX ,getViewWidth(),state);
        }
        return true;
    }

    /**
     * Places the left thumb.
     *
     * @param percent 0-100
     */
    public void setLeftThumb(double percent) {
        // Adds one percent below 100. E.g. 20 becomes 21, and a track of 400 gives 84, then shifted
        // past the left bitmap (as in setRightThumb) before clamping.
        percent = percent < 100 ? percent + 1 : percent;
        totalWidth = getViewWidth() - (leftBitmap.getWidth() + rightBitmap.getWidth());
        leftThumbX = (int) (totalWidth * percent / 100);
        leftThumbX += leftBitmap.getWidth();
        if (leftThumbX < leftBitmap.getWidth()) {
            leftThumbX = (leftBitmap.getWidth());
        }

        if (leftThumbX >= getViewWidth() - (rightBitmap.getWidth()+minRange)) {
            leftThumbX = (getViewWidth() - (rightBitmap.getWidth()+minRange));
        }
        if (leftThumbX > rightThumbX-minRange) {
            rightThumbX =(leftThumbX + 1+minRange);
        }

        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX ,rightPercent, rightThumbX ,getViewWidth(),state);
        }
    }


    /**
     * Sets the minimum distance between the thumbs.
     *
     * @param percent 0-100
     */
    public void setMinRange(double percent) {
        totalWidth = getViewWidth() - (leftBitmap.getWidth() + rightBitmap.getWidth());
        // E.g. track 400 and 10 percent gives a 40-pixel gap.
        minRange = (int) (totalWidth * percent / 100);
        // Both thumbs are re-clamped against the new gap: right thumb first, then left, then the
        // right one is pushed once more if the left clamp closed the gap.
        if (rightThumbX > getViewWidth() -rightBitmap.getWidth()) {
            rightThumbX = (getViewWidth() - rightBitmap.getWidth());
        }
        if (rightThumbX <= leftBitmap.getWidth()+1+minRange) {
            rightThumbX =(leftBitmap.getWidth()+1+minRange);
        }
        if (rightThumbX <= leftThumbX+minRange) {
            leftThumbX =(rightThumbX-1-minRange);
        }
        if (leftThumbX < leftBitmap.getWidth()) {
            leftThumbX = (leftBitmap.getWidth());
        }

        if (leftThumbX >= getViewWidth() - (rightBitmap.getWidth()+minRange)) {
            leftThumbX = (getViewWidth() - (rightBitmap.getWidth()+minRange));
        }
        if (leftThumbX > rightThumbX-minRange) {
            rightThumbX = (leftThumbX + 1+minRange);
        }

        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX ,rightPercent, rightThumbX ,getViewWidth(),state);
        }
    }

    /**
     * Places the right thumb.
     *
     * @param percent 0-100
     */
    public void setRightThumb(double percent) {
        percent = percent < 100 ? percent + 1 : percent;
        totalWidth = getViewWidth() - (leftBitmap.getWidth() + rightBitmap.getWidth());
        // E.g. 49 becomes 50 and a track of 400 gives 200, then shifted past the left bitmap to
        // 250.
        rightThumbX = (int) (totalWidth * percent / 100);
        rightThumbX += leftBitmap.getWidth();
        if (rightThumbX > getViewWidth() - rightBitmap.getWidth()) {
            rightThumbX = (getViewWidth() - rightBitmap.getWidth());
        }
        if (rightThumbX <= leftBitmap.getWidth()+1+minRange) {
            rightThumbX =(leftBitmap.getWidth()+1+minRange);
        }
        if (rightThumbX <= leftThumbX+minRange) {
            leftThumbX = (rightThumbX-1-minRange);
        }

        invalidate();

        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftThumbX, rightPercent, rightThumbX, getViewWidth(), state);
        }
    }

    public void refresh(){
        updateLayout();

    }

    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before layout or any setter; every position and percentage derives from it.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
