/*
 * Stand-in for the simulation library that the code imports (fr.lifl.jedi), written from its
 * callers in this project. It is not the library itself.
 */
package fr.lifl.jedi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Runs the simulation of an environment step by step. It is observed by the views, which it
 * notifies after every step, and it observes the requests to pause and to go on.
 */
public abstract class SimulationCore extends Observable implements Observer {

	protected Environment environment;
	private int delay;
	/**
	 * Negative: no limit.
	 */
	private int stepsNumber = -1;
	private boolean paused;

	public SimulationCore(Environment environment) {
		this.environment = environment;
	}

	public Environment getEnvironment() {
		return environment;
	}

	/**
	 * Milliseconds between two steps.
	 */
	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setStepsNumber(int stepsNumber) {
		this.stepsNumber = stepsNumber;
	}

	protected abstract void initialize();

	public void beforeStep() {
	}

	public void afterStep() {
	}

	public synchronized void update(Observable observable, Object message) {
		if (message == NotificationMessages.PAUSE_REQUEST)
			paused = true;
		else if (message == NotificationMessages.UNPAUSE_REQUEST)
			paused = false;
		notifyAll();
	}

	public void run() {
		initialize();
		try {
			for (int step = 0; stepsNumber < 0 || step < stepsNumber; step++) {
				synchronized (this) {
					while (paused)
						wait();
				}
				step();
				Thread.sleep(delay);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Every agent present at the start of the step and still there takes its turn, in a random
	 * order.
	 */
	void step() {
		beforeStep();
		List<Agent> agents = new ArrayList<Agent>(environment.getAgents());
		Collections.shuffle(agents);
		for (Agent agent : agents) {
			if (environment.getAgents().contains(agent)) {
				agent.update();
				agent.updatePerceptionKnowledge();
				agent.buildHalo();
				if (agent.isActivated())
					act(agent);
			}
		}
		for (Agent agent : new ArrayList<Agent>(environment.getAgents()))
			agent.afterStep();
		afterStep();
		setChanged();
		notifyObservers();
	}

	/**
	 * From the highest priority down, the first priority that has a realizable pair gives one of
	 * them at random. A pair is an element without target class (target null), or an element and
	 * an agent of exactly its target class in the halo within its guard distance.
	 */
	private void act(Agent agent) {
		List<AssignationElement> elements = agent.getAssignationElements();
		List<AssignationElement> chosen = new ArrayList<AssignationElement>();
		List<Agent> targets = new ArrayList<Agent>();
		for (int i = elements.size() - 1; i >= 0; i--) {
			AssignationElement element = elements.get(i);
			if (!chosen.isEmpty() && element.getPriority() != chosen.get(0).getPriority())
				break;
			if (element.getTargetClass() == null) {
				if (realizable(element, agent, null)) {
					chosen.add(element);
					targets.add(null);
				}
				continue;
			}
			for (EnvironmentCell cell : agent.halo) {
				for (Agent target : cell.getAgents()) {
					if (target != agent && target.getClass() == element.getTargetClass()
							&& distance(agent, target) <= element.getGuardDistance()
							&& realizable(element, agent, target)) {
						chosen.add(element);
						targets.add(target);
					}
				}
			}
		}
		if (!chosen.isEmpty()) {
			int k = (int) (Math.random() * chosen.size());
			chosen.get(k).getInteraction().perform(environment, agent, targets.get(k));
		}
	}

	private boolean realizable(AssignationElement element, Agent source, Agent target) {
		return element.getInteraction().trigger(environment, source, target)
				&& element.getInteraction().condition(environment, source, target);
	}

	/**
	 * Euclidean, the short way across a torus axis.
	 */
	private double distance(Agent a, Agent b) {
		double dx = Math.abs(a.getPositionX() - b.getPositionX());
		double dy = Math.abs(a.getPositionY() - b.getPositionY());
		if (environment.isXTorus())
			dx = Math.min(dx, environment.getWidth() - dx);
		if (environment.isYTorus())
			dy = Math.min(dy, environment.getHeight() - dy);
		return Math.sqrt(dx * dx + dy * dy);
	}
}
