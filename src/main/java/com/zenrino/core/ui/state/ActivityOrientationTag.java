/*
 * Screen orientation of a container activity, applied when the container is created: Native
 * follows the device, the forced values lock portrait or landscape.
 */
package com.zenrino.core.ui.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityOrientationTag {
    enum O {
        Native,
        ForcedPortrait,
        ForcedLandscape
    }

    O value();
}
