/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi.gui;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.SimulationCore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window that draws each cell of the core's environment in the colour of its last agent, and
 * repaints after every step.
 */
public class ColorGUI extends JFrame implements Observer {

	private static final long serialVersionUID = 1L;
	private static final int CELL = 4;

	public ColorGUI(SimulationCore core, String title) {
		super(title);
		final Environment environment = core.getEnvironment();
		JPanel map = new JPanel() {
			private static final long serialVersionUID = 1L;

			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				for (int x = 0; x < environment.getWidth(); x++) {
					for (int y = 0; y < environment.getHeight(); y++) {
						// A copy, since the simulation's thread changes the cell meanwhile.
						Object[] agents = environment.getCellAt(x, y).getAgents().toArray();
						if (agents.length > 0 && agents[agents.length - 1] != null) {
							g.setColor(((Agent) agents[agents.length - 1]).getColor());
							g.fillRect(x * CELL, y * CELL, CELL, CELL);
						}
					}
				}
			}
		};
		map.setBackground(Color.WHITE);
		map.setPreferredSize(new Dimension(environment.getWidth() * CELL, environment.getHeight()
				* CELL));
		add(map);
		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		core.addObserver(this);
		setVisible(true);
	}

	public void update(Observable observable, Object message) {
		repaint();
	}
}
