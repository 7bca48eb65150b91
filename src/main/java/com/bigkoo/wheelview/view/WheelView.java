/*
 * A View that draws a list of strings as a turning wheel and tracks how far it has turned as one
 * pixel offset. Touches go through a GestureDetector: a drag changes totalScrollY directly, a
 * fling starts an InertiaTimerTask on a shared background thread, and a plain release starts
 * settling. Work that must touch the view is brought back to the main thread through this view's
 * Handler, where settle() snaps to the nearest row in repeated steps. onDraw turns the offset and
 * initPosition into row positions on each frame.
 */
package com.bigkoo.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.wheelview.timer.InertiaTimerTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮: shows its items on a wheel with the selected one in the middle. Dragging turns it, a fling keeps
 * it turning (InertiaTimerTask), and it then settles on the nearest item and reports it.
 * The scroll is kept as an offset from the initial item: totalScrollY / itemHeight items further on.
 */
public class WheelView extends View {

    /**
     * Messages of the handler: redraw, and settle on the nearest item (InertiaTimerTask sends both).
     */
    public static final int WHAT_INVALIDATE = 1000;
    /**
     * Each settle step posts this message again until it lands; onDown and setCurrentItem remove
     * any pending ones, so a new touch stops the settling.
     */
    public static final int WHAT_SETTLE = 2000;

    /**
     * Rows the measured height holds, and the window the draw loop centres on the middle line: two
     * above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Delay in ms between the end of one fling task run and the start of the next.
     */
    private static final long FLING_PERIOD_MILLIS = 5;
    private static final long SETTLE_PERIOD_MILLIS = 10;

    /**
     * A single daemon thread shared by every WheelView, so it never keeps the process alive, and
     * flings of several wheels take turns on it.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Bound to the main looper, so invalidate and settle run on the UI thread even when the
     * message comes from the executor thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_INVALIDATE) {
                invalidate();
            } else if (msg.what == WHAT_SETTLE) {
                settle();
            }
        }
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2.2 times the text size: 18sp at density 2 gives 36px text and 79.2px rows.
     */
    private final float itemHeight;
    private final GestureDetector gestureDetector;
    /**
     * The scheduled fling, read and replaced only inside the synchronized cancelFuture and fling.
     */
    private ScheduledFuture<?> future;
    private List<String> items = new ArrayList<>();
    private boolean loop;
    private int initPosition;
    /**
     * Volatile, so a write made on the executor thread is seen by the main thread.
     */
    private volatile float totalScrollY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping the fling and any pending settle step hands the wheel to the finger;
                // returning true makes the detector report the rest of the gesture.
                cancelFuture();
                handler.removeMessages(WHAT_SETTLE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is old minus new y, so dragging up raises the offset and brings later
                // items to the middle; with 5 items, initPosition 2 and 80px rows, clamp keeps it
                // within -160..160.
                totalScrollY = loop ? totalScrollY + distanceY : clamp(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
        // With long press on, a finger held still would be taken as a long press, after which the
        // detector stops reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The measured width depends on the widest item, so a new list needs a new layout.
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        handler.removeMessages(WHAT_SETTLE);
        // The index is stored as given, without clamping, and the listener is not called.
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        // With initPosition 3, offset 130 and 80px rows: 3 + round(1.625) = 5. Looping over 4
        // items gives 1, and without loop it is clamped to 3. With an empty list, floorMod throws
        // and the clamp gives 0.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(items.size() - 1, index));
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The handler that the fling's timer task posts to; it runs on the main thread.
     */
    @Override
    public Handler getHandler() {
        // Replaces View's window handler, so the fling task gets this main-thread handler even
        // before the view is attached.
        return handler;
    }

    public synchronized void cancelFuture() {
        if (future != null) {
            // cancel(false) lets a run already in progress finish; it only stops later runs.
            future.cancel(false);
            future = null;
        }
    }

    private synchronized void fling(float velocityY) {
        cancelFuture();
        // Initial delay 0 starts the first run at once.
        future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, FLING_PERIOD_MILLIS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps an offset between the first and the last item.
     */
    private float clamp(float scrollY) {
        // With 5 items, initPosition 1 and 80px rows, the offset stays within -80..240.
        return Math.max(-initPosition * itemHeight, Math.min((items.size() - 1 - initPosition) * itemHeight, scrollY));
    }

    /**
     * One step towards the nearest item: a third of the way each time, and onto it once it is within a
     * pixel, where the item is reported.
     */
    private void settle() {
        // Nearest whole row: an offset of 130 with 80px rows gives round(1.625) * 80 = 160.
        float target = Math.round(totalScrollY / itemHeight) * itemHeight;
        if (!loop) {
            target = clamp(target);
        }
        float remaining = target - totalScrollY;
        // Each step leaves two thirds of the gap, so it shrinks toward zero without reaching it;
        // snapping within a pixel ends the steps. A 30px gap lands after 9 steps.
        if (Math.abs(remaining) <= 1) {
            totalScrollY = target;
            invalidate();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        } else {
            totalScrollY += remaining / 3;
            invalidate();
            handler.sendEmptyMessageDelayed(WHAT_SETTLE, SETTLE_PERIOD_MILLIS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP the detector returns onFling's true only when it recognised a fling; on
        // ACTION_CANCEL it returns false, so settling starts here.
        boolean flung = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (!flung && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.sendEmptyMessage(WHAT_SETTLE);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        // Null removes every queued redraw and settle message, so nothing runs against the
        // detached view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        // Widest text plus one row height of spare width, and room for five rows, both bounded by
        // the parent's specs.
        setMeasuredDimension(resolveSize((int) (widest + itemHeight), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        float centreY = getHeight() / 2f;
        // ascent is negative, so this moves the baseline to centre the glyphs vertically: ascent
        // -34 and descent 9 give 12.5.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // The item under the middle line, with the fraction of the next one already turned in.
        float position = initPosition + totalScrollY / itemHeight;
        // At position 2.4: floor 2 - 2 - 1 = -1, so rows -1 to 6 are drawn, which covers the
        // partly visible rows at both edges.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        for (int index = first; index <= first + VISIBLE_ITEMS + 2; index++) {
            // Looping wraps -1 to count - 1; without loop, rows outside the list are skipped.
            int item = loop ? Math.floorMod(index, count) : index;
            if (item < 0 || item >= count) {
                continue;
            }
            // Only the row within half an item of the middle line is drawn dark.
            paint.setColor(Math.abs(index - position) < 0.5f ? 0xFF222222 : 0xFFAAAAAA);
            // Index 3 at position 2.4 with 80px rows is drawn 48px below the centre.
            canvas.drawText(items.get(item), getWidth() / 2f, centreY + (index - position) * itemHeight + textOffset,
                    paint);
        }
        paint.setColor(0xFFDDDDDD);
        // The two lines mark the band of the selected row, half a row above and below the centre.
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, paint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, paint);
    }
}
