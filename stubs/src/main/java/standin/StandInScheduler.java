// Stand-in for the Bukkit server API: host side: tasks run on the ticking thread at their ticks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int nextId = 1;

	private class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin plugin;
		final Runnable runnable;
		long nextRun;
		final long period;
		boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = currentTick + Math.max(0, delay);
			this.period = period;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		@Override
		public void cancel() {
			cancelled = true;
			tasks.remove(this);
		}
	}

	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, delay, period);
		tasks.add(task);
		return task;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1).id;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(1, period)).id;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1);
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (Task task : new ArrayList<>(tasks))
			if (task.plugin == plugin)
				task.cancel();
	}

	/** How many tasks of this plugin wait to run. */
	public int pendingTasks(Plugin plugin) {
		return (int) tasks.stream().filter(t -> t.plugin == plugin).count();
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** One tick: every task whose tick has come runs once; a task's failure is printed and the rest go on. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick)
				continue;
			if (task.period > 0)
				task.nextRun = currentTick + task.period;
			else
				tasks.remove(task);
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				System.out.println("Task " + task.id + " of " + task.plugin.getName() + " failed: " + e);
				e.printStackTrace(System.out);
			}
		}
	}
}
