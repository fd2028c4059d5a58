/*
 * Lets a brand replace a state class with its own subclass. The stack asks stateForBaseClass for
 * the class to create; with no replacement registered the base class itself is used.
 */
package com.zenrino.core.ui.factory;

import com.zenrino.core.ui.state.IActivityState;

import java.util.HashMap;
import java.util.Map;

public class BaseActivityStateFactory {

    private static final Map<Class<?>, Class<?>> substitutes = new HashMap<>();

    protected BaseActivityStateFactory() {
    }

    public static <T extends IActivityState> void registerStateClass(Class<T> baseClass, Class<? extends T> stateClass) {
        substitutes.put(baseClass, stateClass);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends IActivityState> stateForBaseClass(Class<? extends IActivityState> baseClass) {
        final Class<?> substitute = substitutes.get(baseClass);
        return substitute != null ? (Class<? extends IActivityState>) substitute : baseClass;
    }
}
