/*
 * Checks the Experience engine on a 200 by 100 environment. After initialiser it counts agents by
 * exact class and expects 500 of each of the three colours and a delay of 1000. It then runs a
 * single step and expects the run to end with the population grown past 2000.
 */
package applet.modele.experiences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import applet.modele.agents.Blue;
import applet.modele.agents.Green;
import applet.modele.agents.Red;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExperienceTest {

	/**
	 * Counts the agents by exact runtime class, so a subclass gets its own key; a class with no
	 * agent has no key, and get then returns null, not 0.
	 */
	private static Map<Class<?>, Integer> compter(Environment env) {
		Map<Class<?>, Integer> m = new HashMap<Class<?>, Integer>();
		for (Agent a : env.getAgents())
			m.put(a.getClass(), m.containsKey(a.getClass()) ? m.get(a.getClass()) + 1 : 1);
		return m;
	}

	@Test
	public void lesTroisCouleursSeClonentEtS_infectent() {
		Environment env = new Environment(200, 100);
		Experience e = new Experience(env);
		e.initialiser();
		assertEquals(1000, e.getDelay());
		Map<Class<?>, Integer> avant = compter(env);
		assertEquals(Integer.valueOf(500), avant.get(Red.class));
		assertEquals(Integer.valueOf(500), avant.get(Green.class));
		assertEquals(Integer.valueOf(500), avant.get(Blue.class));

		// With the delay left at 1000, run would sleep a second after the step; zero keeps the
		// test fast, and a steps number of 1 makes run stop after one step.
		e.setDelay(0);
		e.setStepsNumber(1);
		e.run();
		assertTrue(Experience.fini);
		// Most agents find an empty cell beside it and clones itself.
		assertTrue(env.getAgents().size() > 2000);
	}
}
