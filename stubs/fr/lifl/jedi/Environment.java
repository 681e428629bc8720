/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A grid of width x height cells, each axis of which may wrap round (torus), and the agents born
 * in it.
 */
public class Environment {

	private int width;
	private int height;
	private boolean xTorus;
	private boolean yTorus;
	private EnvironmentCell[][] cells;
	/**
	 * The window's thread reads it while the simulation's thread changes it.
	 */
	private Set<Agent> agents = Collections.newSetFromMap(new ConcurrentHashMap<Agent, Boolean>());

	public Environment(int width, int height) {
		this.width = width;
		this.height = height;
		cells = new EnvironmentCell[width][height];
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				cells[x][y] = new EnvironmentCell(x, y);
	}

	public boolean isXTorus() {
		return xTorus;
	}

	public void setXTorus(boolean xTorus) {
		this.xTorus = xTorus;
	}

	public boolean isYTorus() {
		return yTorus;
	}

	public void setYTorus(boolean yTorus) {
		this.yTorus = yTorus;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * The agents born and not destroyed.
	 */
	public Set<Agent> getAgents() {
		return agents;
	}

	/**
	 * Puts the agent on the cell of its position.
	 */
	public void giveBirth(Agent agent) {
		agents.add(agent);
		getCellAt(agent.getPositionX(), agent.getPositionY()).getAgents().add(agent);
		agent.init();
	}

	public void destroy(Agent agent) {
		agents.remove(agent);
		getCellAt(agent.getPositionX(), agent.getPositionY()).getAgents().remove(agent);
	}

	public EnvironmentCell getCellAt(double x, double y) {
		return cells[(int) x][(int) y];
	}

	/**
	 * A new list of the cells without agent.
	 */
	public List<EnvironmentCell> getEmptyCells() {
		List<EnvironmentCell> empty = new ArrayList<EnvironmentCell>();
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if (cells[x][y].getAgents().isEmpty())
					empty.add(cells[x][y]);
		return empty;
	}

	/**
	 * The cells at most radius cells away in x and in y from the agent's cell, that cell left
	 * out. A torus axis wraps round; another one stops at the border.
	 */
	public List<EnvironmentCell> getMooreNeighbours(Agent agent, int radius) {
		List<EnvironmentCell> neighbours = new ArrayList<EnvironmentCell>();
		int ax = (int) agent.getPositionX();
		int ay = (int) agent.getPositionY();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				int x = ax + dx;
				int y = ay + dy;
				if (xTorus)
					x = (x % width + width) % width;
				if (yTorus)
					y = (y % height + height) % height;
				if (x >= 0 && x < width && y >= 0 && y < height && (x != ax || y != ay))
					neighbours.add(cells[x][y]);
			}
		}
		return neighbours;
	}

	/**
	 * The Moore neighbours of the agent that hold no agent.
	 */
	public List<EnvironmentCell> getEmptyPlaces(Agent agent, int radius) {
		List<EnvironmentCell> empty = new ArrayList<EnvironmentCell>();
		for (EnvironmentCell cell : getMooreNeighbours(agent, radius))
			if (cell.getAgents().isEmpty())
				empty.add(cell);
		return empty;
	}
}
