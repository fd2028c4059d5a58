/*
 * Changes an item of a DiscreteScrollView by its distance from the centre, in item sizes: 0 is the
 * centred item, -1 and 1 its neighbours.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
