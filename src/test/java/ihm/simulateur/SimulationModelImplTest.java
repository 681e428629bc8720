/*
 * Drives SimulationModelImpl and its engine one step at a time to check the families and their
 * actions. placer rebuilds the engine with a single red agent and, if asked, a green one, places
 * them and stops the green one acting. pas runs exactly one step with no delay, and en and nombre
 * read the grid and the population. Each test changes the action matrix through ajouter, retirer,
 * modifier or vider, then checks the outcome of that step.
 */
package ihm.simulateur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import applet.modele.agents.Blue;
import applet.modele.agents.Green;
import applet.modele.agents.Red;
import applet.modele.agents.Yellow;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.AssignationElement;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.SimulationCore;

import ihm.model.Action;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The simulation model with its Experience engine, one step at a time.
 */
public class SimulationModelImplTest {

	private SimulationModelImpl model;
	private Environment env;

	@Before
	public void setUp() {
		model = new SimulationModelImpl();
		env = model.getMoteur().getEnvironment();
	}

	/**
	 * Places one red agent at (rx, 10) and, when gx is not negative, one green agent that does
	 * not act at (gx, 10).
	 */
	private Agent placer(int rx, int gx) {
		model.setNbAgents("Red", 1);
		// A negative gx means no green agent at all.
		model.setNbAgents("Green", gx < 0 ? 0 : 1);
		model.setNbAgents("Blue", 0);
		model.setNbAgents("Yellow", 0);
		model.initMoteur();
		Agent red = null;
		for (Agent a : env.getAgents()) {
			if (a instanceof Red) {
				red = a;
				// setPosition also moves the agent from its old cell to the new one, so the cell
				// lists stay right.
				a.setPosition(rx, 10);
			}
		}
		for (Agent a : env.getAgents()) {
			if (a instanceof Green) {
				a.setPosition(gx, 10);
				// A green agent that is not activated still has its turn but performs no action,
				// so it only takes part as a target.
				a.setActivated(false);
			}
		}
		return red;
	}

	private void pas() {
		SimulationCore moteur = model.getMoteur();
		moteur.setDelay(0);
		moteur.setStepsNumber(1);
		moteur.run();
	}

	private Class<?> en(int x, int y) {
		List<Agent> l = env.getCellAt(x, y).getAgents();
		// Only the first agent of the cell is reported; null means the cell is empty.
		return l.isEmpty() ? null : l.get(0).getClass();
	}

	private int nombre(Class<?> c) {
		int n = 0;
		for (Agent a : env.getAgents())
			if (a.getClass() == c)
				n++;
		return n;
	}

	@Test
	public void unRougeInfecteLeVertVoisinAvantDeSeCloner() {
		placer(10, 11);
		pas();
		assertEquals(Red.class, en(11, 10));
		// The neighbouring green becomes red, so there is no green left and two reds.
		assertEquals(0, nombre(Green.class));
		assertEquals(2, nombre(Red.class));
	}

	@Test
	public void unRougeSeulSeCloneDansUneCaseVoisine() {
		Agent red = placer(10, -1);
		pas();
		assertEquals(2, nombre(Red.class));
		for (Agent a : env.getAgents()) {
			// The clone lands in one of the 8 cells around (10, 10).
			assertTrue(Math.abs(a.getPositionX() - 10) <= 1);
			assertTrue(Math.abs(a.getPositionY() - 10) <= 1);
			assertEquals(red.getColor(), a.getColor());
		}
	}

	@Test
	public void apresRetirerLeRougeNInfectePlus() {
		model.retirer("Red", "Green", new Action("Infect", 1, 1.0));
		placer(10, 11);
		pas();
		assertEquals(Green.class, en(11, 10));
		// Without Infect the red can only clone, which still makes 2 reds, and the green stays
		// where it was.
		assertEquals(2, nombre(Red.class));
	}

	@Test
	public void ajouterDonneUneActionSurLEnvironnementATousLesRouges() {
		model.vider();
		model.ajouter("Red", "Environment", new Action("KillSource", 0, 1.0));
		model.setNbAgents("Red", 30);
		model.initMoteur();
		pas();
		assertEquals(0, nombre(Red.class));
		// Yellow was never set, so it keeps its default count of 40, and only the reds perform
		// KillSource.
		assertEquals(40, nombre(Yellow.class));
	}

	/**
	 * Only that interaction, from Red to the Environment column or to Green, with a red agent
	 * beside a green one that does not act; one step.
	 */
	private Agent seule(String interaction, String cible) {
		model.vider();
		// vider clears the matrix first, so this is the only action any red has.
		model.ajouter("Red", cible, new Action(interaction, 0, 1.0));
		Agent red = placer(10, 11);
		pas();
		return red;
	}

	@Test
	public void chaqueInteractionFaitCeQueDitSaClasse() {
		seule("KillTarget", "Green");
		assertEquals(0, nombre(Green.class));
		assertEquals(1, nombre(Red.class));

		seule("CloneTarget", "Green");
		assertEquals(2, nombre(Green.class));
		assertEquals(1, nombre(Red.class));

		seule("KillRandomly", "Green");
		// One of the two agents is removed, and which one is left to chance, so only the total is
		// checked.
		assertEquals(1, env.getAgents().size());

		seule("CloneRandomly", "Green");
		assertEquals(3, env.getAgents().size());

		Agent red = seule("Wander", "Environment");
		assertTrue(red.getPositionX() != 10 || red.getPositionY() != 10);
		// Wander moves the agent and keeps the cell lists right; the other agent still counts, for
		// a total of 2.
		assertEquals(red, env.getCellAt(red.getPositionX(), red.getPositionY()).getAgents().get(0));
		assertEquals(2, env.getAgents().size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void uneFamilleInconnueEstRefusee() {
		model.ajouter("Purple", "Environment", new Action("KillSource", 0, 1.0));
	}

	@Test
	public void laDistanceLimiteBorneLInfectionEtModifierLaChange() {
		placer(10, 12);
		pas();
		// The green is 2 cells away, which is more than the guard distance of 1.0, so it is not
		// infected.
		assertEquals(Green.class, en(12, 10));

		// A guard of 2.0 admits that distance, since 2 <= 2.0.
		model.modifier("Red", "Green", new Action("Infect", 1, 1.0), new Action("Infect", 1, 2.0));
		placer(10, 12);
		pas();
		assertEquals(Red.class, en(12, 10));
	}

	@Test
	public void unTorePasseLeBordEtSansToreRienNeLePasse() {
		placer(0, 49);
		pas();
		// The green at x = 49 is infected across the border, so the model's environment wraps in
		// x.
		assertEquals(Red.class, en(49, 10));

		env.setXTorus(false);
		placer(0, 49);
		pas();
		assertEquals(Green.class, en(49, 10));
		// Clones only go to neighbouring cells, so with no wrap in one step a red stays at x <= 1.
		for (Agent a : env.getAgents())
			if (a instanceof Red)
				assertTrue(a.getPositionX() <= 1);
	}

	/**
	 * The Environment column's action is the one without target, even when the same action goes
	 * toward a family first.
	 */
	@Test
	public void laColonneEnvironmentRetireEtModifieSonActionSansCible() {
		Agent red = placer(10, -1);
		// The red agent already exists, so these changes reach a live agent and not only the next
		// engine.
		model.vider();
		model.ajouter("Red", "Green", new Action("CloneSource", 2, 1.0));
		model.ajouter("Red", "Environment", new Action("CloneSource", 2, 1.0));
		model.ajouter("Red", "Environment", new Action("Wander", 2, 1.0));
		model.ajouter("Red", "Green", new Action("Wander", 2, 1.0));

		model.retirer("Red", "Environment", new Action("CloneSource", 2, 1.0));
		model.modifier("Red", "Environment", new Action("Wander", 2, 1.0), new Action("Wander", 3,
			1.0));

		List<AssignationElement> deux = red.getAssignationElements(2);
		assertEquals(2, deux.size());
		for (AssignationElement ae : deux)
			assertEquals(Green.class, ae.getTargetClass());
		// Only the untargeted Wander moved to priority 3; the Green-targeted one stays at 2, and
		// priority 2 keeps both Green entries.
		assertEquals(1, red.getAssignationElements(3).size());
		assertNull(red.getAssignationElements(3).get(0).getTargetClass());
	}

	@Test
	public void initMoteurPlaceLesNombresDonnes() {
		model.setNbAgents("Red", 100);
		model.setNbAgents("Yellow", 0);
		// A negative count places no agent, like 0.
		model.setNbAgents("Green", -3);
		model.initMoteur();
		assertEquals(100, nombre(Red.class));
		assertEquals(0, nombre(Yellow.class));
		assertEquals(0, nombre(Green.class));
		// Blue was not set, so it keeps its default of 40.
		assertEquals(40, nombre(Blue.class));
	}
}
