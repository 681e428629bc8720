package applet.modele.agents;

import applet.modele.ExperienceParams;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Environment;

/**
 * Agent bleu.
 */
public class Blue extends AgentCouleur {

    /**
     * Cree un agent bleu a une position donnee sur la grille d'un environnement
     * repondant aux attributs d'un autre agent si ce dernier est non null,
     * sinon initialisees a zero.
     * 
     * @param environment
     *            environnement dans lequel l'agent s'insere.
     * @param x
     *            coordonnee x du point defini sur la grille.
     * @param y
     *            coordonnee y du point defini sur la grille.
     * @param template
     *            agent temoin dont on reprend certaines caracteristiques.
     * @throws NullPointerException
     *             si l'environnement est null.
     */
    public Blue(Environment environment, double x, double y, Agent template) {
        super(environment, x, y, template);
    }

    /**
     * {@inheritDoc}
     */
    protected int getTemporisation() {
        // Called from the AgentCouleur constructor before this class's fields exist. It must keep
        // returning a constant.
        return ExperienceParams.BLEU_TEMPORISATION;
    }

    /**
     * {@inheritDoc}
     */
    public Agent copy(boolean clonerHalo) {
        // The copy is built from the template, not from this agent. It therefore takes the
        // template's assignations and colour, and its temps restarts from BLEU_TEMPORISATION.
        Agent t = new Blue(environment, getPositionX(), getPositionY(),
                getAgentTemoin());
        // Only the activation flag comes from the argument. Every caller shown passes true.
        t.setActivated(clonerHalo);
        return t;
    }
}
