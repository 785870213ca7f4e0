package com.tf.chameleon.time;

import com.tf.chameleon.util.Offset;
import com.tf.chameleon.util.Ordered;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mutable interval of time.
 */
public class TimeRange implements Ordered {

	private Offset start;
	private Offset end;

	private List points;

	public TimeRange(Offset start, Offset end) {
		// Points are registered through addPoint and moved by setStart.
		points = new ArrayList(1);
		this.start = start;
		this.end = end;
	}
	
	public Offset getBegin() {
		return start;
	}
	
	public Offset getEnd() {
		return end;
	}
	
	/**
	 * For example, start 200 and end 500 give a length of 300.
	 */
	public Offset getLength() {
		return end.subtract(start);
	}
	
	public Offset getTime() {
		return start;
	}
	
	public boolean hasStartedAt(Offset time) {
		return start.isNotAfter(time);
	}
	
	public boolean hasEndedAt(Offset time) {
		return end.isNotAfter(time);
	}
	
	/** Change the start of this interval and the time of all points registered with it. */
	public void setStart(Offset d) {
		// Points are updated only when the start actually changes, and each is set to the new
		// start, not shifted by the difference.
		if (!start.equals(d)) {
			start = d;
			// Update all of the points that use this as an offset.
			for (Iterator i = points.iterator(); i.hasNext();) {
				((TimePoint) i.next()).setTime(d);
			}
		}
	}
	
	/** Change the end of this interval; its points follow the start. */
	public void setEnd(Offset d) {
		// Registered points are left unchanged here.
		if (!end.equals(d)) {
			end = d;
		}
	}
	
	public void addPoint(TimePoint p) {
		points.add(p);
	}
	
	/**
	 * Compare two times using only the {@link #getTime()} method. 
	 * Used to implement the {@link #compareTo(Object)} method required 
	 * by {@link Comparable}. This provides a natural ordering for 
	 * time intervals that is independent of the end times.
	 */
	public int compareByTime(Ordered o) {
		return this.getTime().compareByTime(o.getTime());
	}

	/** @return true if the start and end times are equal */
	public boolean equals(Object o) {
		if (o instanceof TimeRange) {
			return start.equals(((TimeRange) o).start) 
						&& end.equals(((TimeRange) o).end);
		} else {
			return false;
		}
	}
	
	public String toString(){
		return start + "~" + end;		
	}

	/**
	 * Ordering uses the start only; equals also compares the end, so ranges with different ends
	 * can compare as 0 yet be unequal.
	 */
	public int compareTo(Object o1) {
		return this.compareByTime((Ordered) o1);
	}

}
