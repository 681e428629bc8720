/*
 * Declares what a user interface needs from a simulation: resetting the engine, adding, removing
 * and changing prioritized actions from an agent color toward a target, per-color agent counts,
 * lists of agent and interaction names, the action map per color and target, emptying, and
 * tooltips.
 */
package ihm.simulateur;

import fr.lifl.jedi.SimulationCore;

import ihm.model.Action;

import java.util.List;
import java.util.Map;

public interface SimulationModel
{
	public void initMoteur();

	public void ajouter( String color, String target, Action action ) throws IllegalArgumentException;

	public void retirer( String color, String target, Action action ) throws IllegalArgumentException;

	public void modifier( String color, String target, Action action, Action newAction );

	public int getNbAgents( String color );

	public void setNbAgents( String color, int nb );

	public SimulationCore getMoteur();

	public List<String> getAgents();

	public List<String> getInteractions();

	/**
	 * Map< Agent, Map< AgentCible ou Environment, List< Action >>>
	 */
	public Map<String, Map<String, List<Action>>> getAffectations();

	public void vider();

	public String getToolTip(String interactionSimpleName);
}
