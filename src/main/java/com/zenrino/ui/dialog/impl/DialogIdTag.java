/*
 * Pairs a dialog presenter with its AppDialogContainer: both carry the same id.
 */
package com.zenrino.ui.dialog.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DialogIdTag {
    String value();
}
