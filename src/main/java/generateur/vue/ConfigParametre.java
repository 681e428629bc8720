package generateur.vue;

import generateur.exceptions.IndexExistantException;
import generateur.modele.IModeleParametre;
import generateur.modele.IModelePrimitive;
import generateur.modele.MonModelParam;

import ihm.Main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Cette classe gere l'affichage de la configuration des parametres
 *
 */
public class ConfigParametre extends JFrame {
    private static final long serialVersionUID = 1L;
    // Panel principal
    private JPanel p1;
    // Les boutons (valider, annuler, etc.)
    private JButton ferme, valid;
    // le compo pour saisir le nom et pas le param
    private JTextField nom_param;
    // le compo pour saisir le type de param
    private JComboBox type_param;
    // Source du IModeleParametre à modifie et IModeleParametre en cour de modif
    private IModeleParametre param;
    private IModelePrimitive source;
    // Action pour savoir quelle modif effectuer
    // 0 pour éditer et 1 pour ajouter
    private int action;
    // Panel de configuration de la primitive (source ou cible)
    private ConfigPrimitive config;
    // Savoir si la fenetre est presente
    protected static boolean isRunning = false;

    /**
     * Constructeur qui a pour parametre le panel de configuration de la primitive
     * @param config
     */
    public ConfigParametre(ConfigPrimitive config) {
        super("Configuration parametre");
        // The flag is set as soon as the window is built, before it is shown. ConfigPrimitive
        // builds one eagerly, so the flag is already true at that point.
        isRunning = true;
        // After every save, config.maj() is called so it reloads the parameter list from the
        // primitive.
        this.config = config;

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

        nom_param = new JTextField(10);
        // Tous les types enregistre par le generateur
        type_param = new JComboBox(Main.generateur.getTypesPrimitifs().toArray());
        type_param.setEditable(true);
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
        p1.add(nom_param);
        p1.add(new JLabel("Type "));
        p1.add(type_param);
        p1.add(valid);
        p1.add(ferme);
        super.add(p1);
        // getParent() is null for a JFrame, so the window is centred on screen.
        super.setLocationRelativeTo(super.getParent());
    }

    /**
     * Met a jour les composants por y placer les valeurs en parametre
     * @param source
     * @param action
     * @param parametre
     */
    public void maj(IModelePrimitive source, int action, IModeleParametre parametre) {
        this.action = action;
        // Si null alors nouveau paramètres
        if (parametre == null)
            parametre = new MonModelParam("", "");
        this.source = source;
        setParametre(parametre);
    }

    /**
     * Fixe les parametres des composants (Nom, type retour)
     * @param param
     */
    public void setParametre(IModeleParametre param) {
        this.param = param;
        nom_param.setText(this.param.getNom());
        // Selecting a value fires MonAction. Its length check skips the empty type of a new
        // parameter.
        type_param.setSelectedItem(this.param.getTypeRetour());
    }

    /**
     * Enregistre les modifications si c'est une modification d'un parametre defini
     * Ajoute le parametre si c'est un nouveau
     */
    public void saveParametre() {
        // Suivant l'action (modifier ou ajouter)
        if (action == Main.AJOUT)
            ajouter(); // Ajout le parametre
        else if (action == Main.EDIT)
            modifier(); // Modifie le parametre
        // The list is reloaded after every Ok, including when validation failed.
        config.maj();
    }

    /**
     * Ajoute le parametre saisi
     */
    private void ajouter() {
        // setParam() leaves param unchanged if either field is empty, so the check below sees the
        // previous values.
        setParam();
        if (param.getNom().length() > 0 && param.getTypeRetour().length() > 0) {
            try {
                source.ajouterParametre(param);
                dispose();
            } catch (IndexExistantException e) {
                JOptionPane.showMessageDialog(Main.f, "Parametre deja existant");
            }
        } else
            JOptionPane.showMessageDialog(Main.f, "Parametre incorrect");
    }

    /**
     * Modifie le parametre saisi
     */
    private void modifier() {
        // The old name and type are kept so they can be restored if the new name already exists
        // in the primitive.
        String nom = param.getNom();
        String type = param.getTypeRetour();
        if (nom_param.getText().length() > 0 && ((String) type_param.getSelectedItem()).length() > 0) {
            // The parameter is removed first, so re-adding it under an unchanged name does not
            // collide with itself.
            source.supprimerParametre(param);
            setParam();
            try {
                source.ajouterParametre(param);
                // Ferme la fenetre
                dispose();
            } catch (IndexExistantException e) {
                JOptionPane.showMessageDialog(Main.f, "Parametre deja existant");

                // On reajoute le parametre supprime
                param.setNom(nom);
                param.setTypeRetour(type);
                try {
                    source.ajouterParametre(param);
                    dispose();
                } catch (IndexExistantException e1) {
                    // If the old name also collides, the stack trace is printed and the window
                    // stays open.
                    e1.printStackTrace();
                }
            }
        } else
            JOptionPane.showMessageDialog(Main.f, "Parametre incorrect");
    }

    /**
     * Met à jour le paramètre avec les valeurs saisi
     */
    private void setParam() {
        if (nom_param.getText() != null && nom_param.getText().length() != 0 && type_param.getSelectedItem() != null
                && ((String) type_param.getSelectedItem()).length() != 0) {
            param.setNom(nom_param.getText());
            param.setTypeRetour((String) type_param.getSelectedItem());
        }
    }

    /**
     * Pour savoir que la fenetre n'est plus affichee
     */
    @Override
    public void dispose() {
        // The flag is static, so this marks every ConfigParametre window as closed.
        isRunning = false;
        super.dispose();
    }

    /**
     * Action, lorsque combobox est éditée
     *
     */
    class MonAction implements ActionListener {
        // La JComboBox
        private JComboBox j;
        // La liste des types qui existent dans le generateur
        private List<String> l;

        public MonAction(JComboBox j) {
            this.j = j;
            this.l = Main.generateur.getTypesPrimitifs();
        }

        public void actionPerformed(ActionEvent e) {
        	// On ajoute le texte saisi au generateur s'il n'y est pas
            String s = ((String) (j.getSelectedItem())).replaceAll(" ", "");
            // The text is compared with spaces removed. The combo box field still holds the
            // original text.
            if (!l.contains(s) && s.length() > 0) {
                l.add(s);
                j.addItem(s);
            }
        }
    }
}
