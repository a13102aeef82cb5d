package com.evvevia.bneco;

import android.os.SystemClock;
import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * The pull-to-refresh view scrolls with a Scroller and posts itself again until the scroll ends; here the clock
 * stands still while the looper runs what is due, so the scroll would never end; and the step that reaches the
 * end reports it finished, so the view never takes that last step. Here a second step at the same instant
 * reaches the end, and each end is reported as a step before the scroll finishes.
 */
@Implements(Scroller.class)
public class FiniteScroller {
    @RealObject
    private Scroller real;
    /**
     * -1 means no step yet. Uptime is never negative.
     */
    private long lastStep = -1;
    /**
     * Start time of the scroll whose end was already reported as a step; -1 means none.
     */
    private long endReachedOf = -1;

    @Implementation
    protected boolean computeScrollOffset() {
        ScrollerReflector scroller = Reflector.reflector(ScrollerReflector.class, real);
        long now = SystemClock.uptimeMillis();
        // Compared before lastStep moves, so it detects a second call within the same clock
        // instant.
        boolean sameInstant = now == lastStep;
        lastStep = now;
        // A finished scroll keeps the Scroller's own behavior.
        if (real.isFinished()) {
            return scroller.computeScrollOffset();
        }
        // The end was already given as a step, so the scroll finishes now and false stops the
        // view's reposting.
        if (endReachedOf == scroller.getStartTime()) {
            real.abortAnimation();
            return false;
        }
        // A second call in one instant jumps to the final position and reports it as a step.
        if (sameInstant) {
            scroller.setCurrX(real.getFinalX());
            scroller.setCurrY(real.getFinalY());
            endReachedOf = scroller.getStartTime();
            return true;
        }
        // The real step can reach the end and mark the scroll finished.
        boolean moved = scroller.computeScrollOffset();
        if (real.isFinished()) {
            // Unmarking it makes the view take this last step; the next call finishes the scroll.
            scroller.setFinished(false);
            endReachedOf = scroller.getStartTime();
        }
        return moved;
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();

        @Accessor("mStartTime")
        long getStartTime();

        @Accessor("mCurrX")
        void setCurrX(int x);

        @Accessor("mCurrY")
        void setCurrY(int y);

        @Accessor("mFinished")
        void setFinished(boolean finished);
    }
}
