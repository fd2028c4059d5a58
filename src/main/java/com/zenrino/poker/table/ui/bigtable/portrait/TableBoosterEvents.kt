/*
 * The booster events a table view hands to its booster widget: the booster's current state, its
 * trigger, its winners, and the formatter, big blind and widget visibility used for its labels.
 * BaseTableBoosterLayout implements it for both orientations.
 */
package com.zenrino.poker.table.ui.bigtable.portrait

import com.zenrino.poker.pg.data.TableBooster
import com.zenrino.utils.NumberFormatter

interface TableBoosterEvents {

    fun setTableBooster(tableBooster: TableBooster?)

    fun setFormatter(formatter: NumberFormatter?)

    fun setBigBlind(bigBlind: Long?)

    fun setWidgetVisibility(isVisible: Boolean)

    fun boosterTriggered(boosterTriggered: TableBooster?)

    fun boosterReceived(boosterWinners: TableBooster?)
}
