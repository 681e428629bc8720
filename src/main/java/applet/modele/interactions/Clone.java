package applet.modele.interactions;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.Interaction;

import java.awt.Point;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont reunies.
 */
public abstract class Clone extends Interaction {

    /**
     * Construit le clone vers un autre agent.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public Clone(Environment env) {
    }

    /**
     * L'interaction a toujours satisfait des prealables pour etre executee.
     * 
     * {@inheritDoc}
     */
    public boolean condition(Environment environment, Agent me, Agent cible) {
        // Always true. Triggering is decided by trigger alone.
        return true;

    }

    /**
     * Clone un agent pour le poser dans une case aleatoire voisine.
     * 
     * {@inheritDoc}
     */
    public void perform(Environment environment, Agent use, Agent passive) {
        // Uses radius 1, so a clone only lands in one of the adjacent cells.
        List mooreNeighbours = environment.getMooreNeighbours(use, 1);
        List cellsVides = new LinkedList();
        for (Iterator i = mooreNeighbours.iterator(); i.hasNext();) {
            EnvironmentCell cell = (EnvironmentCell) i.next();
            // Emptiness is checked again here rather than trusting positionLibre, which was taken
            // at perception time.
            if (cell.getAgents().size() == 0) {
                cellsVides.add(new Point(cell.getX(), cell.getY()));
            }
        }
        // With no empty neighbour, no clone is created, even though trigger passed.
        if (mooreNeighbours.size() > 0 && cellsVides.size() > 0) {
            Agent clone = getAgentACloner(use, passive);
            // Subclasses may return null, as CloneRandomly does without a target. In that case
            // nothing is born.
            if (clone != null) {
                Point c = (Point) cellsVides.get((int) (Math.random() * cellsVides
                        .size()));
                // The position is set before giveBirth, so the clone is born directly in the
                // chosen empty cell.
                clone.setPosition(c.x, c.y);
                environment.giveBirth(clone);
            }
        }
    }

    /**
     * L'interaction se declenche si et seulement si l'agent courant de la
     * liste d'actions est actif et a une place libre dans une des cases de son
     * voisinage de Moore.
     * 
     * {@inheritDoc}
     */
    public boolean trigger(Environment environment, Agent use, Agent passive) {
        if (use.isActivated()) {
            // The cast requires the active agent to be an AgentCouleur, otherwise a
            // ClassCastException is thrown. Null positionLibre means no free place was seen at
            // perception.
            if (((AgentCouleur) use).getPositionLibre() == null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Methode permettant d'acceder au type de l'agent a cloner.
     * 
     * @param used
     *            agent actif.
     * @param passive
     *            agent passif.
     * @return agent a cloner.
     */
    public abstract Agent getAgentACloner(Agent used, Agent passive);
}
