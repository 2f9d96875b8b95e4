/*
 * Keeps the ordered network list, the network tried last in current, and an iterator for the
 * rollover. resetRollover_pri must run before getRollover_pri can return anything.
 */
package com.galribex;

import com.galribex.obj.Ration;

import java.util.Iterator;
import java.util.List;

/**
 * The networks of one ad slot, by priority. A cycle starts at the first; after a network fails,
 * the rollover goes on with those below it and ends after the last.
 */
public class AdViewManager {
	private List<Ration> rationsPri;
	private Ration current;
	private Iterator<Ration> rollover;

	public AdViewManager(List<Ration> rationsPri) {
		this.rationsPri = rationsPri;
	}

	public Ration getRation() {
		current = rationsPri.isEmpty() ? null : rationsPri.get(0);
		return current;
	}

	/**
	 * Restarts the rollover after the network that was tried last.
	 */
	public void resetRollover_pri() {
		// Example: with [A, B, C] and current B, the rollover is [C]; if current is null or not in
		// the list, indexOf gives -1 and the rollover covers the whole list.
		int index = rationsPri.indexOf(current);
		rollover = rationsPri.subList(index + 1, rationsPri.size()).iterator();
	}

	/**
	 * The next network of the rollover, or null when none is left.
	 */
	public Ration getRollover_pri() {
		if (rollover == null || !rollover.hasNext()) {
			return null;
		}
		current = rollover.next();
		return current;
	}
}
