/*
 * Empty view contract that the presenter is typed on.
 */
package com.evvevia.bneco.app.life;

public interface LifeServiceView {
}
