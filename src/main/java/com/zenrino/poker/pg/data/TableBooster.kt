/*
 * Holds a table booster for one game: either its big blind range with winner and loser shares, or
 * its outcome with winners, final value, multiplier and prize reveal values. The two secondary
 * constructors fill one group and leave the other null. Identity rests only on gameId.
 */
package com.zenrino.poker.pg.data

import messages.BoosterWinners

data class TableBooster(
    var gameId: Long?,
    var boosterType: Int?,
    var fromBB: Int?,
    var toBB: Int?,
    var winnerPerc: Long?,
    var looserPerc: Long?,
    var boosterWinners: List<BoosterWinners>?,
    var finalValue: Long?,
    var boosterMultiplier: Long?,
    var prizeRevealValues: List<Long>?
) {
    /**
     * constructor for a booster with a big blind range and winner/looser shares.
     */
    constructor(
        gameId: Long?,
        boosterType: Int,
        fromBB: Int,
        toBB: Int,
        winnerPerc: Long,
        looserPerc: Long
    ) : this(
        gameId, boosterType, fromBB,
        toBB, winnerPerc, looserPerc, null, null, null, null
    )

    /**
     * constructor for a booster with winners, final value, multiplier and prize reveal values.
     */
    constructor(
        gameId: Long?,
        boosterType: Int,
        boosterWinners: List<BoosterWinners>?,
        finalValue: Long?,
        boosterMultiplier: Long?,
        prizeRevealValues: List<Long>?
    ) : this(
        gameId, boosterType, null, null, null, null,
        boosterWinners, finalValue, boosterMultiplier, prizeRevealValues
    )

    /**
     * Overwrites type, multiplier, final value, winners and prize reveal values in place. gameId and the big blind
     * range are not touched, so equality and hash code stay stable across updates.
     */
    fun updateBooster(
        boosterType: Int?,
        boosterWinners: List<BoosterWinners>?,
        finalValue: Long?,
        boosterMultiplier: Long?,
        prizeRevealValues: List<Long>?
    ) {
        this.boosterType = boosterType
        this.boosterMultiplier = boosterMultiplier
        this.finalValue = finalValue
        this.boosterWinners = boosterWinners
        this.prizeRevealValues = prizeRevealValues
    }

    /**
     * Equal only when both gameIds are non-null and the same. Any instance whose gameId is null
     * never compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (gameId != null && other != null && other is TableBooster) {
            other.gameId?.let {
                return gameId == it
            }
        }
        return false
    }

    /**
     * calculating the hash value only using the gameId because equals is also using same calculation
     */
    override fun hashCode(): Int {
        // A null gameId hashes to 0.
        return gameId.hashCode()
    }
}
