/*
 * An observer of a deal's details: told through update each time the details change.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

public interface IDealMakingDetailsListener {
    void update(DealMakingDetailsVo dealMakingDetailsVo);
}
