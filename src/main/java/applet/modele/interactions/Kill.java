package applet.modele.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.Interaction;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont remplies.
 */
public abstract class Kill extends Interaction {

    /**
     * Construit l'interaction de mort.
     * 
     * @param environment
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public Kill(Environment environment) {
    }

    /**
     * Methode permettant de recuperer l'agent qui doit subir la mort.
     * 
     * @param used
     *            agent actif.
     * @param passive
     *            agent passif.
     * @return agent a tuer.
     */
    public abstract Agent getAgentATuer(Agent used, Agent passive);

    /**
     * Vrai.
     * 
     * {@inheritDoc}
     */
    public boolean condition(Environment environment, Agent me, Agent cible) {
        // Always true. No precondition applies to killing.
        return true;
    }

    /**
     * Tue un des deux agents en vis-a-vis.
     * 
     * {@inheritDoc}
     */
    public void perform(Environment environment, Agent use, Agent passive) {
        Agent a = getAgentATuer(use, passive);
        // Subclasses may return null, for example KillTarget without a target. In that case nobody
        // is destroyed.
        if (a != null) {
            environment.destroy(a);
        }
    }

    /**
     * Vrai.
     * 
     * {@inheritDoc}
     */
    public boolean trigger(Environment environment, Agent use, Agent passive) {
        // Always fires, even when there is no target.
        return true;
    }

}
