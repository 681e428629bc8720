/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * An agent at a position of an environment. At each step the core calls update,
 * updatePerceptionKnowledge and buildHalo, then lets it perform one of its assignations on the
 * environment or on an agent of its halo, then calls afterStep.
 */
public abstract class Agent {

	protected Environment environment;
	protected Assignations assignations;
	private double x;
	private double y;
	private Color color;
	private boolean activated = true;
	/**
	 * The cells that the agent perceives.
	 */
	List<EnvironmentCell> halo = new ArrayList<EnvironmentCell>();

	public Agent(Environment environment, double x, double y, Assignations assignations) {
		this.environment = environment;
		this.x = x;
		this.y = y;
		this.assignations = assignations;
	}

	/**
	 * Called when the agent is born in the environment.
	 */
	protected abstract void init();

	protected abstract void update();

	protected abstract void updatePerceptionKnowledge();

	protected abstract void buildHalo();

	public void afterStep() {
	}

	public Assignations getAssignations() {
		return assignations;
	}

	public void addAssignationElement(AssignationElement element) {
		assignations.add(element);
	}

	public void removeAssignationElement(AssignationElement element) {
		assignations.remove(element);
	}

	public List<AssignationElement> getAssignationElements() {
		return assignations.getAll();
	}

	public List<AssignationElement> getAssignationElements(int priority) {
		return assignations.get(priority);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public double getPositionX() {
		return x;
	}

	public double getPositionY() {
		return y;
	}

	/**
	 * An agent that is born moves from its cell to the cell of the new position.
	 */
	public void setPosition(double x, double y) {
		boolean born = environment.getCellAt(this.x, this.y).getAgents().remove(this);
		this.x = x;
		this.y = y;
		if (born)
			environment.getCellAt(x, y).getAgents().add(this);
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public void clearHalo() {
		halo.clear();
	}

	public void addCellsToHalo(List<EnvironmentCell> cells) {
		halo.addAll(cells);
	}
}
