/*
 * Draws up to five rows centred on the selected item, with two lines framing the middle row, and
 * turns a vertical drag into a new selection. Each row height dragged up from the touch-down point
 * moves one item on, clamped to the list ends. On release the listener gets the selected index,
 * even without movement.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoopView wheel library (not served by any registry): a small working wheel.
 * It draws the selected item in the middle with its neighbours above and below, and a vertical
 * drag moves the selection one item per row height; the listener hears the item where the drag
 * ends.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> items = new ArrayList<>();
    private int selectedItem;
    private float downY;
    private int downItem;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selectedItem = Math.max(0, Math.min(selectedItem, this.items.size() - 1));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = selectedItem + offset;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + offset * rowHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentPosition(Math.max(0, Math.min(items.size() - 1,
                        downItem + Math.round((downY - event.getY()) / rowHeight))));
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
                return true;
            default:
                return true;
        }
    }
}
