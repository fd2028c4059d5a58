/*
 * Dialog queues and the registry of dialog containers. Each state gets a queue from
 * createQueueWithGlobal: its own presenters merged with the global ones (shown over every
 * state). The queue's top is the presenter with the highest priority, the earliest pushed among
 * equals. Containers are found by the @DialogIdTag of the presenter's class (or a superclass).
 */
package com.zenrino.ui.dialog.impl;

import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.core.ui.state.IActivityState;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.state.BaseActivityState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static and shared by every queue: the global presenters, each live queue (so
 * dismissPresenter can reach it) and the map from tag id to container class.
 */
public class DialogManager {

    /**
     * Global presenters in push order. Each queue compares its own top with this list on every
     * peek, so a change here shows up in every state at once.
     */
    private static final List<IDialogPresenter> globalPresenters = new ArrayList<>();
    private static final List<Queue> queues = new ArrayList<>();
    private static final Map<String, Class<? extends AppDialogContainer>> containerClasses = new HashMap<>();

    private DialogManager() {
    }

    /**
     * Called once when the app process starts: no dialogs are queued yet.
     */
    public static void init() {
        globalPresenters.clear();
        queues.clear();
        containerClasses.clear();
    }

    public static void registerContainer(Class<? extends AppDialogContainer> containerClass) {
        // The container class must carry @DialogIdTag. Without it getAnnotation returns null and
        // the value() call throws a NullPointerException.
        containerClasses.put(containerClass.getAnnotation(DialogIdTag.class).value(), containerClass);
    }

    public static AppDialogContainer createContainerFor(IDialogPresenter presenter) {
        // Walks from the presenter's concrete class up toward Object, and the first class whose
        // tag has a registered container wins. A subclass whose tag is not registered therefore
        // still gets its superclass's container.
        for (Class<?> c = presenter.getClass(); c != null; c = c.getSuperclass()) {
            DialogIdTag tag = c.getAnnotation(DialogIdTag.class);
            if (tag != null && containerClasses.containsKey(tag.value())) {
                try {
                    // Builds a fresh container on every call. The registered class needs an
                    // accessible no-arg constructor.
                    return containerClasses.get(tag.value()).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("Cannot create dialog container " + tag.value(), e);
                }
            }
        }
        throw new IllegalStateException("No dialog container for " + presenter.getClass().getName());
    }

    public static IDialogQueue createQueueWithGlobal() {
        Queue queue = new Queue();
        // Stays in queues until releaseQueue, so dismissPresenter can take presenters out of it.
        queues.add(queue);
        return queue;
    }

    /**
     * A destroyed state's queue goes, with the presenters still waiting in it.
     */
    public static void releaseQueue(IDialogQueue queue) {
        // Removed by identity, since Queue does not override equals.
        queues.remove(queue);
    }

    public static void showGlobalPresenter(IDialogPresenter presenter) {
        insert(globalPresenters, presenter);
        // Lets the active state show the new presenter straight away if it outranks that state's
        // own top.
        showOnTopState();
    }

    public static void removeAllGlobalPresenters() {
        globalPresenters.clear();
        showOnTopState();
    }

    static void dismissPresenter(IDialogPresenter presenter) {
        // A presenter may sit in the global list and in several queues at once. It is taken out of
        // all of them before the top state refreshes.
        globalPresenters.remove(presenter);
        for (Queue queue : queues) {
            queue.own.remove(presenter);
        }
        showOnTopState();
    }

    public static void showOnTopState() {
        // getLastState may give null when the stack is empty. instanceof is then false and nothing
        // is shown.
        final IActivityState top = ActivityStateStack.getLastState();
        if (top instanceof BaseActivityState) {
            ((BaseActivityState) top).showPendingDialogs();
        }
    }

    private static void insert(List<IDialogPresenter> list, IDialogPresenter presenter) {
        // With a nonzero replace flag and a non-null id, every entry with the same id is dropped
        // first. Scanning downward keeps the indices of unvisited entries valid as entries are
        // removed.
        if (presenter.getReplaceFlag() != 0 && presenter.getPresenterId() != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (presenter.getPresenterId().equals(list.get(i).getPresenterId())) {
                    list.remove(i);
                }
            }
        }
        // Removing and then appending moves a presenter that is already queued to the end, so it
        // becomes the latest among equal priorities. Example: pushing A again onto [A p1, B p1]
        // gives [B, A], and top becomes B.
        list.remove(presenter);
        list.add(presenter);
    }

    private static IDialogPresenter top(List<IDialogPresenter> list) {
        IDialogPresenter best = null;
        for (IDialogPresenter p : list) {
            // Strict > keeps the first of equal priorities, which is the earliest pushed. Example:
            // [A p0, B p2, C p2] gives B. An empty list gives null.
            if (best == null || p.getPriority() > best.getPriority()) {
                best = p;
            }
        }
        return best;
    }

    private static class Queue implements IDialogQueue {
        private final List<IDialogPresenter> own = new ArrayList<>();

        @Override
        public IDialogPresenter push(IDialogPresenter presenter) {
            // The returned entry may be a global presenter or an older local one, not necessarily
            // the one just pushed.
            insert(own, presenter);
            return peekTopEntry();
        }

        @Override
        public IDialogPresenter peekTopEntry() {
            final IDialogPresenter global = top(globalPresenters);
            final IDialogPresenter local = top(own);
            if (global == null) {
                return local;
            }
            // Global wins ties: a global p1 against a local p1 gives the global one, while a local
            // p2 beats a global p1.
            return (local == null || global.getPriority() >= local.getPriority()) ? global : local;
        }

        @Override
        public boolean remove(IDialogPresenter presenter) {
            // Touches only this queue's own list. Global presenters leave through dismissPresenter
            // or removeAllGlobalPresenters.
            return own.remove(presenter);
        }
    }
}
