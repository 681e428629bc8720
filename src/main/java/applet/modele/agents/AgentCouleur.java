package applet.modele.agents;

import fr.lifl.jedi.Agent;
import fr.lifl.jedi.Assignations;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;

import java.awt.Point;
import java.util.List;

/**
 * Agent generique se basant sur la couleur de ses congeneres pour decider
 * d'interagir ou non.
 */
public abstract class AgentCouleur extends Agent {

    /**
     * Nombre total d'agents peuplant l'automate.
     */
    private int nbTotalAgents;
    /**
     * Nombre d'agents situes sur la case courante de l'agent dans la grille.
     */
    private int nbAgentsCase;
    /**
     * Position d'une place libre dans l'environnement.
     */
    private Point positionLibre;
    /**
     * Agent ayant servi a initialiser l'agent courant (caracteristiques, ...).
     */
    private Agent agentTemoin;
    /**
     * Temps restant de la temporisation de l'agent, decremente a chaque pas.
     * Cette temporisation est initialisee par {@link #getTemporisation()} et
     * peut dependre de la couleur de l'agent considere.
     */
    public int temps;

    /**
     * Cree un agent plante en un point precis de la grille repondant aux
     * attributs d'un autre agent si ce dernier est non null, sinon initialisees
     * a zero.
     * 
     * @param environment
     *            environnement dans lequel l'agent s'insere.
     * @param p
     *            point defini sur la grille.
     * @param agentTemoin
     *            agent temoin dont on reprend certaines caracteristiques.
     * @throws NullPointerException
     *             si l'environnement est null ou si le point est null.
     */
    public AgentCouleur(Environment environment, Point p, Agent agentTemoin)
            throws NullPointerException {
        // p is dereferenced before delegating, so a null point fails here with
        // NullPointerException. Its double coordinates are passed on unchanged.
        this(environment, p.getX(), p.getY(), agentTemoin);
    }

    /**
     * Cree un agent plante en un point precis de la grille repondant aux
     * attributs d'un autre agent si ce dernier est non null, sinon initialisees
     * a zero.
     * 
     * @param environment
     *            environnement dans lequel l'agent s'insere.
     * @param x
     *            coordonnee x du point defini sur la grille.
     * @param y
     *            coordonnee y du point defini sur la grille.
     * @param agentTemoin
     *            agent temoin dont on reprend certaines caracteristiques.
     * @throws NullPointerException
     *             si l'environnement est null.
     */
    public AgentCouleur(Environment environment, double x, double y,
            Agent agentTemoin) throws NullPointerException {
        // Starts with an empty assignation set. It stays empty only when no template is given.
        super(environment, x, y, new Assignations());
        // This calls the subclass override before that subclass's own fields are initialised.
        // Overrides must therefore return constants and read no instance state.
        this.temps = this.getTemporisation();
        if (agentTemoin != null) {
            this.agentTemoin = agentTemoin;
            // The template's assignations and colour are read once, here. A template has to be
            // fully configured before agents are built from it.
            assignations = agentTemoin.getAssignations();
            setColor(agentTemoin.getColor());
        }
    }

    @Override
    protected void buildHalo() {
        clearHalo();
        // The Moore radius of 4 is fixed here. The *_HALO values in ExperienceParams are not read.
        addCellsToHalo(environment.getMooreNeighbours(this, 4));
    }

    /**
     * Aucun traitement particulier en debut de simulation.
     */
    protected void init() {
    }

    /**
     * De part sa simplicite, son comportement ne reclame pas de traitement
     * particulier.
     */
    protected void update() {
    }

    /**
     * Retourne le nombre total d'agents existants dans l'environnement.
     * 
     * @return le nombre total d'agents.
     */
    public int getNbTotalAgents() {
        return nbTotalAgents;
    }

    /**
     * Retourne le nombre d'agents sur sa position dans la grille.
     * 
     * @return nombre d'agents sur la meme case de grille.
     */
    public int getNbAgentsCase() {
        return nbAgentsCase;
    }

    /**
     * Returns null when the last perception found no free neighbouring place. Clone.trigger and
     * Wander.condition test for that.
     */
    public Point getPositionLibre() {
        return positionLibre;
    }

    /**
     * Met a jour le nombre d'agents, le nombre d'agents sur la case courante
     * et choisit au hasard une place libre voisine.
     */
    protected void updatePerceptionKnowledge() {
        // Counts are taken fresh on each perception. They describe the grid at that moment, not at
        // the time of acting.
        nbTotalAgents = environment.getAgents().size();
        nbAgentsCase = environment
                .getCellAt(getPositionX(), getPositionY()).getAgents()
                .size();
        List emptyPlaces = environment.getEmptyPlaces(this, 1);
        // Reset first, so a spot found on an earlier step is never reused once no free place
        // remains.
        positionLibre = null;
        if (!emptyPlaces.isEmpty()) {
            // The index lies in 0..size-1, because Math.random() is below 1. For example, with 3
            // places 0.99*3 truncates to 2.
            EnvironmentCell random = (EnvironmentCell)emptyPlaces.get((int) (Math
                    .random() * emptyPlaces.size()));
            positionLibre = new Point(random.getX(), random.getY());
        }
    }

    /**
     * Methode d'acces a l'agent temoin.
     * 
     * @return l'agent temoin.
     */
    public Agent getAgentTemoin() {
        // Null for an agent built without a template.
        return agentTemoin;
    }

    /**
     * Retourne la temporisation de l'agent qui depend de sa couleur.
     * 
     * @return la duree de la temporisation.
     */
    protected abstract int getTemporisation();

     /**
     * {@inheritDoc}
     */
    public void afterStep() {
        // Starting from a temporisation of 10, this reaches 0 after ten steps. Nothing here stops
        // it at zero.
        temps--;
    }

    /**
     * Retourne une copie du type de l'agent fourni en parametre en fonction de
     * sa couleur.
     * 
     * @param clonerHalo
     *            vrai si la copie doit etre active, sinon faux.
     * @return clone de l'agent.
     */
    public abstract Agent copy(boolean clonerHalo);
}
