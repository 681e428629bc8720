/*
 * Holds one simulation engine on a 50 by 50 wrapping grid, one prototype agent per color and one
 * shared instance per interaction, and edits the prioritized interactions each prototype may
 * perform. The constructor registers prototypes and interactions in init, then fills the grid in
 * initMoteur; that order matters because initMoteur hands each new agent its color's prototype.
 * ajouter, retirer and modifier find or build AssignationElement objects from an Action and a
 * target name, where SELF means no target agent. The affectations map is a separate Action-based
 * mirror filled in init.
 */
package ihm.simulateur;

import applet.modele.ExperienceParams;
import applet.modele.agents.Blue;
import applet.modele.agents.Green;
import applet.modele.agents.Red;
import applet.modele.agents.Yellow;
import applet.modele.experiences.Experience;
import applet.modele.interactions.CloneRandomly;
import applet.modele.interactions.CloneSource;
import applet.modele.interactions.CloneTarget;
import applet.modele.interactions.Infect;
import applet.modele.interactions.KillRandomly;
import applet.modele.interactions.KillSource;
import applet.modele.interactions.KillTarget;
import applet.modele.interactions.Wander;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.AssignationElement;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.Interaction;
import fr.lifl.jedi.SimulationCore;

import ihm.model.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SimulationModelImpl implements SimulationModel
{

	/**
	 * Target name that stands for the environment rather than another agent: elements for it carry
	 * no target class, and its value equals the Environment key used in affectations.
	 */
	public static final String SELF = "Environment";

	/**
	 * Prototype agent per color name; every assignation edit goes to these objects, and initMoteur
	 * passes them to each agent it creates.
	 */
	private HashMap<String, Agent> typeAgents;

	/**
	 * One interaction per name, all built on the engine's environment; lookups use
	 * Action.getName().
	 */
	private HashMap<String, Interaction> interactions;


	/**
	 * Requested count per color, read by initMoteur, which stores 40 for any of the four colors
	 * still missing.
	 */
	private HashMap<String, Integer> agentsNb;

	private SimulationCore moteur = null;

	/**
	 * Source color to target name (a color or Environment) to its Action list, kept beside the
	 * engine-side assignations and returned live by getAffectations.
	 */
	private Map<String, Map<String, List<Action>>> affectations = null;

	private Map<String, String> interactionTooltips = null;

	public SimulationModelImpl()
	{
		// noms des agents
		this.typeAgents = new HashMap<String, Agent>();

		// noms des évènements
		this.interactions = new HashMap<String, Interaction>();

		// nombres d'agents
		this.agentsNb = new HashMap<String, Integer>();

		// Map< Agent, Map< AgentCible ou Environment, List< Evenement >>>
		this.affectations = new HashMap<String, Map<String, List<Action>>>();

		this.interactionTooltips = new HashMap<String, String>();

		Environment env = new Environment(50, 50);
		// Torus on both axes: the grid wraps at its edges.
		env.setXTorus(true);
		env.setYTorus(true);

		this.moteur = new Experience(env);
		// The delay of 1 holds only until initMoteur, called below, sets it to 200.
		this.moteur.setDelay(1);
		this.moteur.setStepsNumber(100000);

		// init must run before initMoteur, because the latter reads a prototype from typeAgents
		// for every agent it spawns.
		init();
		initMoteur();
	}

	public void init()
	{
		Environment env = this.moteur.getEnvironment();

		// Prototypes sit at 0,0 with null as the last argument; agents created later get one of
		// these prototypes in that slot.
		Red proieRouge = new Red(env, 0.0, 0.0, null);
		proieRouge.setColor(ExperienceParams.ROUGE_COLOR);
		this.typeAgents.put("Red", proieRouge);

		Green proieVerte = new Green(env, 0.0, 0.0, null);
		proieVerte.setColor(ExperienceParams.VERT_COLOR);
		this.typeAgents.put("Green", proieVerte);

		Blue proieBleue = new Blue(env, 0.0, 0.0, null);
		proieBleue.setColor(ExperienceParams.BLEU_COLOR);
		this.typeAgents.put("Blue", proieBleue);

		Yellow proieJaune = new Yellow(env, 0.0, 0.0, null);
		proieJaune.setColor(ExperienceParams.JAUNE_COLOR);
		this.typeAgents.put("Yellow", proieJaune);

		this.interactions.put("CloneSource", new CloneSource(env));
		// Tooltips use the same keys as interactions, so any name from getInteractions resolves in
		// getToolTip.
		this.interactionTooltips
			.put(
				"CloneSource",
				"<html>Creates a clone of the interactions source on neighboring empty position.<br> If there is no empty neighboring position, the interaction is not performed.</html>");


		this.interactions.put("CloneTarget", new CloneTarget(env));
		this.interactionTooltips
			.put(
				"CloneTarget",
				"<html>Creates a clone of the interactions target on neighboring empty position.<br>If there is no empty neighboring position, or if the interaction is in the \"Environment\" column, of"
						+ "the matrix, the interaction is not performed.</html>");


		this.interactions.put("CloneRandomly", new CloneRandomly(env));
		this.interactionTooltips
			.put(
				"CloneRandomly",
				"<html>Creates a clone of the interactions source or target (chosen at random) on neighboring empty position.<br>" +
				"If there is no empty neighboring position, or if the interaction is in the \"Environment\" column, of"
						+ "the matrix, the interaction is not performed.</html>");


		this.interactions.put("Infect", new Infect(env));
		this.interactionTooltips
			.put(
				"Infect",
				"<html>Removes the target from the environment, and replaces it with a clone of the source.<br>If the interaction is in the \"Environment\" column, of"
						+ "the matrix, the interaction is not performed.</html>");

		// KillSource
		this.interactions.put("KillSource", new KillSource(env));
		this.interactionTooltips
			.put("KillSource", "<html>Removes the source of the interaction from the environment.</html>");

		// KillTarget
		this.interactions.put("KillTarget", new KillTarget(env));
		this.interactionTooltips
			.put(
				"KillTarget",
				"<html>Removes the target of the interaction from the environment.<br>If the interaction is in the \"Environment\" column, of"
						+ "the matrix, the interaction is not performed.</html>");

		// KillRandomly
		this.interactions.put("KillRandomly", new KillRandomly(env));
		this.interactionTooltips
			.put(
				"KillRandomly",
				"<html>Removes the source or the target (chosen at random) of the interaction.<br>If the interaction is in the \"Environment\" column, of"
						+ "the matrix, the interaction is not performed.</html>");

		// Wander
		this.interactions.put("Wander", new Wander(env));
		this.interactionTooltips
			.put(
				"Wander",
				"<html>Moves the source of the interaction to an empty neighboring cell. "
						+ "<br>If there is no empty neighboring cell, the source doesn't s" + "move.</html>");


		// Experience :
		// Chaque proie rouge prend un voisin vert (minimise la distance de prise)
		// Chaque proie verte prend un voisin bleu (minimise la distance de prise)
		// Chaque proie bleue prend un voisin rouge (minimise la distance de prise)

		// Clonage

		Interaction cloneSource = this.interactions.get("CloneSource");
		// Both instances come from the map just filled and are shared by the three colors below.
		Interaction eat = this.interactions.get("Infect");

		// Each block writes the same rules twice: as Action entries for affectations and as
		// AssignationElement objects on the prototype, with priority 0 for CloneSource on the
		// environment and priority 1, distance 1.0 for Infect on the next color.
		HashMap<String, List<Action>> entries2 = new HashMap<String, List<Action>>();
		List<Action> e = new ArrayList<Action>();
		entries2.put("Environment", e);

		e.add(new Action("CloneSource", 0, 0.0d));

		List<Action> rg = new ArrayList<Action>();
		entries2.put("Green", rg);
		rg.add(new Action("Infect", 1, 1.0d));
		this.affectations.put("Red", entries2);

		Agent type = this.typeAgents.get("Red");
		// The two-argument form has no target class, which is the environment case, as in ajouter.
		AssignationElement ee = new AssignationElement(cloneSource, 0);
		type.addAssignationElement(ee);
		// Red infects Green here; Green infects Blue and Blue infects Red below, closing a
		// three-color cycle.
		AssignationElement rege = new AssignationElement(eat, 1, Green.class, 1.0d);
		type.addAssignationElement(rege);

		// ---

		entries2 = new HashMap<String, List<Action>>();
		e = new ArrayList<Action>();
		entries2.put("Environment", e);

		e.add(new Action("CloneSource", 0, 0.0d));

		rg = new ArrayList<Action>();
		entries2.put("Blue", rg);
		rg.add(new Action("Infect", 1, 1.0d));
		this.affectations.put("Green", entries2);

		type = this.typeAgents.get("Green");
		ee = new AssignationElement(cloneSource, 0);
		type.addAssignationElement(ee);
		rege = new AssignationElement(eat, 1, Blue.class, 1.0d);
		type.addAssignationElement(rege);

		// ---

		entries2 = new HashMap<String, List<Action>>();
		e = new ArrayList<Action>();
		entries2.put("Environment", e);

		e.add(new Action("CloneSource", 0, 0.0d));

		rg = new ArrayList<Action>();
		entries2.put("Red", rg);
		rg.add(new Action("Infect", 1, 1.0d));
		this.affectations.put("Blue", entries2);

		type = this.typeAgents.get("Blue");
		ee = new AssignationElement(cloneSource, 0);
		type.addAssignationElement(ee);
		rege = new AssignationElement(eat, 1, Red.class, 1.0d);
		type.addAssignationElement(rege);

		// aucune affectation pour les proies jaunes

		entries2 = new HashMap<String, List<Action>>();
		// Yellow still gets an empty map so every color has an affectations entry.
		this.affectations.put("Yellow", entries2);
	}

	/**
	 * Clears the grid and repopulates it from agentsNb, color by color in the order Red, Yellow,
	 * Green, Blue. Removal walks a copy of the environment's agent list, so the loop does not
	 * iterate over the list that destroy works on.
	 */
	public void initMoteur()
	{
		// retrait de tous les agents de l'environnement
		for( Agent a : new ArrayList<Agent>(this.moteur.getEnvironment().getAgents()) )
			this.moteur.getEnvironment().destroy(a);

		// A missing count becomes 40 and is stored, so getNbAgents reports it afterwards.
		Integer nb = this.agentsNb.get("Red");
		if( null == nb )
		{
			nb = new Integer(40);
			this.agentsNb.put("Red", nb);
		}

		Environment env = this.moteur.getEnvironment();
		EnvironmentCell c = null;
		// Cells are drawn from this list without replacement, so no two new agents share a cell.
		List<EnvironmentCell> cells = env.getEmptyCells();

		// The loop also stops when cells run out: with 2500 cells and 2000 requested per color,
		// Red gets 2000, Yellow 500, Green and Blue none.
		for( int i = 0; i < nb && !cells.isEmpty(); i++ )
		{
			// Math.random() is below 1, so the index lies between 0 and size minus 1.
			c = cells.get((int) (Math.random() * cells.size()));

			env.giveBirth(new Red(env, c.getX(), c.getY(), this.typeAgents.get("Red")));
			cells.remove(c);
		}

		nb = this.agentsNb.get("Yellow");
		if( null == nb )
		{
			nb = 40;
			this.agentsNb.put("Yellow", nb);
		}

		for( int i = 0; i < nb && !cells.isEmpty(); i++ )
		{
			c = cells.get((int) (Math.random() * cells.size()));
			env.giveBirth(new Yellow(env, c.getX(), c.getY(), this.typeAgents.get("Yellow")));
			cells.remove(c);
		}

		nb = this.agentsNb.get("Green");
		if( null == nb )
		{
			nb = 40;
			this.agentsNb.put("Green", nb);
		}

		for( int i = 0; i < nb && !cells.isEmpty(); i++ )
		{
			c = cells.get((int) (Math.random() * cells.size()));
			env.giveBirth(new Green(env, c.getX(), c.getY(), this.typeAgents.get("Green")));
			cells.remove(c);
		}

		nb = this.agentsNb.get("Blue");
		if( null == nb )
		{
			nb = 40;
			this.agentsNb.put("Blue", nb);
		}

		for( int i = 0; i < nb && !cells.isEmpty(); i++ )
		{
			c = cells.get((int) (Math.random() * cells.size()));
			env.giveBirth(new Blue(env, c.getX(), c.getY(), this.typeAgents.get("Blue")));

			cells.remove(c);
		}

		// Replaces the delay of 1 set in the constructor, on every call.
		this.moteur.setDelay(200);
	}

	/**
	 * Adds one assignation to the source color's prototype: for SELF it carries only the priority,
	 * otherwise the target prototype's class and the action's distance. The target name is checked
	 * before the source color, so with both unknown the target is reported. affectations is not
	 * changed here.
	 */
	@Override
	public void ajouter( String color, String cell, Action action )
			throws IllegalArgumentException
	{
		if( color == null || cell == null || action == null )
			throw new IllegalArgumentException("The args can't be null");

		Interaction interaction = this.interactions.get(action.getName());
		if( interaction == null )
			throw new IllegalArgumentException("The interaction <<"
					+ action.getName() + ">> is unknown.");

		AssignationElement ie = null;
		if( cell.equals(SELF) )
		{
			ie = new AssignationElement(interaction, action.getPrio());
		}
		else
		{
			Agent target = this.typeAgents.get(cell);
			if( target == null )
				throw new IllegalArgumentException("The agent <<" + cell + ">> is unknown.");

			ie =
					new AssignationElement(interaction, action.getPrio(), target.getClass(),
						action.getDist());
		}

		Agent a = this.typeAgents.get(color);
		if( a == null )
			throw new IllegalArgumentException("The agent <<" + color + ">> is unknown.");

		a.addAssignationElement(ie);
	}

	@Override
	public void retirer( String color, String cell, Action action ) throws IllegalArgumentException
	{
		if( color == null || cell == null || action == null )
			throw new IllegalArgumentException("The args can't be null");

		Interaction interaction = this.interactions.get(action.getName());
		if( interaction == null )
			throw new IllegalArgumentException("The interaction <<"
					+ action.getName() + ">> is unknown.");

		Agent a = this.typeAgents.get(color);
		if( a == null )
			throw new IllegalArgumentException("The agent <<" + color + ">> is unknown.");

		// Only elements at the action's priority are searched; null means none exist at that
		// priority.
		List<AssignationElement> list = a.getAssignationElements(action.getPrio());
		if( list == null )
			throw new IllegalArgumentException("There is no assignation with this priority "
					+ action.getPrio() + ".");

		Iterator<AssignationElement> iter = list.iterator();
		// ie ends on the last visited element even when nothing matched, so trouve alone decides
		// success.
		AssignationElement ie = null;
		boolean trouve = false;
		while( iter.hasNext() )
		{
			ie = iter.next();
			// An element without a target class matches only the SELF column, and one with a
			// target class only an agent column.
			if( ie.getInteraction().equals(interaction) && ie.getPriority() == action.getPrio()
					&& (ie.getTargetClass() == null) == cell.equals(SELF) )
			{
				// For the Environment column, the first element at this priority with the same
				// interaction and without target matches.
				if( cell.equals(SELF) )
				{
					// on a trouvé !!!
					trouve = true;
					break;
				}
				else
				{
					// An unknown target name throws only when some element reaches this branch;
					// otherwise the not-found message is thrown instead.
					Agent target = this.typeAgents.get(cell);
					if( null == target )
						throw new IllegalArgumentException("The agent <<" + cell
								+ ">> is unknown.");

					// Distances are compared with ==, so 1.0 matches only an exactly equal stored
					// value.
					if( (ie.getGuardDistance() == action.getDist())
							&& target.getClass().equals(ie.getTargetClass()) )
					{
						// on a trouvé !!!
						trouve = true;
						break;
					}
				}
			}
		}

		if( !trouve )
			throw new IllegalArgumentException("There is no assignation for " + color
					+ " with interaction " + action.getName() + ", priority "
					+ action.getPrio() + " and limit distance " + action.getDist()
					+ ".");

		a.removeAssignationElement(ie);
	}

	/**
	 * Only priority and distance can change: a different interaction name is refused, and the
	 * target stays the one the element already had. The search is the same as in retirer.
	 */
	@Override
	public void modifier( String color, String cell, Action action, Action newAction )
	{
		// Check init
		if( color == null || cell == null || action == null || newAction == null )
			throw new IllegalArgumentException("The args can't be null");

		Interaction interaction = this.interactions.get(action.getName());
		if( interaction == null )
			throw new IllegalArgumentException("The interaction <<"
					+ action.getName() + ">> is unknown.");

		if( !action.getName().equals(newAction.getName()) )
			throw new IllegalArgumentException("The assignation can't be modified.");

		Agent a = this.typeAgents.get(color);
		if( a == null )
			throw new IllegalArgumentException("The agent <<" + color + ">> is unknown.");

		// Traitement

		List<AssignationElement> list = a.getAssignationElements(action.getPrio());
		if( list == null )
			throw new IllegalArgumentException("There is no assignation with this priority "
					+ action.getPrio() + ".");

		Iterator<AssignationElement> iter = list.iterator();
		AssignationElement ie = null;
		AssignationElement _ie = null;
		boolean trouve = false;
		while( iter.hasNext() )
		{
			ie = iter.next();
			if( ie.getInteraction().equals(interaction) && ie.getPriority() == action.getPrio()
					&& (ie.getTargetClass() == null) == cell.equals(SELF) )
			{
				if( cell.equals(SELF) )
				{
					// on a trouvé !!!
					trouve = true;
					break;
				}
				else
				{
					Agent target = this.typeAgents.get(cell);
					if( null == target )
						throw new IllegalArgumentException("The agent <<" + cell
								+ ">> is unknown.");

					if( (ie.getGuardDistance() == action.getDist())
							&& target.getClass().equals(ie.getTargetClass()) )
					{
						// on a trouvé !!!
						trouve = true;
						break;
					}
				}
			}
		}

		if( !trouve )
			throw new IllegalArgumentException("The new assignation of "
					+ action.getName() + " from the agent " + color + " to " + cell + " with ("
					+ action + " -> " + newAction + ") can't be done.");

		// The original is removed first, then the clone is added at the old priority and moved to
		// the new one before its distance is set. Example: Infect from Red to Green at priority 1,
		// distance 1.0, changed to priority 2, distance 2.0, leaves one element with priority 2,
		// distance 2.0 and target class Green.
		a.removeAssignationElement(ie);

		// We will change prio and attributes, we have to clone
		_ie = ie.clone();
		a.addAssignationElement(_ie);
		a.getAssignations().changePriority(_ie, newAction.getPrio());
		_ie.setGuardDistance(newAction.getDist());
	}

	public List<String> getAgents()
	{
		// Sorted copy of the keys: Blue, Green, Red, Yellow after init; Environment is not among
		// them.
		ArrayList<String> keys = new ArrayList<String>(this.typeAgents.keySet());
		Collections.sort(keys);
		return keys;
	}

	public List<String> getInteractions()
	{
		// Sorted copy, so callers editing the list leave the registry untouched.
		ArrayList<String> keys = new ArrayList<String>(this.interactions.keySet());
		Collections.sort(keys);
		return keys;
	}

	/**
	 * Prints each prototype's assignations to standard output; color order follows the HashMap and
	 * is unspecified.
	 */
	public void display()
	{
		System.out.println("============================================");
		System.out.println("Agents :");
		System.out.println(this.typeAgents.keySet());

		System.out.println("Interactions :");
		System.out.println(this.interactions.keySet());

		System.out.println("============================================");

		for( Iterator<String> iter = this.typeAgents.keySet().iterator(); iter.hasNext(); )
		{
			String color = iter.next();
			System.out.println("=== " + color);

			Agent a = this.typeAgents.get(color);
			for( Iterator<AssignationElement> iter2 = a.getAssignationElements().iterator(); iter2
				.hasNext(); )
			{
				AssignationElement ie = iter2.next();
				System.out.println(ie.getInteraction().getClass().getName() + ", P "
						+ ie.getPriority() + ", D " + ie.getGuardDistance() + ", target : "
						+ ie.getTargetClass());
			}
		}
	}

	/**
	 * Unknown colors read as 0; after construction each of the four colors reads 40 unless
	 * changed.
	 */
	public int getNbAgents( String color )
	{
		Integer i = this.agentsNb.get(color);
		if( null == i )
		{
			i = new Integer(0);
		}
		return i;
	}

	/**
	 * Negative counts clamp to 0. Any name is stored, but initMoteur reads only the four colors,
	 * and the value takes effect on its next call.
	 */
	public void setNbAgents( String color, int nb )
	{
		if( nb < 0 )
		{
			nb = 0;
		}
		this.agentsNb.put(color, new Integer(nb));
	}

	@Override
	public Map<String, Map<String, List<Action>>> getAffectations()
	{
		// Returns the live map, so changes made by callers are seen here too.
		return this.affectations;
	}

	@Override
	public void vider()
	{
		// Empties every prototype's assignations, walking a copy of each list; agents on the grid
		// are not removed and affectations is left unchanged.
		for( Agent a : this.typeAgents.values() )
		{
			List<AssignationElement> list = new LinkedList<AssignationElement>();
			list.addAll(a.getAssignationElements());
			for( AssignationElement ae : list )
			{
				a.removeAssignationElement(ae);
			}
		}
	}

	@Override
	public String getToolTip( String interactionSimpleName )
	{
		// Null for a name never registered in init.
		return this.interactionTooltips.get(interactionSimpleName);
	}

	public SimulationCore getMoteur()
	{
		// The same engine for the object's whole life; initMoteur only repopulates its
		// environment.
		return this.moteur;
	}
}
