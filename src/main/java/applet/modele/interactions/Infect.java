package applet.modele.interactions;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.Interaction;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont remplies.
 */
public class Infect extends Interaction {

    /**
     * Construit une interaction d'infection vers une autre cellule.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public Infect(Environment env) {
    }

    /**
     * Vrai.
     * 
     * {@inheritDoc}
     */
    public boolean condition(Environment environment, Agent me, Agent cible) {
        // Always true. The null target is filtered by trigger instead.
        return true;
    }

    /**
     * Execute l'interaction.
     * 
     * {@inheritDoc}
     */
    public void perform(Environment environment, Agent use, Agent passive) {
        // Sans cible, il n'y a rien a infecter
        if (passive != null) {
            // The target is destroyed before the copy is born. That frees its cell for the copy,
            // whose position is still read from the destroyed object.
            environment.destroy(passive);
            // The copy takes the active agent's template and type, so the cell changes colour.
            Agent clone = ((AgentCouleur) use).copy(true);
            clone.setPosition(passive.getPositionX(), passive.getPositionY());
            environment.giveBirth(clone);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean trigger(Environment environment, Agent use, Agent passive) {
        // Infection needs a target. Without one the interaction never fires.
        return passive != null;
    }

}
