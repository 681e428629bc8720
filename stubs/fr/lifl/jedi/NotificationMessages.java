/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

/**
 * Messages that an observed object sends to a SimulationCore.
 */
public enum NotificationMessages {
	PAUSE_REQUEST, UNPAUSE_REQUEST
}
