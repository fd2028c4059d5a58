/*
 * Marks a screen container whose in-app notifications are drawn above every other view of the
 * screen (the table screen, whose table views are brought to the front as they change).
 */
package com.zenrino.ui.inapppush.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InAppNotificationShowOnTop {
}
