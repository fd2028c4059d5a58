/*
 * Part of the poker game server stand-in: the thread it runs on, with its delays counted on the
 * host's clock. The host here is Robolectric, whose device clock (SystemClock) moves as the app's
 * main looper is let run, not with the wall clock; the server's "in 2 seconds" is the app's too,
 * so a busy machine that runs the app slowly runs the server as slowly. Tasks run one at a time,
 * in the order of their time, then of their coming.
 */
package pgserver;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class HostClockExecutor extends AbstractExecutorService implements ScheduledExecutorService {

	private final PriorityQueue<Task<?>> queue = new PriorityQueue<Task<?>>();
	private final Thread worker;
	private long arrivals;
	private volatile boolean shutdown;

	HostClockExecutor(String name) {
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				work();
			}
		}, name);
		worker.setDaemon(true);
		worker.start();
	}

	private final class Task<V> extends FutureTask<V> implements ScheduledFuture<V> {
		private long due;
		/** 0: once; above 0: again that long after each start; below 0: that long after each end. */
		private final long periodMs;
		private long arrival;

		Task(Callable<V> callable, long due, long periodMs) {
			super(callable);
			this.due = due;
			this.periodMs = periodMs;
		}

		@Override
		public long getDelay(TimeUnit unit) {
			return unit.convert(due - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		}

		@Override
		public int compareTo(Delayed other) {
			Task<?> o = (Task<?>) other;
			return due != o.due ? Long.compare(due, o.due) : Long.compare(arrival, o.arrival);
		}

		@Override
		public void run() {
			if (periodMs == 0) {
				super.run();
				return;
			}
			long started = SystemClock.uptimeMillis();
			if (runAndReset()) {
				due = periodMs > 0 ? started + periodMs : SystemClock.uptimeMillis() - periodMs;
				enqueue(this);
			}
		}
	}

	private <V> Task<V> enqueue(Task<V> task) {
		if (shutdown) {
			task.cancel(false);
			return task;
		}
		synchronized (queue) {
			task.arrival = arrivals++;
			queue.add(task);
		}
		return task;
	}

	private void work() {
		while (!shutdown) {
			Task<?> next;
			synchronized (queue) {
				next = queue.peek();
				if (next != null && next.due <= SystemClock.uptimeMillis()) {
					queue.poll();
				} else {
					next = null;
				}
			}
			if (next != null) {
				next.run();
				continue;
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static long at(long delay, TimeUnit unit) {
		return SystemClock.uptimeMillis() + Math.max(0, unit.toMillis(delay));
	}

	@Override
	public void execute(Runnable command) {
		schedule(command, 0, TimeUnit.MILLISECONDS);
	}

	@Override
	public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
		return enqueue(new Task<Object>(Executors.callable(command), at(delay, unit), 0));
	}

	@Override
	public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
		return enqueue(new Task<V>(callable, at(delay, unit), 0));
	}

	@Override
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		return enqueue(new Task<Object>(Executors.callable(command), at(initialDelay, unit), Math.max(1, unit.toMillis(period))));
	}

	@Override
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		return enqueue(new Task<Object>(Executors.callable(command), at(initialDelay, unit), -Math.max(1, unit.toMillis(delay))));
	}

	@Override
	public void shutdown() {
		shutdown = true;
	}

	@Override
	public List<Runnable> shutdownNow() {
		shutdown = true;
		worker.interrupt();
		synchronized (queue) {
			List<Runnable> left = new ArrayList<Runnable>(queue);
			queue.clear();
			return left;
		}
	}

	@Override
	public boolean isShutdown() {
		return shutdown;
	}

	@Override
	public boolean isTerminated() {
		return shutdown && !worker.isAlive();
	}

	@Override
	public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		worker.join(unit.toMillis(timeout));
		return !worker.isAlive();
	}
}
