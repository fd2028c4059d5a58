/*
 * The rate of one currency pair: the factor from the first currency to the second and the
 * reverse factor back.
 */
package com.zenrino.utils;

public class CurrencyRate {

	private final double factor;
	private final double reverseFactor;

	public CurrencyRate(double factor, double reverseFactor) {
		this.factor = factor;
		this.reverseFactor = reverseFactor;
	}

	public double getFactor() {
		return factor;
	}

	public double getReverseFactor() {
		return reverseFactor;
	}
}
