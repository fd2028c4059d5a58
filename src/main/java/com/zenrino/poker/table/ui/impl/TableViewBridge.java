/*
 * Joins one game to the table views that show it. A game is shown in several holders at once (the
 * big table, its mini table, the action panel), each with its own ITableViewContainer attached
 * under the holder's id; the game's controller and proposal center talk to the single container
 * getTableViewContainer returns, and every call on it goes to each view attached at that moment.
 * A call with a result answers with the result of the view attached first (the type's default
 * while no view is attached). Calls from another thread than the main one (the game's server
 * messages) are passed on on the main thread, in the order they were made.
 */
package com.zenrino.poker.table.ui.impl;

import android.os.Looper;

import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.utils.ThreadUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class TableViewBridge {

    private final Map<String, ITableViewContainer> views = new LinkedHashMap<String, ITableViewContainer>();

    private final ITableViewContainer tableViewContainer = (ITableViewContainer) Proxy.newProxyInstance(
            ITableViewContainer.class.getClassLoader(), new Class<?>[]{ITableViewContainer.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == Object.class) {
                        // equals, hashCode and toString: the container is itself only.
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "TableViewBridge container";
                    }
                    if (Looper.myLooper() != Looper.getMainLooper() && method.getReturnType() == void.class) {
                        // The game's server messages come on another thread; views live on the
                        // main thread, so the call goes there, in order.
                        final Object[] callArgs = args;
                        final Method call = method;
                        ThreadUtils.performOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                for (ITableViewContainer view : attachedViews()) {
                                    try {
                                        call.invoke(view, callArgs);
                                    } catch (IllegalAccessException | InvocationTargetException e) {
                                        throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                                    }
                                }
                            }
                        });
                        return null;
                    }
                    Object result = null;
                    boolean first = true;
                    for (ITableViewContainer view : attachedViews()) {
                        Object r;
                        try {
                            r = method.invoke(view, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (first) {
                            result = r;
                            first = false;
                        }
                    }
                    return first ? defaultValue(method.getReturnType()) : result;
                }
            });

    public ITableViewContainer getTableViewContainer() {
        return tableViewContainer;
    }

    /**
     * A view attached again under the same id replaces the earlier one.
     */
    public void attachTableView(String instanceId, ITableViewContainer view) {
        synchronized (views) {
            views.put(instanceId, view);
        }
    }

    public void removeTableView(ITableViewContainer view) {
        synchronized (views) {
            views.values().remove(view);
        }
    }

    private ITableViewContainer[] attachedViews() {
        synchronized (views) {
            return views.values().toArray(new ITableViewContainer[0]);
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
