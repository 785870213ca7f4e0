package com.tf.chameleon.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The real clock of a scene. While running it ticks on its own thread every tick and
 * tells its listeners; a pause moves the origin on by the time it lasted.
 */
public class Clock
{
	private final int tick;
	/**
	 * Copy-on-write: a fire walks a snapshot, so adding or clearing listeners meanwhile does not
	 * disturb it.
	 */
	private final List listeners = new CopyOnWriteArrayList();

	private volatile Thread thread;
	private volatile boolean running;
	private volatile boolean paused;
	private volatile Offset origin = Offset.ZERO;
	private volatile Offset latest = Offset.ZERO;

	/**
	 * @param tick milliseconds between two ticks
	 */
	public Clock(int tick)
	{
		this.tick = tick;
	}

	public void addTickListener(PlaybackListener listener)
	{
		listeners.add(listener);
	}

	public synchronized void start()
	{
		if (running)
		{
			return;
		}
		origin = Offset.now();
		latest = origin;
		running = true;
		paused = false;
		thread = new Thread(this::run, "chameleon-clock");
		// Daemon, so a running clock never keeps the JVM alive.
		thread.setDaemon(true);
		thread.start();
		fire(0, origin);
	}

	private void run()
	{
		// A restart installs a new thread; the old one finds it is no longer current and ends.
		while (running && thread == Thread.currentThread())
		{
			try
			{
				Thread.sleep(tick);
			}
			catch (InterruptedException ex)
			{
				return;
			}
			Offset now = Offset.now();
			// While paused, ticks still fire but latest stays at the pause time.
			if (!paused)
			{
				latest = now;
			}
			// Checked again after the sleep so a clock stopped meanwhile fires no late tick.
			if (running && thread == Thread.currentThread())
			{
				fire(4, now);
			}
		}
	}

	public synchronized void stop()
	{
		if (!running)
		{
			return;
		}
		halt();
		Offset now = Offset.now();
		if (!paused)
		{
			latest = now;
		}
		fire(1, now);
	}

	public synchronized void pause()
	{
		if (!running || paused)
		{
			return;
		}
		latest = Offset.now();
		paused = true;
		fire(3, latest);
	}

	public synchronized void resume()
	{
		if (!paused)
		{
			return;
		}
		Offset now = Offset.now();
		// Shifts the origin by the pause length: origin 1000, paused at 5000, resumed at 7000
		// gives origin 3000.
		origin = origin.add(now.subtract(latest));
		latest = now;
		paused = false;
		fire(2, now);
	}

	/**
	 * Moves the origin to now.
	 */
	public synchronized void reset()
	{
		origin = Offset.now();
		latest = origin;
	}

	public synchronized void dispose()
	{
		halt();
		listeners.clear();
	}

	private void halt()
	{
		running = false;
		Thread ticking = thread;
		thread = null;
		// A stop from a listener on the clock thread skips the interrupt; the loop check ends that
		// thread.
		if (ticking != null && ticking != Thread.currentThread())
		{
			ticking.interrupt();
		}
	}

	private void fire(int kind, Offset time)
	{
		PlaybackEvent evt = new PlaybackEvent(this, time);
		for (Object o : listeners)
		{
			PlaybackListener listener = (PlaybackListener) o;
			switch (kind)
			{
				case 0:	listener.started(evt); break;
				case 1:	listener.stopped(evt); break;
				case 2:	listener.resumed(evt); break;
				case 3:	listener.paused(evt); break;
				default:	listener.ticked(evt);
			}
		}
	}

	public boolean isRunning()
	{
		return running;
	}

	public boolean isPaused()
	{
		return paused;
	}

	/**
	 * @return true while the clock runs and is not paused.
	 */
	public boolean isRecording()
	{
		return running && !paused;
	}

	/**
	 * @return the start time, moved on by the pauses.
	 */
	public Offset getOrigin()
	{
		return origin;
	}

	/**
	 * @return the time of the last tick, or of the pause or stop.
	 */
	public Offset getLatestTime()
	{
		return latest;
	}

	/**
	 * @return the milliseconds between two ticks.
	 */
	public int getResolution()
	{
		return tick;
	}
}
