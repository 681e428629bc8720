/*
 * Main window content: a tab pane with configuration, parameters and simulation, plus agent and
 * interaction generators in APPLI mode. Switching tabs drives the other panels. Selecting any tab
 * other than Simulation pauses the engine. Opening Parameters first resyncs its family list with
 * the configuration. Opening Simulation pushes every count into the simulation without unpausing
 * it.
 */
package ihm.vue;

import generateur.vue.MPanelIA;
import generateur.vue.MPanelIP;

import ihm.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MFenetre extends JPanel {

    private static final long serialVersionUID = 1L;

    // Decoupe la fenetre :
    private JTabbedPane tableau = new JTabbedPane();
    // Les configurations
    private MPanel config = new MPanel();
    /**
     * config must exist before param, whose constructor reads config's family list. Creating simul
     * starts the engine thread in a paused state.
     */
    private JParam param = new JParam(config);
    private JSimulation simul = new JSimulation();

    private MPanelIA genAgent;
    private MPanelIP genInt;

    public MFenetre() {

        this.setSize(800, 550);
        this.setPreferredSize(new Dimension(800, 550));
        this.setBackground(Main.c);
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        this.setLayout(new BorderLayout());

        tableau.addTab("Configuration", config);
        tableau.addTab("Parameters", param);
        tableau.addTab("Simulation", simul);

        // Ajouts des deux panels de generation
        if (Main.MODE == Main.APPLI) {
            genAgent = new MPanelIA();
            genInt = new MPanelIP();

            tableau.addTab("Agent", genAgent);
            tableau.addTab("Interaction", genInt);
        }

        tableau.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Indices follow addTab order. Tabs 3 and 4 exist only in APPLI mode, so
                // genAgent and genInt are set whenever those cases run.
                switch (tableau.getSelectedIndex()) {
                    case 0:
                        pause();
                        break;
                    case 1:
                        // The resync runs before the pause, so the fields match the current
                        // configuration.
                        setParam();
                        pause();
                        break;
                    case 2:
                        // Nothing is paused or resumed here; the engine keeps its state until the
                        // user presses its button.
                        setSimu();
                        break;
                    case 3:
                        pause();
                        genAgent.maj();
                        break;
                    case 4:
                        pause();
                        genInt.maj();
                        break;
                    default:
                        break;
                }
            }
        });


        JPanel contents = new JPanel(new BorderLayout());
        contents.setBackground(Main.c);
        contents.add(tableau);

        this.add(contents, BorderLayout.CENTER);

        JPanel south = new JPanel();
        south.setBackground(Main.c);
        south.add(new JLabel("Copyright \u00a9 2007-2008 Sample Lab - http://www.lab.example/"));
        this.add(south, BorderLayout.SOUTH);

    }

    //==	METHODES	================================================================
    public MPanel getConfig() {
        return config;
    }

    public JPanel getParam() {
        return param;
    }

    public JPanel getSimul() {
        return simul;
    }

    // Permet d'aller à l'onglet 'page'
    public void allerA(int page) {
        // page is an index in addTab order, and 3 and 4 exist only in APPLI mode.
        tableau.setSelectedIndex(page);
    }

    public void setParam() {
        param.setParam();
        repaint();
    }

    public void setSimu() {
        param.setSimu();
    }

    public HashMap<String, Integer> getValues() {
        return param.getValues();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Each repaint resizes this panel to the frame and the tab pane to a little less, so the
        // tabs follow the frame's size.
        setSize(Main.f.getWidth(), Main.f.getHeight());
        tableau.setSize(Main.f.getWidth() - 20, Main.f.getHeight() - 35);
    }

    //==	MODS	================================================================
    public void majSimu(JTextField t) {
        // The count is stored in the simulation first, and the grid is repainted after.
        param.majSimu(t);
        simul.majSimu(t);
    }

    public void pause() {
        simul.pause();
    }
}
