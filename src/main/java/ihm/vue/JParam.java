/*
 * Builds the Parameters tab, which holds a labelled text field per agent family for its starting
 * count, a text per family from the configuration, and two toggles for the torus axes. nom_agents
 * and nb_agents are parallel lists: index i of one pairs with index i of the other. setParam keeps
 * these lists in step with config.listAgents before the panels are rebuilt. Counts reach the
 * simulation through Main.fen.majSimu, either when Enter is pressed in a field or when setSimu
 * pushes every field at once.
 */
package ihm.vue;

import ihm.Main;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class JParam extends JPanel {
    private JPanel contents;

    private static final long serialVersionUID = 1L;

    private MPanel config;

    // Panels
    private JPanel param_option;
    private JPanel param_info;
    private JPanel param_torus;

    private List<JLabel> nom_agents;
    private List<JTextField> nb_agents;

    /**
     * This listener is shared by every count field and fires on Enter. A negative or non-integer
     * entry is reset to "0" and nothing is sent on, so the simulation keeps its previous count. A
     * valid entry is handed to Main.fen.majSimu.
     */
    private ActionListener action = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            JTextField f = (JTextField) e.getSource();
            boolean erreur = false;
            try {
                if (Integer.parseInt(f.getText()) < 0) {
                    erreur = true;
                }
            } catch (NumberFormatException ex) {
                erreur = true;
            }

            if (erreur) {
                f.setText("0");
            } else {
                Main.fen.majSimu(f);
            }
        }
    };

    public JParam(MPanel config) {
        this.config = config;

        contents = new JPanel();
        contents.setLayout(new GridLayout(1, 0));
        contents.setBackground(Main.c);

        setBackground(Main.c);
        add(contents);

        // initCompo must run first, because buildOption and buildInfo walk the two lists.
        // param_info goes on this panel itself, while the option and torus panels go into
        // contents.
        initCompo();
        buildOption();
        buildInfo();
        initTorus();
        initLayout();
    }

    private void initCompo() {
        List<String> noms = config.listAgents();

        nom_agents = new ArrayList<JLabel>();
        nb_agents = new ArrayList<JTextField>();

        int ind = 0;
        for (String s : noms) {
            nom_agents.add(new JLabel(s));
            nb_agents.add(new JTextField("10", 5));
            // The default "10" is replaced at once by the count the simulation already holds for
            // that family name.
            nb_agents.get(ind).setText(Main.simulation.getNbAgents(nom_agents.get(ind).getText()) + "");
            ind++;
        }
    }

    private void initLayout() {
        // param_option is already in contents from buildOption, so adding it again only moves it,
        // which places it before the torus panel.
        contents.add(param_option);
        contents.add(param_torus);
    }

    private void buildOption() {
        // The fields outlive a rebuild, so the old panel is removed. The listener is also removed
        // before it is added, which keeps one registration per field.
        if (param_option != null) {
            contents.remove(param_option);
        }

        param_option = new JPanel();
        param_option.setBackground(Main.c);
        param_option.setLayout(new GridLayout(0, 1));
        param_option.setBorder(BorderFactory.createTitledBorder("Number of agents."));

        JTextArea aTextArea = new JTextArea();
        aTextArea.setEditable(false);
        aTextArea.setBackground(Main.c);
        aTextArea.setText("These text fields define the number of each\nagent family at the beginning of the simulation.");
        param_option.add(aTextArea);

        JPanel aPanel = new JPanel();
        aPanel.setBackground(Main.c);
        param_option.add(aPanel);
        // One row per family, with the label then the field.
        aPanel.setLayout(new GridLayout(nb_agents.size(), 2));

        aPanel.setBackground(null);
        for (int i = 0; i < nb_agents.size(); i++) {
            aPanel.add(nom_agents.get(i));
            aPanel.add(nb_agents.get(i));

            nb_agents.get(i).removeActionListener(action);
            nb_agents.get(i).addActionListener(action);
        }

        contents.add(param_option);
    }

    private void buildInfo() {
        if (param_info != null) {
            remove(param_info);
        }

        param_info = new JPanel();
        param_info.setBackground(Main.c);
        param_info.setBorder(BorderFactory.createTitledBorder("Informations about Agents"));
        param_info.setLayout(new BoxLayout(param_info, BoxLayout.PAGE_AXIS));

        param_info.setBackground(null);

        for (JLabel j : nom_agents) {
            String i = config.getInfo(j.getText());

            i = i + " ";

            // The line wraps within a fixed width, so that it reads whole in the 800 x 600 window.
            JLabel aux = new JLabel("<html><body style='width:500px'>" + i + "</body></html>");

            param_info.add(aux);
        }

        add(param_info);
    }

    private void initTorus() {
        if (param_torus != null) {
            remove(param_torus);
        }

        param_torus = new JPanel();
        param_torus.setBackground(Main.c);
        param_torus.setBorder(BorderFactory.createTitledBorder("Torus"));
        param_torus.setLayout(new GridLayout(0, 1));

        JTextArea aTextArea = new JTextArea();
        aTextArea.setText("These buttons define if the environment is a torus for\n"
                + "a particular axis.\n"
                + "If a button is toggled, then the corresponding axis is\n"
                + "continuous.\n"
                + "For instance, if the \"X-Axis\" button is toggled, then an\n"
                + "agent at (xMax, 2) may move to the right.\n"
                + "Its new position is (0,2).");
        aTextArea.setEditable(false);
        aTextArea.setBackground(Main.c);
        param_torus.add(aTextArea);

        JPanel aPanel = new JPanel();
        aPanel.setBackground(Main.c);
        param_torus.add(aPanel);

        JToggleButton aToggleButton = new JToggleButton("X-Axis");
        // Each toggle starts from the environment's current flag and writes its new state straight
        // to the environment on every click. Unlike the counts, it has no separate apply step.
        aToggleButton.setSelected(Main.simulation.getMoteur().getEnvironment().isXTorus());
        aToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent anActionEvent) {
                JToggleButton aSource = (JToggleButton) anActionEvent.getSource();

                Main.simulation.getMoteur().getEnvironment().setXTorus(aSource.isSelected());
            }
        });
        aPanel.add(aToggleButton);

        aToggleButton = new JToggleButton("YTorus");
        aToggleButton.setSelected(Main.simulation.getMoteur().getEnvironment().isYTorus());
        aToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent anActionEvent) {
                JToggleButton aSource = (JToggleButton) anActionEvent.getSource();

                Main.simulation.getMoteur().getEnvironment().setYTorus(aSource.isSelected());
            }
        });
        aPanel.add(aToggleButton);


        param_torus.setBackground(null);
    }

    public void setParam() {
        List<String> noms = config.listAgents();
        List<String> anciens = new ArrayList<String>();
        for (JLabel j : nom_agents) {
            anciens.add(j.getText());
        }

        // A newly listed family gets a field preset to "10", not a count read from the simulation.
        for (String s : noms) {
            if (!anciens.contains(s)) {
                nom_agents.add(new JLabel(s));
                nb_agents.add(new JTextField("10", 5));
            }
        }

        // The loop iterates a copy so that entries can be removed. indexOf finds this exact label,
        // and the same index is dropped from nb_agents to keep the pairs aligned.
        for (JLabel j : new ArrayList<JLabel>(nom_agents)) {
            String s = j.getText();
            if (!noms.contains(s)) {
                int index = nom_agents.indexOf(j);
                nom_agents.remove(index);
                nb_agents.remove(index);
            }
        }

        // Only the count and info panels are rebuilt; the torus panel is kept as it is.
        buildOption();
        buildInfo();
        param_option.repaint();
        repaint();
    }

    public HashMap<String, Integer> getValues() {
        HashMap<String, Integer> res = new HashMap<String, Integer>();

        for (int i = 0; i < nom_agents.size(); i++) {
            // The text is parsed here without the listener's check, so a field holding non-integer
            // text that was never confirmed with Enter throws NumberFormatException.
            res.put(nom_agents.get(i).getText(), new Integer(nb_agents.get(i).getText()));
        }

        return res;
    }

    public void majSimu(JTextField t) {
        // t must be one of this panel's fields, since its index selects the family name. Unlike
        // the listener, this passes a negative number on unchanged, and unparsable text sends 0.
        int index = nb_agents.indexOf(t);

        try {
            int nb = Integer.parseInt(t.getText());
            Main.simulation.setNbAgents(nom_agents.get(index).getText(), nb);
        } catch (NumberFormatException e) {
            Main.simulation.setNbAgents(nom_agents.get(index).getText(), 0);
        }
    }

    public void setSimu() {
        // Called when the Simulation tab opens, so every count is sent even if Enter was never
        // pressed in its field.
        for (JTextField j : nb_agents) {
            Main.fen.majSimu(j);
        }
    }
}
