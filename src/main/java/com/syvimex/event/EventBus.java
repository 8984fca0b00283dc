package com.syvimex.event;

import android.os.Handler;
import android.os.Looper;

import com.syvimex.event.handler.EventHandler;
import com.syvimex.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers events to the {@link Handle} methods of registered handlers whose named class is the
 * event's class. dispatch delivers at once on the caller's thread; post delivers on the main
 * thread, so results that arrive on network or SDK threads reach the game and the screens there.
 * A handler that throws is logged and the others still hear the event.
 */
public class EventBus {
	private final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void register(EventHandler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void unregister(EventHandler handler) {
		handlers.remove(handler);
	}

	public void dispatch(Object event) {
		for (EventHandler handler : handlers) {
			for (Class<?> cls = handler.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
				for (Method method : cls.getDeclaredMethods()) {
					Handle handle = method.getAnnotation(Handle.class);
					if (handle != null && handle.value() == event.getClass()) {
						invoke(handler, method, event);
					}
				}
			}
		}
	}

	public void post(final Object event) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				dispatch(event);
			}
		});
	}

	private static void invoke(EventHandler handler, Method method, Object event) {
		try {
			method.setAccessible(true);
			method.invoke(handler, event);
		} catch (InvocationTargetException e) {
			LogUtil.logException(e.getCause());
		} catch (IllegalAccessException e) {
			LogUtil.logException(e);
		}
	}
}
