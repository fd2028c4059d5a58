/*
 * Plain value tuples.
 */
package com.zenrino.utils;

public class Tuple {

    /**
     * Pair whose two fields are final and set once by the constructor; either value may be null.
     */
    public static class T2<A, B> {
        public final A first;
        public final B second;

        public T2(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
