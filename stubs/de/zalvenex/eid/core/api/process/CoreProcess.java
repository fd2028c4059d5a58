/*
 * Stand-in for the eID core SDK's running card process (the SDK cannot be had).
 */
package de.zalvenex.eid.core.api.process;

public interface CoreProcess {
    void start();

    void stop();
}
