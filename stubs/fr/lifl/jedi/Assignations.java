/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The assignation elements of an agent, by priority. The window's thread changes them while the
 * simulation's thread reads them, so every access is synchronized and reads return copies.
 */
public class Assignations {

	private TreeMap<Integer, List<AssignationElement>> elements =
			new TreeMap<Integer, List<AssignationElement>>();

	synchronized void add(AssignationElement element) {
		List<AssignationElement> list = elements.get(element.getPriority());
		if (list == null) {
			list = new ArrayList<AssignationElement>();
			elements.put(element.getPriority(), list);
		}
		list.add(element);
	}

	synchronized boolean remove(AssignationElement element) {
		List<AssignationElement> list = elements.get(element.getPriority());
		if (list == null || !list.remove(element))
			return false;
		if (list.isEmpty())
			elements.remove(element.getPriority());
		return true;
	}

	/**
	 * A copy of the elements at that priority, or null where there is none.
	 */
	synchronized List<AssignationElement> get(int priority) {
		List<AssignationElement> list = elements.get(priority);
		return list == null ? null : new ArrayList<AssignationElement>(list);
	}

	/**
	 * A copy of all the elements, by increasing priority.
	 */
	synchronized List<AssignationElement> getAll() {
		List<AssignationElement> all = new ArrayList<AssignationElement>();
		for (List<AssignationElement> list : elements.values())
			all.addAll(list);
		return all;
	}

	/**
	 * Moves an element that these assignations hold to another priority.
	 */
	public synchronized void changePriority(AssignationElement element, int priority) {
		if (remove(element)) {
			element.priority = priority;
			add(element);
		}
	}
}
