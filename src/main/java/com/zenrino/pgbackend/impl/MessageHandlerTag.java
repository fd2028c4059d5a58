/*
 * Marks a method of a BaseMessagesHandler as the entry point for one message class: the method
 * takes exactly one parameter, the message, and is called for every incoming message of that
 * class (private and protected methods included).
 */
package com.zenrino.pgbackend.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageHandlerTag {
}
