/*
 * Stand-in for the eID core SDK's entry point (the SDK cannot be had).
 */
package de.zalvenex.eid.core.api;

public final class FactoryProvider {

    private FactoryProvider() {
    }

    public static ProcessFactory createProcessFactory() {
        return new ProcessFactory();
    }
}
