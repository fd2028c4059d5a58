/*
 * The app's factories, reached through the app context so a brand can hand out its own.
 */
package com.zenrino.core.factory;

import com.zenrino.context.AppContext;

public class FactoryClub {

    private final PrimitiveFactory primitiveFactory;

    public FactoryClub(AppContext appContext) {
        this.primitiveFactory = new PrimitiveFactory(appContext);
    }

    public PrimitiveFactory primitiveFactory() {
        return primitiveFactory;
    }
}
