// The project's replacement of Android-PickerView 4.x (com.contrarywind WheelView), which is not served here.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel drawing its adapter's items (IPickerViewData text, else toString()) around a
 * centred selection band. Dragging scrolls it and it settles on the nearest item; a tap selects
 * the tapped row. The listener hears each selection made by the user, not setCurrentItem.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    /** The (fractional) item shown in the centre; equals currentItem when at rest. */
    private float position;
    private boolean cyclic = true;
    private boolean alphaGradient;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private float downY;
    private float downPosition;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Moves the wheel to an item without calling the listener. */
    public void setCurrentItem(int index) {
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Rows shown; an even count is raised by one so that one row sits in the centre. */
    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        requestLayout();
    }

    /** Fades rows with their distance from the centre. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * 1.2f * lineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = textSize * 4;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, paint.measureText(text(i)) + textSize);
        }
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = visibleCount / 2;
        paint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int first = (int) Math.floor(position) - half - 1;
        int last = (int) Math.ceil(position) + half + 1;
        for (int i = first; i <= last; i++) {
            float distance = Math.abs(i - position);
            if (distance > half + 0.5f || (!cyclic && (i < 0 || i >= count))) {
                continue;
            }
            // Colours are fixed in this stub, while the library's WheelView lets the caller set
            // the centre, outer and divider colours.
            paint.setColor(distance < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * (1 - distance / (half + 1))));
            }
            // Rows are drawn flat and evenly spaced, where the library's WheelView bends them onto
            // a curved, three-dimensional wheel.
            float y = centerY + (i - position) * itemHeight + textSize * 0.35f;
            canvas.drawText(text(Math.floorMod(i, count)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (count == 0 || !isEnabled()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = position;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The wheel only follows the finger, and when the finger lifts it snaps to the
                    // nearest row with no fling. The library's WheelView keeps scrolling with
                    // momentum after a fling.
                    position = downPosition + (downY - event.getY()) / itemHeight;
                    if (!cyclic) {
                        position = Math.max(0, Math.min(position, count - 1));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float target = dragging ? position
                        : downPosition + (event.getY() - getHeight() / 2f) / itemHeight;
                int index = Math.round(target);
                index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
                setCurrentItem(index);
                if (!dragging) {
                    performClick();
                }
                if (listener != null) {
                    // The listener is called at once when the finger lifts, even when the index
                    // did not change. The library calls it after its settling scroll ends.
                    listener.onItemSelected(index);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(currentItem);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
