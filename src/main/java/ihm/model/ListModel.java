/*
 * Shows a list of strings in a Swing list, and fires change events after each edit so the view
 * repaints. The list is either a fresh one, a given one, or the simulation's agent or interaction
 * names.
 */
package ihm.model;

import ihm.Main;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

public class ListModel extends AbstractListModel {

	private List<String> l;
	private static final long serialVersionUID = 1L;

	public ListModel() {
		super();
		l = new ArrayList<String>();
	}

	/**
	 * Type 0 takes the simulation's agent names and type 1 its interaction names; any other value
	 * sets no list.
	 */
	public ListModel(int type) {
		switch (type) {
		case 0:
			l = Main.simulation.getAgents();
			break;
		case 1:
			l = Main.simulation.getInteractions();
			break;
		}
	}

	public ListModel(String[] strings) {
		super();
		l = new ArrayList<String>();
		for (String s : strings)
			l.add(s);
	}

	/**
	 * The given list is kept by reference, so edits through this model and through the caller's
	 * list affect each other.
	 */
	public ListModel(List<String> strings) {
		super();
		l = strings;
	}

	@Override
	public Object getElementAt(int index) {
		return l.get(index);
	}

	@Override
	public int getSize() {
		return l.size();
	}

	public void insert(String obj) {
		l.add(obj);
		fireContentsChanged(this, 0, getSize());
	}

	public void remove(int index) {
		l.remove(index);
		fireIntervalRemoved(this, 0, l.size());
		fireContentsChanged(this, 0, getSize());
	}

	public void reset(int index, String s) {
		l.set(index, s);
		fireContentsChanged(this, 0, l.size());
	}

	/**
	 * Swaps in the caller's list by reference rather than copying its entries.
	 */
	public void reset(List<String> l) {
		this.l = l;
		fireContentsChanged(this, 0, this.l.size());
	}

	public List<String> getL() {
		return l;
	}

	public boolean contient(String s) {
		return l.contains(s);
	}

}
