/*
 * The poker app's state factory: the same substitution table as BaseActivityStateFactory, under
 * the name the poker screens use.
 */
package com.zenrino.poker.table.ui.factories.impl;

import com.zenrino.core.ui.factory.BaseActivityStateFactory;

public class ActivityStateFactory extends BaseActivityStateFactory {

    protected ActivityStateFactory() {
    }
}
