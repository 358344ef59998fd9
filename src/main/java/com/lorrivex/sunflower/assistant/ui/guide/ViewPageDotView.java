/*
 * Draws a row of page-indicator circles: hollow-coloured dots for every page plus one filled dot
 * that slides between them as a ViewPager scrolls. setCircles computes a horizontally centred
 * layout from the dot count, the radius and the view width. Because the width is only known after
 * layout, a one-shot global-layout listener recomputes the positions once measured. The owner
 * forwards the pager's three scroll callbacks so onDraw can place the filled dot between pages.
 * The selected position survives state save and restore through SavedState.
 */
package com.lorrivex.sunflower.assistant.ui.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewPageDotView extends View {

    public static int DEFAULT_RADIUS = 8;
    /**
     * The stroke colour is a semi-transparent white and the fill colour is opaque white.
     */
    public static int DEFAULT_STROKE_COLOR = Color.parseColor("#40FFFFFF");
    public static int DEFAULT_FILL_COLOR = Color.parseColor("#FFFFFF");
    private Paint strokePaint, fillPaint;
    private int numOfCircles = 0;
    private float radius = DEFAULT_RADIUS;
    private int strokeColor = DEFAULT_STROKE_COLOR;
    private int fillColor = DEFAULT_FILL_COLOR;
    private float spacing, totalWidth, startX, centerY, step;
    private int viewWidth;
    private float centerXs[];
    private int scrollState, currentPosition;
    private float pageOffset;

    public ViewPageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        calculateSizes();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setNumOfCircles(int numOfRings) {
        setCircles(numOfRings, DEFAULT_RADIUS);
    }

    public void setCircles(int numOfRings, float ringRadius) {
        // With zero or one page no indicator is needed: the view is hidden and numOfCircles keeps
        // its old value.
        if (numOfRings <= 1) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);

        radius = ringRadius;
        calculateSizes();
        numOfCircles = numOfRings;
        // Spacing is one diameter. For radius 8, 3 circles and viewWidth 200: totalWidth = 48 + 32
        // = 80, startX = 60, and the centres are 68, 100 and 132.
        totalWidth = radius * 2 * numOfCircles + spacing * (numOfCircles - 1);
        startX = (viewWidth - totalWidth) / 2f;
        centerXs = new float[numOfCircles];
        for (int i = 0; i < numOfCircles; i++) {
            centerXs[i] = startX + radius * (i * 2 +1) + spacing * i;
        }
    }

    public int getNumOfCircles(){
        return numOfCircles;
    }

    /**
     * The paints copy the colours at construction; setStrokeColor updates the stroke paint later.
     */
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
    }

    private void calculateSizes() {
        spacing = radius * 2;
        centerY = radius;
        // step is the distance between neighbouring centres, which is two diameters. For radius 8
        // it is 32.
        step = radius * 2 + spacing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When setCircles first runs from the activity, the width is still 0, so startX would be
        // off-centre. The first layout pass supplies the real width, and the listener then removes
        // itself so the positions are only recomputed once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewWidth = getMeasuredWidth();
                setCircles(numOfCircles, radius);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
        drawSelectedCircle(canvas);
    }

    private void drawCircles(Canvas canvas) {

        if (numOfCircles <= 0) {
            return;
        }

        for (int i = 0; i < numOfCircles; i++) {
            canvas.drawCircle(centerXs[i], centerY, radius, strokePaint);
        }
    }

    private void drawSelectedCircle(Canvas canvas) {

        if (numOfCircles <= 0) {
            return;
        }

        // Page index plus fractional offset moves the filled dot along the row. At position 1 with
        // offset 0.5 and the example above, x = 60 + 8 + 1.5 × 32 = 116, halfway between the
        // second and third dots. It is then clamped between the first and last centres.
        float x = startX + radius + currentPosition * step + pageOffset * step;
        if (x < startX + radius) {
            x = startX + radius;
        }
        if (x > startX + radius + (numOfCircles - 1) * step) {
            x = startX + radius + (numOfCircles - 1) * step;
        }
        canvas.drawCircle(x, centerY, radius, fillPaint);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageOffset = positionOffset;
        currentPosition = position;
        invalidate();
    }

    public void onPageSelected(int position) {
        // While a drag or settle is in progress, onPageScrolled already moves the dot, so a
        // selection only repositions it when the pager is idle.
        if (scrollState == 0) {
            currentPosition = position;
            invalidate();
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the selected position is kept; numOfCircles and the layout come back from
        // setCircles and the next layout pass.
        currentPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = currentPosition;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        int selectedPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: the superclass state
         * first, then selectedPosition.
         */
        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
