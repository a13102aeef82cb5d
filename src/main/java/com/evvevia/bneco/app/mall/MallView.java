/*
 * Contract the mall presenter needs from its screen: the cart badge it updates.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.widget.BadgeView;

public interface MallView {
    BadgeView getBadgeView();
}
