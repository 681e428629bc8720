package applet.modele.interactions;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

/**
 * Cette interaction permet de realiser une interaction entre un agent et sa
 * cible si toutes les conditions sont remplies.
 */
public class KillSource extends Kill {

    /**
     * Construit l'interaction de mort.
     * 
     * @param env
     *            environnement dans lequel s'inserent les agents emettrices de
     *            l'interaction.
     */
    public KillSource(Environment env) {
        super(env);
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

    /**
     * {@inheritDoc}
     */
    public Agent getAgentATuer(Agent used, Agent passive) {
        // Always the active agent, whether or not a target exists.
        return used;
    }
}
