/*
 * Holds one interaction entry as a name, an integer priority and a distance. Ordering and equality
 * both look at all three fields, so sorting and contains() treat two entries as the same only when
 * name, priority and distance all match.
 */
package ihm.model;

public class Action implements Comparable<Action> {

	private String inte = "";
	private int prio = 0;
	/**
	 * An entry built from a name alone starts at priority 0 and distance 1.
	 */
	private double dist = 1;

	public Action() {
		super();
	}

	public Action(String n) {
		this();
		inte = n;
	}

	public Action(String n, int p, double d) {
		this(n);
		prio = p;
		dist = d;
	}

	@Override
	public int compareTo(Action obj) {
		// Orders by name, then priority, then distance; for equal names with priorities 2 and 5
		// the result is -3, so the priority-2 entry sorts first.
		if (getName().compareTo(obj.getName()) == 0)
			if (prio == obj.getPrio())
				return Double.compare(dist, obj.getDist());
			else
				return prio - obj.getPrio();
		else
			return getName().compareTo(obj.getName());
	}

	public String toString() {
		return getName() + " " + prio + " (" + dist + ") ";
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj.getClass() != this.getClass())
			return false;
		Action a = (Action) obj;
		if (getName().compareTo(a.getName()) == 0 && prio == a.prio
				&& dist == a.dist)
			return true;
		else
			return false;
	}

	public Action clone() {
		return new Action(getName(), prio, dist);
	}

	public double getDist() {
		return dist;
	}

	public void setDist(double dist) {
		this.dist = dist;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	public String getName() {
		return inte;
	}

}
