/*
 * Link to a player-account app that shows the user's balance beside the poker client. Brands
 * without one get none from the PrimitiveFactory (null).
 */
package com.zenrino.core.app;

public interface PAMApplicationHelper {
    void updateBalance(String balance);
}
