// Replaces q.rorbin.badgeview.Badge (qstumn/BadgeView): a small replacement written from the app's calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** 0 hides the badge, a negative number shows a dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    /** Puts the badge over the top right corner of targetView. */
    Badge bindTarget(View targetView);
}
