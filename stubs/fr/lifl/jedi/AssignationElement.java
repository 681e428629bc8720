/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

/**
 * An interaction that an agent may perform at a priority: without target class it acts on the
 * environment, otherwise on a perceived agent of exactly that class within the guard distance.
 */
public class AssignationElement {

	private Interaction interaction;
	int priority;
	private Class<?> targetClass;
	private double guardDistance;

	public AssignationElement(Interaction interaction, int priority) {
		this(interaction, priority, null, 0);
	}

	public AssignationElement(Interaction interaction, int priority, Class<?> targetClass,
			double guardDistance) {
		this.interaction = interaction;
		this.priority = priority;
		this.targetClass = targetClass;
		this.guardDistance = guardDistance;
	}

	public Interaction getInteraction() {
		return interaction;
	}

	public int getPriority() {
		return priority;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public double getGuardDistance() {
		return guardDistance;
	}

	public void setGuardDistance(double guardDistance) {
		this.guardDistance = guardDistance;
	}

	public AssignationElement clone() {
		return new AssignationElement(interaction, priority, targetClass, guardDistance);
	}
}
