/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

/**
 * What a source agent does to a target agent, or to the environment when the target is null.
 * It is performed only when trigger and condition both say true.
 */
public abstract class Interaction {

	public abstract boolean trigger(Environment environment, Agent source, Agent target);

	public abstract boolean condition(Environment environment, Agent source, Agent target);

	public abstract void perform(Environment environment, Agent source, Agent target);
}
