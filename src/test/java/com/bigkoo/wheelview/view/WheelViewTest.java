/*
 * Builds a WheelView of twelve items, starting at index 5, and drives it with a short upward swipe
 * of synthetic touch events. It then pumps the main looper until the item-selected listener fires.
 * Without looping, the wheel must stop on one of the last two items, with its scroll equal to the
 * items moved times the item height. With looping, it must run past the last item, settle on a
 * whole item and report the wrapped index.
 */
package com.bigkoo.wheelview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A fast swipe flings the wheel (InertiaTimerTask), which then settles on an item of its range. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static final int COUNT = 12;
    private static final int START = 5;

    /**
     * Collects each index the listener reports; both tests expect exactly one entry.
     */
    private final List<Integer> selected = new ArrayList<>();

    @Test
    public void flingStopsAtTheEndWithoutLoop() throws InterruptedException {
        WheelView wheelView = swipeUp(false);
        // InertiaTimerTask turns back within a quarter item of the end, so the last or the one before.
        int item = selected.get(0);
        assertTrue("near the end: " + item, item >= COUNT - 2 && item <= COUNT - 1);
        assertEquals(1, selected.size());
        assertEquals(item, wheelView.getCurrentItem());
        // Scroll is counted from START: with item 11 and 40 px items it is (11 - 5) * 40 = 240.
        assertEquals((item - START) * wheelView.getItemHeight(), wheelView.getTotalScrollY(), 0.01f);
    }

    @Test
    public void flingWrapsAroundWithLoop() throws InterruptedException {
        WheelView wheelView = swipeUp(true);
        float items = wheelView.getTotalScrollY() / wheelView.getItemHeight();
        assertTrue("turned past the last item: " + items, items > COUNT - START);
        // A whole number of items, e.g. 9, wraps to floorMod(5 + 9, 12) = 2.
        assertEquals(Math.round(items), items, 0.001f);
        assertEquals(List.of(Math.floorMod(START + Math.round(items), COUNT)), selected);
        assertEquals(selected.get(0).intValue(), wheelView.getCurrentItem());
    }

    private WheelView swipeUp(boolean loop) throws InterruptedException {
        WheelView wheelView = new WheelView(RuntimeEnvironment.getApplication());
        List<String> items = new ArrayList<>();
        for (int month = 1; month <= COUNT; month++) {
            items.add(month + "月");
        }
        wheelView.setItems(items);
        wheelView.setLoop(loop);
        wheelView.setCurrentItem(START);
        wheelView.setOnItemSelectedListener(selected::add);
        long time = SystemClock.uptimeMillis();
        // The finger moves from y 400 to y 320 in 40 ms, 20 px every 10 ms, fast enough to make
        // the wheel fling.
        touch(wheelView, time, MotionEvent.ACTION_DOWN, 400);
        for (int step = 1; step <= 3; step++) {
            touch(wheelView, time + step * 10, MotionEvent.ACTION_MOVE, 400 - step * 20);
        }
        touch(wheelView, time + 40, MotionEvent.ACTION_UP, 320);
        // Each sleep gives real time to work running outside the main looper, and idleFor runs
        // main-looper tasks due within the next 10 ms of its clock. After 10 s of real time the
        // loop gives up, and the tests then fail on the empty list.
        long deadline = System.currentTimeMillis() + 10_000;
        while (selected.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return wheelView;
    }

    private static void touch(WheelView wheelView, long time, int action, float y) {
        // Each event uses its own time as both down time and event time, at x 50 with no meta
        // state.
        MotionEvent event = MotionEvent.obtain(time, time, action, 50, y, 0);
        wheelView.onTouchEvent(event);
        event.recycle();
    }
}
