/*
 * The stack of open screens. Each screen is a state object plus the container activity that shows
 * it; both are paired by the id in @ActivityIdTag, and containers are registered under those ids
 * by the application controller. startActivityState creates the state (through
 * BaseActivityStateFactory, so a brand subclass may replace it), gives it an id and its opening
 * data, then starts the container activity with that id in the intent. The container reports its
 * lifecycle back through the container* calls, which attach, resume, pause and detach the state.
 * Finishing a state closes its container; the state is destroyed once its container is gone.
 */
package com.zenrino.core.ui.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStateStack {

    public static final String EXTRA_STATE_ID = "ActivityStateStack.stateId";

    private static final LoggerD.Log log = LoggerD.getLogger("ActivityStateStack");

    private static final List<IActivityState> stack = new ArrayList<>();
    private static final Map<String, Class<? extends Activity>> containerClasses = new HashMap<>();
    private static final Map<Integer, IActivityContainer> attachedContainers = new HashMap<>();
    private static Context context;
    private static int lastStateId;

    private ActivityStateStack() {
    }

    /**
     * Called once when the app process starts: the stack starts empty.
     */
    public static void init(Context appContext) {
        context = appContext;
        stack.clear();
        attachedContainers.clear();
        containerClasses.clear();
    }

    public static void registerContainer(String activityId, Class<? extends Activity> containerClass) {
        containerClasses.put(activityId, containerClass);
    }

    /**
     * Registers a container under the id of its own @ActivityIdTag.
     */
    public static void registerContainer(Class<? extends Activity> containerClass) {
        registerContainer(activityIdOf(containerClass), containerClass);
    }

    public static String activityIdOf(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            ActivityIdTag tag = c.getAnnotation(ActivityIdTag.class);
            if (tag != null) {
                return tag.value();
            }
        }
        return null;
    }

    public static IActivityState startActivityState(Class<? extends IActivityState> stateClass, Object openingData) {
        final Class<? extends IActivityState> concreteClass = BaseActivityStateFactory.stateForBaseClass(stateClass);
        final String activityId = activityIdOf(concreteClass);
        final Class<? extends Activity> containerClass = containerClasses.get(activityId);
        if (containerClass == null) {
            throw new IllegalStateException("No container registered for " + activityId + " (" + concreteClass.getName() + ")");
        }

        final IActivityState state;
        try {
            state = concreteClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create state " + concreteClass.getName(), e);
        }
        state.stackAssociateStateId(++lastStateId);
        state.setOpeningData(openingData);
        state.stackOnCreated();

        final IActivityState previousTop = getLastState();
        stack.add(state);
        if (previousTop != null) {
            previousTop.stackOnLeaveTop();
        }
        state.stackOnBecomeTop();

        log.d("start " + concreteClass.getSimpleName() + " in " + containerClass.getSimpleName());
        final Intent intent = new Intent(context, containerClass);
        intent.putExtra(EXTRA_STATE_ID, state.stackGetAssociatedStateId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return state;
    }

    public static void finishActivityState(IActivityState state) {
        final boolean wasTop = state == getLastState();
        if (!stack.remove(state)) {
            return;
        }
        if (wasTop && getLastState() != null) {
            getLastState().stackOnBecomeTop();
        }
        final IActivityContainer container = attachedContainers.get(state.stackGetAssociatedStateId());
        if (container != null) {
            // The state is destroyed when the container reports its destruction.
            container.containerFinish();
        } else {
            state.stackOnDestroyed();
        }
    }

    public static void popToStateClass(IActivityState source, Class<? extends IActivityState> stateClass) {
        popToStateClass(source, stateClass, null);
    }

    /**
     * Finishes every state above the topmost state of the given class; non-null data becomes that
     * state's new opening data.
     */
    public static void popToStateClass(IActivityState source, Class<? extends IActivityState> stateClass, Object data) {
        final IActivityState target = findLast(stateClass);
        if (target == null) {
            return;
        }
        while (getLastState() != target) {
            finishActivityState(getLastState());
        }
        if (data != null) {
            target.setOpeningData(data);
            target.openingDataUpdate();
        }
    }

    public static void popToStateOrCreateNew(IActivityState source, Class<? extends IActivityState> stateClass, Object data) {
        if (findLast(stateClass) != null) {
            popToStateClass(source, stateClass, data);
        } else {
            startActivityState(stateClass, data);
        }
    }

    public static void removeFromBackStack(IActivityState state) {
        finishActivityState(state);
    }

    /**
     * Finishes the states below source down to, but not including, the topmost state of the given
     * class.
     */
    public static void removeParentTillStateClass(IActivityState source, Class<? extends IActivityState> stateClass) {
        int index = stack.indexOf(source) - 1;
        while (index >= 0 && !stateClass.isInstance(stack.get(index))) {
            finishActivityState(stack.get(index));
            index--;
        }
    }

    public static IActivityState getLastState() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static IActivityState findLast(Class<? extends IActivityState> stateClass) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stateClass.isInstance(stack.get(i))) {
                return stack.get(i);
            }
        }
        return null;
    }

    private static IActivityState stateById(int stateId) {
        for (IActivityState state : stack) {
            if (state.stackGetAssociatedStateId() == stateId) {
                return state;
            }
        }
        return null;
    }

    /* ---------- calls from the container activities ---------- */

    /**
     * Returns the state the container shows, or null when the state is no longer on the stack
     * (the container should then close).
     */
    public static IActivityState containerCreated(IActivityContainer container) {
        final IActivityState state = stateById(container.containerGetAssociatedStateId());
        if (state != null) {
            attachedContainers.put(state.stackGetAssociatedStateId(), container);
        }
        return state;
    }

    public static void containerAttached(IActivityContainer container, IActivityState state) {
        state.stackOnAttachedToView(container);
    }

    public static void containerResumed(IActivityState state) {
        state.stackSetStateStatus(IActivityState.Status.ACTIVE);
        state.stackOnResume();
    }

    public static void containerPaused(IActivityState state) {
        state.stackOnPause();
        state.stackSetStateStatus(IActivityState.Status.INACTIVE);
    }

    /**
     * Detaches the state; a state that is no longer on the stack is destroyed. A container that
     * goes away while its state is still on the stack (for example the system finished it) takes
     * the state with it.
     */
    public static void containerDestroyed(IActivityContainer container, IActivityState state, boolean finishing) {
        if (attachedContainers.get(state.stackGetAssociatedStateId()) != container) {
            return;
        }
        attachedContainers.remove(state.stackGetAssociatedStateId());
        state.stackOnDetachedFromView();
        if (finishing && stack.contains(state)) {
            finishActivityState(state);
        } else if (!stack.contains(state)) {
            state.stackOnDestroyed();
        }
    }
}
