package applet.modele.interactions;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.Interaction;

/**
 * Cette interaction permet de deplacer un agent vers une case libre
 * prealablement choisie.
 */
public class Wander extends Interaction {

    /**
     * Construit l'interaction.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents.
     */
    public Wander(Environment env) {
    }

    /**
     * La condition du se deplacer s'active si et seulement si l'agent a
     * repere une place libre dans son voisinage.
     * 
     * {@inheritDoc}
     */
    public boolean condition(Environment environment, Agent me, Agent cible) {
        // The cast requires an AgentCouleur. Null positionLibre means perception found no free
        // neighbouring place.
        return ((AgentCouleur) me).getPositionLibre() != null;
    }

    /**
     * Se deplace a la position reperee.
     * {@inheritDoc}
     */
    public void perform(Environment environment, Agent use, Agent passive) {
        AgentCouleur act = (AgentCouleur)use;
        // Moves to the place chosen at perception time. Emptiness is not checked again here.
        use.setPosition(
                act.getPositionLibre().getX(), 
                act.getPositionLibre().getY());
    }

    /**
     * {@inheritDoc}
     */
    public boolean trigger(Environment environment, Agent use, Agent passive) {
        // Always true, because condition alone gates the move.
        return true;
    }

}
