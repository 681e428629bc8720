package applet.modele.interactions;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont remplies.
 */
public class CloneRandomly extends Clone {

    /**
     * Construit le clone vers un autre agent.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public CloneRandomly(Environment env) {
        super(env);
    }

    /**
     * {@inheritDoc}
     */
    public Agent getAgentACloner(Agent used, Agent passive) {
        // Without a target there is nothing to choose between, so null is returned and
        // Clone.perform skips the birth.
        if (passive != null) {
            // Even odds: the active agent's type is copied half the time and the target's the
            // other half.
            if (Math.random() < .5) {
                return ((AgentCouleur) used).copy(true);
            }
            return ((AgentCouleur) passive).copy(true);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean condition(Environment environment, Agent me, Agent cible) {
        return super.condition(environment, me, cible);
    }

    /**
     * {@inheritDoc}
     */
    public void perform(Environment environment, Agent use, Agent passive) {
        super.perform(environment, use, passive);
    }

    /**
     * {@inheritDoc}
     */
    public boolean trigger(Environment environment, Agent use, Agent passive) {
        return super.trigger(environment, use, passive);
    }

}
