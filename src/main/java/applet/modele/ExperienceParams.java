package applet.modele;

import java.awt.Color;

/**
 * Classe contenant tous les parametres ajustables de l'experience. Les
 * parametres des agents{@link AgentCouleur} sont relatifs a la couleur de
 * chaque agent et il y en a autant que d'agents.
 */
public class ExperienceParams {

    /**
     * Definit le halo de l'agent {@link Red}.
     */
    public static final int ROUGE_HALO = 4;
    /**
     * Definit la couleur de l'agent {@link Red}.
     */
    public static final Color ROUGE_COLOR = new Color(255, 0, 0);
    /**
     * Definit la temporisation de l'agent {@link Red}.
     */
    public static final int ROUGE_TEMPORISATION = 10;
    /**
     * Definit le halo de l'agent {@link Green}.
     */
    public static final int VERT_HALO = 4;
    /**
     * Definit la couleur de l'agent {@link Green}.
     */
    public static final Color VERT_COLOR = new Color(0, 255, 0);
    /**
     * Definit la temporisation de l'agent {@link Green}.
     */
    public static final int VERT_TEMPORISATION = 10;
    /**
     * Definit le halo de l'agent {@link Blue}.
     */
    public static final int BLEU_HALO = 4;
    /**
     * Definit la couleur de l'agent {@link Blue}.
     */
    public static final Color BLEU_COLOR = new Color(0, 0, 255);
    /**
     * Definit la temporisation de l'agent {@link Blue}.
     */
    public static final int BLEU_TEMPORISATION = 10;
    /**
     * Definit le halo de l'agent {@link Yellow}.
     */
    public static final int JAUNE_HALO = 4;
    /**
     * Definit la couleur de l'agent {@link Yellow}.
     */
    public static final Color JAUNE_COLOR = Color.YELLOW;
    /**
     * Definit la temporisation de l'agent {@link Yellow}.
     */
    public static final int JAUNE_TEMPORISATION = 10;
    /**
     * Definit le nombre de maximum d'agent de l'automate.
     */
    public static final int MAX_AGENTS = 5000;
    /**
     * Definit le nombre maximum d'agent par case de grille.
     */
    public static final int MAX_AGENT_CASE = 2;
}
