package com.evvevia.bneco;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost (which keeps tabs apart from the TabWidget) so that TabHost runs its real code,
 * as it does on a phone: the app's FragmentTabHost puts each tab's indicator into the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for TabHost.TabSpec. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
