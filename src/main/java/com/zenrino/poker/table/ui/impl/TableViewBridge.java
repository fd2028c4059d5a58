/*
 * Joins one game to the table views that show it. A game is shown in several holders at once (the
 * big table, its mini table, the action panel), each with its own ITableViewContainer attached
 * under the holder's id; the game's controller and proposal center talk to the single container
 * getTableViewContainer returns, and every call on it goes to each view attached at that moment,
 * with the arrays it is handed copied as they are then (the controller goes on changing its own).
 * A call with a result answers with the result of the view attached first (the type's default
 * while no view is attached). Calls from another thread than the main one (the game's server
 * messages) are passed on on the main thread, in the order they were made, and before any call
 * made on the main thread after them.
 * A view that shows in a window gets its calls once it is in the window: a view attached before
 * it is gets the table's setup and whole data from the game's controller at once, and what comes
 * after, when it enters the window; a view that left its window gets no calls, and the whole
 * table again when it comes back.
 */
package com.zenrino.poker.table.ui.impl;

import android.os.Looper;
import android.view.View;

import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.utils.ThreadUtils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableViewBridge {

    private final Map<String, AttachedView> views = new LinkedHashMap<String, AttachedView>();
    /** Calls from other threads that wait for the main thread, in order. */
    private final ArrayDeque<Runnable> pending = new ArrayDeque<Runnable>();
    /** The game's table controller, which knows the whole table; null before the game has one. */
    private volatile BaseTableController controller;

    /** The calls on the game's one container. */
    private final class Calls implements InvocationHandler {
        TableViewBridge bridge() {
            return TableViewBridge.this;
        }

        @Override
        public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                // equals, hashCode and toString: the container is itself only.
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "TableViewBridge container";
            }
            final Object[] callArgs = copyArrays(args);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Calls made before this one on other threads go first.
                runPending();
            }
            final AttachedView[] targets = attachedViews();
            if (Looper.myLooper() != Looper.getMainLooper() && method.getReturnType() == void.class) {
                // The game's server messages come on another thread; views live on the main
                // thread, so the call goes there, in order, to the views attached now.
                synchronized (pending) {
                    pending.add(new Runnable() {
                        @Override
                        public void run() {
                            for (AttachedView view : targets) {
                                view.deliver(method, callArgs);
                            }
                        }
                    });
                }
                ThreadUtils.performOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        runPending();
                    }
                });
                return null;
            }
            Object result = null;
            boolean first = true;
            for (AttachedView view : targets) {
                Object r = method.getReturnType() == void.class ? view.deliver(method, callArgs) : view.call(method, callArgs);
                if (first) {
                    result = r;
                    first = false;
                }
            }
            return first ? defaultValue(method.getReturnType()) : result;
        }
    }

    private final ITableViewContainer tableViewContainer = (ITableViewContainer) Proxy.newProxyInstance(
            ITableViewContainer.class.getClassLoader(), new Class<?>[]{ITableViewContainer.class}, new Calls());

    public ITableViewContainer getTableViewContainer() {
        return tableViewContainer;
    }

    /**
     * The bridge whose container this is, or null for any other table view.
     */
    public static TableViewBridge of(ITableViewContainer container) {
        if (container != null && Proxy.isProxyClass(container.getClass()) && Proxy.getInvocationHandler(container) instanceof Calls) {
            return ((Calls) Proxy.getInvocationHandler(container)).bridge();
        }
        return null;
    }

    /**
     * The game's controller: a view attached from now on gets the whole table from it.
     */
    public void setController(BaseTableController controller) {
        this.controller = controller;
    }

    /**
     * A view attached again under the same id replaces the earlier one. It gets the table's setup
     * and whole data at once (where the game has a controller), before any later call. Calls on
     * the container returned go to this view alone, in the same order.
     */
    public ITableViewContainer attachTableView(String instanceId, ITableViewContainer view) {
        AttachedView attached = new AttachedView(view);
        AttachedView old;
        synchronized (views) {
            old = views.put(instanceId, attached);
        }
        if (old != null) {
            old.release();
        }
        attached.refresh();
        return attached.own;
    }

    public void removeTableView(ITableViewContainer view) {
        synchronized (views) {
            for (Iterator<AttachedView> it = views.values().iterator(); it.hasNext(); ) {
                AttachedView attached = it.next();
                if (attached.view == view) {
                    it.remove();
                    attached.release();
                }
            }
        }
    }

    private AttachedView[] attachedViews() {
        synchronized (views) {
            return views.values().toArray(new AttachedView[0]);
        }
    }

    private void runPending() {
        while (true) {
            Runnable next;
            synchronized (pending) {
                next = pending.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }

    /**
     * The arguments with each array copied, so that a view keeps the table as it was at the call.
     */
    private static Object[] copyArrays(Object[] args) {
        if (args == null) {
            return null;
        }
        Object[] copy = args.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] != null && copy[i].getClass().isArray()) {
                int length = Array.getLength(copy[i]);
                Object array = Array.newInstance(copy[i].getClass().getComponentType(), length);
                System.arraycopy(copy[i], 0, array, 0, length);
                copy[i] = array;
            }
        }
        return copy;
    }

    /**
     * The Android view that shows a table view in a window, or null where it has none.
     */
    private static View windowView(ITableViewContainer view) {
        if (view instanceof View) {
            return (View) view;
        }
        if (view instanceof BigTableViewContainerState && ((BigTableViewContainerState) view).getTableView() instanceof View) {
            return (View) ((BigTableViewContainerState) view).getTableView();
        }
        return null;
    }

    /**
     * One attached view: its calls wait while its view has not yet been in a window, and stop
     * while it is out of it.
     */
    private final class AttachedView implements View.OnAttachStateChangeListener {
        final ITableViewContainer view;
        private final View window;
        /** The calls waiting for the window, or null once the view has been in it. */
        private List<Object[]> waiting;
        private boolean outOfWindow;
        /** Calls on this view alone, as the bridge's own calls are passed on. */
        private final ITableViewContainer own;

        AttachedView(ITableViewContainer view) {
            this.view = view;
            this.window = windowView(view);
            if (window != null && !window.isAttachedToWindow()) {
                waiting = new ArrayList<Object[]>();
            }
            if (window != null) {
                window.addOnAttachStateChangeListener(this);
            }
            own = (ITableViewContainer) Proxy.newProxyInstance(ITableViewContainer.class.getClassLoader(),
                    new Class<?>[]{ITableViewContainer.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(view, args);
                            }
                            Object[] callArgs = copyArrays(args);
                            return method.getReturnType() == void.class ? deliver(method, callArgs) : call(method, callArgs);
                        }
                    });
        }

        /** The whole table from the game's controller, under the game's lock. */
        void refresh() {
            BaseTableController tableController = controller;
            if (tableController != null) {
                synchronized (tableController.getLock()) {
                    tableController.refreshView(own);
                }
            }
        }

        /** A call without a result: now, later in the window, or not at all out of it. */
        Object deliver(Method method, Object[] args) {
            if (waiting != null) {
                waiting.add(new Object[]{method, args});
            } else if (!outOfWindow) {
                try {
                    call(method, args);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            }
            return null;
        }

        Object call(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(view, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        void release() {
            if (window != null) {
                window.removeOnAttachStateChangeListener(this);
            }
            waiting = null;
            outOfWindow = true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (waiting != null) {
                List<Object[]> calls = waiting;
                waiting = null;
                for (Object[] c : calls) {
                    deliver((Method) c[0], (Object[]) c[1]);
                }
            } else if (outOfWindow) {
                outOfWindow = false;
                refresh();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (waiting == null) {
                outOfWindow = true;
            }
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return (byte) 0;
    }
}
