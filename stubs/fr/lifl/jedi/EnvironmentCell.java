/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * A cell of the grid and the agents that stand on it.
 */
public class EnvironmentCell {

	private int x;
	private int y;
	private List<Agent> agents = new ArrayList<Agent>();

	EnvironmentCell(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Point getPoint() {
		return new Point(x, y);
	}

	public List<Agent> getAgents() {
		return agents;
	}
}
