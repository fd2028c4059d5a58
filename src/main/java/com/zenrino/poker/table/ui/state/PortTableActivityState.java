/*
 * The table screen in portrait; opened like TableActivityState, with its OpeningData.
 */
package com.zenrino.poker.table.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;

@ActivityIdTag("PortTableActivityId")
public class PortTableActivityState extends TableActivityState {
}
