/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi.gui;

import java.util.Observable;

/**
 * An Observable whose changed flag can be set from outside.
 */
public class CustomObservable extends Observable {

	public void setChanged() {
		super.setChanged();
	}
}
