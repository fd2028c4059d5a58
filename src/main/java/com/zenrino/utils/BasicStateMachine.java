/*
 * A small state machine: a Machine holds one active State at a time. switchToState names the state
 * that asks to be left; when that is no longer the active one (a late call of a state already
 * left) nothing happens. Otherwise the old state is left (onLeave), the new one becomes active and
 * is entered (onEnter). Switching to null leaves the machine without a state. Callers hold the
 * machine's lock; the machine itself takes none.
 */
package com.zenrino.utils;

public class BasicStateMachine {

    public abstract static class State {

        /**
         * Runs once the state is the machine's active one.
         */
        protected void onEnter() {
        }

        /**
         * Runs when the machine switches away from this state, before the next one is entered.
         */
        protected void onLeave() {
        }

        public String getName() {
            return getClass().getSimpleName();
        }
    }

    public static class Machine<S extends State> {

        protected final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
        protected S activeState;

        /**
         * Returns false when oldState is not the active state, so nothing switched.
         */
        public boolean switchToState(S oldState, S newState) {
            if (activeState != oldState) {
                log.d("switch from " + name(oldState) + " ignored, active is " + name(activeState));
                return false;
            }
            if (activeState != null) {
                activeState.onLeave();
            }
            activeState = newState;
            log.d("state " + name(oldState) + " -> " + name(newState));
            if (newState != null) {
                newState.onEnter();
            }
            return true;
        }

        public S getActiveState() {
            return activeState;
        }

        private static String name(State state) {
            return state == null ? "none" : state.getName();
        }
    }
}
