/*
 * Shows the running simulation: the grid, a delay slider, pause and restart buttons, and a
 * population panel. The engine runs on its own thread. This panel observes the engine and repaints
 * on each notification. It steers the engine through obs, a CustomObservable the engine observes,
 * by sending pause and unpause requests. The constructor leaves everything paused.
 */
package ihm.vue;

import applet.modele.experiences.Experience;

import fr.lifl.jedi.NotificationMessages;
import fr.lifl.jedi.SimulationCore;
import fr.lifl.jedi.gui.CustomObservable;

import ihm.Main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JSimulation extends JPanel implements Observer {
    protected CustomObservable obs;
    private static final long serialVersionUID = 1L;


    private JPanel simul_p1;
    private JPanel simul_p2;
    private ColorPanel simul_carte;
    private Population simul_pop;
    private JSlider simul_slide;
    private JButton simul_pause;
    private JButton simul_restart;
    private SimulationCore moteur;

    private Thread t = null;

    /**
     * True while no restart is under way; it keeps restart from running twice at once.
     */
    private boolean fini = true;

    public JSimulation() {
        moteur = Main.simulation.getMoteur();

        init();
        initCompo();
        initAction();
        initLayout();

        moteur.addObserver(this);
        t = new Thread() {
            public void run() {
                moteur.run();
            }
        };

        t.start();

        // obs is created after the thread starts but before pause, which needs it. This is what
        // makes paused the first requested state.
        obs = new CustomObservable();
        obs.addObserver(moteur);

        // On commence tout en pause
        pause();
    }

    private void init() {
        setBackground(Main.c);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        simul_carte = new ColorPanel(this.moteur);

        simul_p1 = new JPanel();
        simul_p2 = new JPanel();
        simul_pop = new Population();

        simul_p1.setBackground(Main.c);
        simul_p2.setBackground(Main.c);
    }

    private void initCompo() {
        // The slider runs from 1 to 1000 and starts at the engine's current delay. Each move sets
        // the engine's delay directly.
        simul_slide = new JSlider(1, 1000, moteur.getDelay());
        simul_slide.setBackground(Main.c);

        simul_pause = new JButton("Unpause");
        simul_restart = new JButton("Restart");
    }

    private void initAction() {
        simul_slide.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                moteur.setDelay(simul_slide.getValue());
            }
        });

        simul_pause.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button text holds the state: "Pause" means the engine is running, so a click
                // sends the opposite request.
                if (simul_pause.getText().compareTo("Pause") == 0) {
                    pause();
                    simul_pause.setText("Unpause");
                } else {
                    reprendre();
                    simul_pause.setText("Pause");
                }
            }
        });

        simul_restart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button stays disabled until restart has rebuilt and resumed the engine.
                simul_restart.setEnabled(false);
                restart();
            }
        });
    }

    private void initLayout() {
        simul_p1.add(simul_slide);
        simul_p1.add(simul_pause);
        simul_p1.add(simul_restart);

        simul_p2.add(simul_carte);

        add(simul_p2);
        add(simul_p1);
        add(simul_pop);
    }

    //==	EVENT LISTENER		================================================
    public void pause() {
        obs.setChanged();
        obs.notifyObservers(NotificationMessages.PAUSE_REQUEST);
        simul_pause.setText("Unpause");
    }

    public void reprendre() {
        obs.setChanged();
        obs.notifyObservers(NotificationMessages.UNPAUSE_REQUEST);
        simul_pause.setText("Pause");
    }

    public void restart() {
        if (fini) {
            fini = false;
            pause();

            try {
                // This polls every 100 ms until Experience.fini is true. It runs on the calling
                // thread, which for the button is the Swing event thread.
                while (!Experience.fini) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // After the engine is rebuilt, the population panel is forced to rebuild, and then the
            // simulation resumes.
            Main.simulation.initMoteur();
            simul_pop.need_rebuild = true;
            simul_pop.update(null, null);
            reprendre();

            simul_restart.setEnabled(true);
            fini = true;
        }
    }


    //==	UPDATING ================================================================
    public void majSimu(JTextField t) {
        // Only the grid is repainted; t is not used.
        simul_carte.repaint();
    }

    public void update(Observable arg0, Object arg1) {
        repaint();
    }
}
