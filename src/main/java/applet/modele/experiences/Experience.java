/*
 * Sets up and runs a contest between red, green and blue agents. initialiser builds one template
 * agent per colour, gives it a clone interaction and an infect interaction, then scatters up to
 * 500 agents of each colour on random empty cells. Each placed agent copies its template's
 * assignations and colour. The static flag fini is false from beforeStep until afterStep, so other
 * code can tell whether a step is under way. initialise is empty, so initialiser must be called
 * before run, as main does.
 */
package applet.modele.experiences;

import applet.modele.ExperienceParams;
import applet.modele.agents.Blue;
import applet.modele.agents.Green;
import applet.modele.agents.Red;
import applet.modele.interactions.CloneSource;
import applet.modele.interactions.Infect;

import fr.lifl.jedi.AssignationElement;
import fr.lifl.jedi.Environment;
import fr.lifl.jedi.EnvironmentCell;
import fr.lifl.jedi.SimulationCore;

import java.util.List;

/**
 * Cette automate implemente l'experience de competition entre 3 populations
 * d'agents de couleurs differentes.
 */
public class Experience extends SimulationCore {

    /**
     * Permet d'etre informe qu'un cycle de vie est fini sur l'automate via
     * l'attribut statique en question.
     */
    public static boolean fini = true;

    /**
     * Cree l'experience.
     * 
     * @param environment
     *            environnement dans lequel s'inserent les agents.
     */
    public Experience(Environment environment) {
        super(environment);
    }

    /**
     * {@inheritDoc}
     */
    protected void initialize() {
    }

    /**
     * Initialisation physique de l'experience.
     */
    public void initialiser() {
        Environment environment = getEnvironment();
        // **************************************Declaration de toutes
        // interactions******************************
        CloneSource cloneSource = new CloneSource(environment);
        Infect infect = new Infect(environment);

        // **************************************Parametrage des templates des
        // agents******************************
        Red red = new Red(environment, 0, 0, null);
        // Setting the colour here matters because each agent built from this template copies the
        // template's colour.
        red.setColor(ExperienceParams.ROUGE_COLOR);
        red.addAssignationElement(new AssignationElement(cloneSource, 0));
        // Red targets Green with infect, green targets Blue and blue targets Red, so the three
        // colours form a cycle in which no colour beats both others.
        red.addAssignationElement(new AssignationElement(infect, 1, Green.class, 1.0));

        Green green = new Green(environment, 0, 0, null);
        green.setColor(ExperienceParams.VERT_COLOR);
        green.addAssignationElement(new AssignationElement(cloneSource, 0));
        green.addAssignationElement(new AssignationElement(infect, 1, Blue.class, 1.0));

        Blue blue = new Blue(environment, 0, 0, null);
        blue.setColor(ExperienceParams.BLEU_COLOR);
        blue.addAssignationElement(new AssignationElement(cloneSource, 0));
        blue.addAssignationElement(new AssignationElement(infect, 1, Red.class, 1.0));

        // All three loops share this one list, so later colours can only use cells that earlier
        // colours left free.
        List emptyPlaces = this.environment.getEmptyCells();
        // **************************************Activation des
        // agents******************************
        for (int i = 0; i < 500 && !emptyPlaces.isEmpty(); i++) {
            // Math.random() is below 1, so the index is always between 0 and size - 1; with 7
            // cells left, 0.99 * 7 truncates to 6.
            EnvironmentCell cell = (EnvironmentCell) emptyPlaces.get((int) (Math
                    .random() * emptyPlaces.size()));
            environment.giveBirth(new Red(environment, cell.getPoint().getX(), cell
                    .getPoint().getY(), red));
            // Removing the used cell keeps two new agents from landing on the same cell. If the
            // grid fills first, the loops stop early.
            emptyPlaces.remove(cell);
        }

        for (int i = 0; i < 500 && !emptyPlaces.isEmpty(); i++) {
            EnvironmentCell cell = (EnvironmentCell) emptyPlaces.get((int) (Math
                    .random() * emptyPlaces.size()));
            environment.giveBirth(new Green(environment, cell.getPoint().getX(),
                    cell.getPoint().getY(), green));
            emptyPlaces.remove(cell);
        }

        for (int i = 0; i < 500 && !emptyPlaces.isEmpty(); i++) {
            EnvironmentCell cell = (EnvironmentCell) emptyPlaces.get((int) (Math
                    .random() * emptyPlaces.size()));
            environment.giveBirth(new Blue(environment, cell.getPoint().getX(), cell
                    .getPoint().getY(), blue));
            emptyPlaces.remove(cell);
        }
        setDelay(1000);
    }

    /**
     * {@inheritDoc}
     */
    public void afterStep() {
        // The step is over.
        fini = true;
    }

    /**
     * Positionne a faux l'attribut sur le pas de temps a venir
     * de cycle de vie fini de l'automate.
     */
    public void beforeStep() {
        // A step is starting.
        fini = false;
    }

    public static void main(String[] args) {
        // The grid has 200 × 100 = 20000 cells, which is more than enough room for the 1500 agents
        // placed at start.
        Experience e = new Experience(new Environment(200, 100));
        e.initialiser();
        new ExperienceGUI(e);
        e.run();
    }

}
