package applet.modele.experiences;

import fr.lifl.jedi.SimulationCore;
import fr.lifl.jedi.gui.ColorGUI;

/**
 * Cette interface graphique assure l'affichage du programme.
 */
public class ExperienceGUI extends ColorGUI {

    /**
     * Fixed serialization id for this GUI class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Cree l'affichage de l'experience.
     * 
     * @param sC
     *            source de synchronisation.
     */
    public ExperienceGUI(SimulationCore sC) {
        // "Applet" is the title handed to ColorGUI.
        super(sC, "Applet");
    }

}
