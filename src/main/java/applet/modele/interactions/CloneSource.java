package applet.modele.interactions;

import applet.modele.agents.AgentCouleur;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont remplies.
 */
public class CloneSource extends Clone {

    /**
     * Construit le clone vers un autre agent.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public CloneSource(Environment env) {
        super(env);
    }

    /**
     * {@inheritDoc}
     */
    public Agent getAgentACloner(Agent used, Agent passive) {
        // Always copies the active agent, so the target may be null. Used by all three templates
        // in Experience.
        return ((AgentCouleur) used).copy(true);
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
