/*
 * Pairs a state class with its container activity: both carry the same id string, and the stack
 * opens the container registered under the id of the state it starts.
 */
package com.zenrino.core.ui.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityIdTag {
    String value();
}
