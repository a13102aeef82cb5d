package com.evvevia.bneco;

import android.os.SystemClock;
import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * The pull-to-refresh view scrolls with a Scroller and reposts itself until the scroll ends; under Robolectric the
 * clock only moves between looper turns, so a step at the same instant would repost for ever. A further step at the
 * same instant goes on as if a frame (16 ms) had passed, as time does on a phone.
 */
@Implements(Scroller.class)
public class FiniteScroller {
    @RealObject
    private Scroller real;
    private long lastStep = -1;

    @Implementation
    protected boolean computeScrollOffset() {
        long now = SystemClock.uptimeMillis();
        if (now == lastStep && !real.isFinished()) {
            long start = ReflectionHelpers.getField(real, "mStartTime");
            ReflectionHelpers.setField(real, "mStartTime", start - 16);
        }
        lastStep = now;
        return Reflector.reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
