package generateur.vue;

import generateur.exceptions.IndexExistantException;
import generateur.modele.IModeleAgent;
import generateur.modele.IModeleAttribut;
import generateur.modele.MonModelAtt;

import ihm.Main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Cette classe gere l'affichage de la configuration des attribut
 *
 */
public class ConfigAttribut extends JFrame {
    private static final long serialVersionUID = 1L;
    // Panel principal
    private JPanel p1;
    private MPanelIA panel;
    // Source des attributts à modifier et Attribut en cour de modif
    private IModeleAgent source;
    private IModeleAttribut att;
    // Action pour savoir quelle modif effectuer
    // 0 pour éditer et 1 pour ajouter
    private int action;

    // le compo pour saisir le nom et pas le param
    private JTextField nom_attr;
    // le compo pour saisir le type de param
    private JComboBox type_param;

    // Checkbox (pour cocher les attributs a creer)
    private JCheckBox getter, setter;
    // Les boutons (valider, annuler, etc.)
    private JButton ferme, valid;
    // Savoir si la fenetre est presente
    protected static boolean isRunning = false;

    public ConfigAttribut(MPanelIA panel) {
        super("Configuration attribut");
        // isRunning is static, so this one flag covers every ConfigAttribut window. It is set here
        // on construction and cleared only in dispose().
        isRunning = true;
        this.panel = panel;

        init();
        initCompo();
        initAction();
        initLayout();

        setResizable(false);

    }

    /**
     * Initialise les compos
     */
    private void init() {
        setSize(200, 200);
        p1 = new JPanel();
        p1.setBackground(Main.c);
    }

    /**
     * Initialise les compos
     */
    private void initCompo() {
        valid = new JButton("Ok");
        ferme = new JButton("Annuler");

        nom_attr = new JTextField(10);
        // Tous les types enregistre par le generateur
        type_param = new JComboBox(Main.generateur.getTypesPrimitifs().toArray());
        // The combo box is editable so a type missing from the list can be typed in. MonAction
        // then records the typed type in the generator's list.
        type_param.setEditable(true);
        getter = new JCheckBox("Getter", true);
        getter.setBackground(Main.c);
        setter = new JCheckBox("Setter", true);
        setter.setBackground(Main.c);
    }

    /**
     * Initialise les action
     */
    private void initAction() {
        valid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                saveParametre();
            }
        });
        ferme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                dispose();
            }
        });

        // Enregistre les types entres qui n'existent pas
        type_param.addActionListener(new MonAction(type_param));
    }

    /**
     * Initialise l'ordre d'affichage des compos
     */
    private void initLayout() {
        p1.add(new JLabel("Nom "));
        p1.add(nom_attr);
        p1.add(new JLabel("Type "));
        p1.add(type_param);
        p1.add(getter);
        p1.add(setter);
        p1.add(valid);
        p1.add(ferme);
        super.add(p1);
        // A JFrame has no parent container, so getParent() gives null and the window is centred on
        // screen.
        super.setLocationRelativeTo(super.getParent());
    }

    /**
     * Ajoute un attribut
     */
    private void ajouter() {
        // setAttribut() copies the fields only when both name and type are non-empty. Otherwise
        // att keeps its earlier values, which are empty strings for a new attribute, so the check
        // below fails.
        setAttribut();
        if (att.getNom().length() > 0 && att.getType().length() > 0) {
            try {
                source.addAttribut(att);
                // Ferme la fenetre
                dispose();
            } catch (IndexExistantException e) {
                JOptionPane.showMessageDialog(Main.f, "Attribut deja existant");
            }
        } else
            JOptionPane.showMessageDialog(Main.f, "Attribut incorrect");
    }

    /**
     * Modifie un attribut
     */
    private void modifier() {
        // The old values are kept so they can be restored if the entered name collides with an
        // existing attribute.
        String nom = att.getNom();
        String type = att.getType();
        boolean get = att.aGetter(), set = att.aSetter();
        // The fields are checked directly because att still holds the old values until
        // setAttribut() runs.
        if (nom_attr.getText().length() > 0 && ((String) type_param.getSelectedItem()).length() > 0) {
            // The attribute is removed before it is renamed, so keeping the same name does not
            // collide with itself on the re-add.
            source.supprimerAttribut(att);
            setAttribut();
            try {
                source.addAttribut(att);
                // Ferme la fenetre
                dispose();
            } catch (IndexExistantException e) {
                JOptionPane.showMessageDialog(Main.f, "Parametre deja existant");

                // On reajoute le parametre supprime
                att.setNom(nom);
                att.setType(type);
                att.setGetter(get);
                att.setSetter(set);
                try {
                    source.addAttribut(att);
                    dispose();
                } catch (IndexExistantException e1) {
                    // If the old name is taken too, the stack trace is printed and the window
                    // stays open.
                    e1.printStackTrace();
                }
            }
        } else
            JOptionPane.showMessageDialog(Main.f, "Attribut incorrect");
    }

    /**
     * Met a jour les compos en fonction des parametres precise
     * @param source
     * @param action
     * @param attribut
     */
    public void maj(IModeleAgent source, int action, IModeleAttribut attribut) {
        // maj() must run before saveParametre(), because it sets action and source.
        this.action = action;
        this.source = source;
        // Si null alors nouvel attribut
        if (attribut == null)
            attribut = new MonModelAtt("", "", true, true);
        setAttribut(attribut);
    }

    /**
     * Met à jour les compos en fonction de l'attribut en parametre
     */
    public void setAttribut(IModeleAttribut att) {
        this.att = att;
        nom_attr.setText(this.att.getNom());
        // setSelectedItem fires the combo box's action listeners, so MonAction also runs here. It
        // ignores the empty type of a new attribute.
        type_param.setSelectedItem(this.att.getType());
        getter.setSelected(this.att.aGetter());
        setter.setSelected(this.att.aSetter());
    }

    /**
     * Enregistre les modification. Si l'attribut est nouveau, alors l'ajoute
     */
    public void saveParametre() {
        // En fonction des actions
        if (action == Main.AJOUT)
            ajouter(); // ajoute un attribut
        else if (action == Main.EDIT)
            modifier(); // modifie un attribut
        // The panel is refreshed after every Ok, even when validation failed or action is neither
        // EDIT nor AJOUT.
        panel.refreshPanelAgt();
    }

    /**
     * Met à jour l'attribut avec les valeurs saisies
     */
    public void setAttribut() {
        if (nom_attr.getText() != null && nom_attr.getText().length() != 0 && type_param.getSelectedItem() != null
                && ((String) type_param.getSelectedItem()).length() != 0) {
            att.setNom(nom_attr.getText());
            att.setType((String) type_param.getSelectedItem());
            att.setGetter(getter.isSelected());
            att.setSetter(setter.isSelected());
        }
    }

    /**
     *  Lors de la fermeture de la fenetre, variable isRunning à false
     */
    @Override
    public void dispose() {
        // Clearing the flag lets the owner know that a new window is needed.
        isRunning = false;
        super.dispose();
    }

    /**
     * Classe d'action, action de la JComboBox (ajout d'un type saisi s'il n'existe pas)
     *
     */
    class MonAction implements ActionListener {
        // Le comboBox
        private JComboBox j;
        // Liste des types enregistres
        private List<String> l;

        /**
         * Constructeur, initialise la combobox
         * @param j
         */
        public MonAction(JComboBox j) {
            this.j = j;
            this.l = Main.generateur.getTypesPrimitifs();
        }

        /**
         * Action a effectuer sur la combobox
         */
        public void actionPerformed(ActionEvent e) {
        	// Si le type n'y est pas deja, alors on l'ajoute a la combobox
            String s = ((String) (j.getSelectedItem())).replaceAll(" ", "");
            // Spaces are stripped only for this check and the stored copy. For example, " int " is
            // treated as "int", but the field keeps the spaces and setAttribut() reads that
            // unstripped text.
            if (!l.contains(s) && s.length() > 0) {
                l.add(s);
                j.addItem(s);
            }
        }
    }

}
