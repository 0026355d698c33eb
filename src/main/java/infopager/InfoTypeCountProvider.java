/*
 * Returns the number of InfoType constants, boxed as an Integer.
 */
package infopager;

import jp.torretro.model.domain.notification.InfoType;

public final class InfoTypeCountProvider implements c9.a_2 {
    @Override
    public final Object b() {
        return InfoType.values().length;
    }
}
