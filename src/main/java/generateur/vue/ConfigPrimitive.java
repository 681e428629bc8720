package generateur.vue;

import generateur.exceptions.SignatureDejaExistanteException;
import generateur.modele.IModeleInteraction;
import generateur.modele.IModelePrimitive;
import generateur.modele.MonModelPrim;

import ihm.Main;
import ihm.vue.composant.MaList;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ConfigPrimitive extends JFrame {

    private static final long serialVersionUID = 1L;
    // Panel principal
    private JPanel p1;

    private MPanelIP panel;
    // Les boutons (valider, annuler, etc.)
    private JButton valid;
    private JButton ferme;
    // le compo pour saisir le nom de la primitive
    private JTextField nom_primitive;
    // le compo pour saisir le type de param
    private JComboBox type_param;
    // Primitive en cour de modif
    private IModelePrimitive prim;
    // Interaction en cour de modif
    private IModeleInteraction source;
    // Liste des parametres de la primitive
    private MaList parametre;

    // Menu popup en fonction de la source
    private JPopupMenu popup;
    private String param_edit;

    private ConfigParametre conf_param;
    // 0 si prim source ou 1 si prim cible
    private int last;
    // 0 pour editer et 1 pour ajouter
    private int action;
    // Savoir si la fenetre est presente
    protected static boolean isRunning = false;

    /**
     * Constructeur, initialise les comps
     */
    public ConfigPrimitive(MPanelIP panel) {
        super("Configuration Primitive");
        this.panel = panel;
        isRunning = true;
        // last stays -1 until maj() runs. With -1, no add or remove branch in the save methods
        // matches.
        last = -1;
        init();
        initCompo();
        initAction();
        initLayout();
        createPopupMenu();
    }

    /**
     * Initialise les compos
     */
    private void init() {
        setSize(400, 400);
        p1 = new JPanel();
        p1.setBackground(Main.c);
        // This editor is built eagerly, and its constructor sets ConfigParametre.isRunning.
        // editer() and ajouter() therefore reuse it until it is disposed.
        conf_param = new ConfigParametre(this);
    }

    /**
     * Initialise les comps
     */
    private void initCompo() {
        valid = new JButton("Ok");
        ferme = new JButton("Annuler");

        nom_primitive = new JTextField(10);
        // Tous les types enregistre par le generateur
        type_param = new JComboBox(Main.generateur.getTypesPrimitifs().toArray());
        type_param.setEditable(true);
        // Liste des parametres
        parametre = new MaList();

        parametre.setBorder(BorderFactory.createTitledBorder("Parametre"));
        parametre.setPreferredSize(new Dimension(100, 200));
    }

    /**
     * Initialise les actions
     */
    private void initAction() {
        // Right-clicking the frame or the parameter list opens the same popup menu at the pointer.
        super.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);

                // En fonction du bouton, affiche le menu popup
                if (SwingUtilities.isRightMouseButton(e)) {
                    Point p = getMousePosition(true);
                    popup.show(ConfigPrimitive.this, p.x, p.y);
                }
            }
        });

        // Listener sur la liste des param
        parametre.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);

                // En fonction du bouton, affiche le menu popup
                if (SwingUtilities.isRightMouseButton(e)) {
                    Point p = parametre.getMousePosition(true);
                    popup.show(parametre, p.x, p.y);
                }
            }
        });

        valid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                savePrimitive();
            }
        });
        ferme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                dispose();
            }
        });
        // Action sur la combo box
        type_param.addActionListener(new MonAction(type_param));
    }

    /**
     * Initialise l'ordre d'affichage des comps
     */
    private void initLayout() {
        p1.add(new JLabel("Nom "));
        p1.add(nom_primitive);
        p1.add(new JLabel("Type "));
        p1.add(type_param);
        p1.add(parametre);
        p1.add(valid);
        p1.add(ferme);
        super.add(p1);
        // getParent() is null for a JFrame, so the window is centred on screen.
        super.setLocationRelativeTo(super.getParent());
    }

    /**
     * Creer le menu popup sur les parametres
     */
    private void createPopupMenu() {
        popup = new JPopupMenu();

        // Item du menu popup, ajouter un parametre
        JMenuItem j = new JMenuItem("Ajouter");
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                ajouter();
            }
        });
        popup.add(j);

        // Item du menu popup, editer un parametre
        JMenuItem j1 = new JMenuItem("Editer");
        j1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                editer();
            }
        });
        popup.add(j1);

        // Item du menu popup, supprimer un parametre
        JMenuItem j2 = new JMenuItem("Supprimer");
        j2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                supprimer();
            }
        });
        popup.add(j2);
    }

    /**
     * Set les valeurs aux comps
     * @param source
     * @param last
     * @param action
     * @param primitive
     */
    public void maj(IModeleInteraction source, int last, int action, IModelePrimitive primitive) {
        this.source = source;
        this.action = action;

        // 0 => source, 1 => cible
        this.last = last;
        // Initialise la variable
        param_edit = "";
        // Creer un nouvelle primitive si aucune particuliere defini à la base
        if (primitive == null)
            primitive = new MonModelPrim("", "");
        setPrimitive(primitive);
    }

    /**
     * Met à jour la primitive selectionnee
     * @param prim
     */
    public void setPrimitive(IModelePrimitive prim) {
        this.prim = prim;
        // Les nom et type retour
        nom_primitive.setText(this.prim.getNom());
        // Selecting a value fires MonAction. An empty return type is skipped by its length check.
        type_param.setSelectedItem(this.prim.getTypeRetour());
        // Liste des parametres
        parametre.reInit(this.prim.getParametres());
    }

    /**
     * Met à jour la liste des parametres
     */
    public void maj() {
        // ConfigParametre calls this after each save, so the list reflects the primitive's current
        // parameters.
        parametre.reInit(prim.getParametres());
    }

    /**
     * Enregistre la primitive si c'est une primitive editee, sinon l'ajoute
     */
    public void savePrimitive() {
        // En fonction de l'action, ajout d'une primitive ou modification
        if (action == Main.AJOUT)
            ajouterPrim();
        else if (action == Main.EDIT)
            modifierPrim();
        // last tells the panel which side to refresh: 0 for source, 1 for cible.
        panel.refreshPrim(last);
    }

    /**
     * Ajoute une nouvelle primitive
     */
    public void ajouterPrim() {
        // The name before this call is kept, which is empty for a new primitive. On a duplicate,
        // the name field is put back to it.
        String nom = prim.getNom();
        setPrimitive();
        if (prim.getNom().length() > 0 && prim.getTypeRetour().length() > 0) {
            try {
                // En fonction du flag last, ajoute en interaction cible ou source
                if (last == 0)
                    source.ajouterPrimitiveSource(prim);
                else if (last == 1)
                    source.ajouterPrimitiveCible(prim);
                dispose();
            } catch (SignatureDejaExistanteException e) {
                nom_primitive.setText(nom);
                JOptionPane.showMessageDialog(Main.f, "Primitive deja existante");
            }
        }
        else
            JOptionPane.showMessageDialog(Main.f, "Primitive incorrecte");
    }

    /**
     * Modifie une primitive existante
     */
    public void modifierPrim() {
        // The old name and return type are kept so they can be restored if the new signature
        // already exists.
        String nom = prim.getNom();
        String type = prim.getTypeRetour();
        if (nom_primitive.getText().length() > 0 && ((String) type_param.getSelectedItem()).length() > 0) {

            // En fonction du flag last, supprime en interaction cible ou source
            if (last == 0)
                source.supprimerPrimitiveSource(prim);
            else if (last == 1)
                source.supprimerPrimitiveCible(prim);
            // The primitive is removed from its side before it is renamed. Re-adding with an
            // unchanged signature therefore does not collide with itself.
            setPrimitive();
            try {
                // Reajoute la nouvelle primitive en interac cible ou source
                if (last == 0)
                    source.ajouterPrimitiveSource(prim);
                else if (last == 1)
                    source.ajouterPrimitiveCible(prim);
                dispose();
            } catch (SignatureDejaExistanteException e) {
                JOptionPane.showMessageDialog(Main.f, "Primitive deja existante");

                // Reajout si modification alors que c'estp as une nouvelle primitive
                // et que la modification existe déja
                if (nom.length() != 0) {
                    // The primitive is re-added under its old name only if it had one. With an
                    // empty old name nothing is re-added and the window stays open. The name and
                    // the return type are both restored.
                    prim.setNom(nom);
                    prim.setTypeRetour(type);
                    try {
                        // Reajoute la primitive initiale
                        // En fonction du flag last, ajoute en interaction cible ou source
                        if (last == 0)
                            source.ajouterPrimitiveSource(prim);
                        else if (last == 1)
                            source.ajouterPrimitiveCible(prim);
                        dispose();
                    } catch (SignatureDejaExistanteException e1) {
                        // If the old signature also collides, the stack trace is printed and the
                        // window stays open.
                        e1.printStackTrace();
                    }
                }
            }
        } else
            JOptionPane.showMessageDialog(Main.f, "Primitive incorrecte");
    }

    /**
     * Set les valeurs à la primitives
     */
    private void setPrimitive() {
        if (nom_primitive.getText() != null && nom_primitive.getText().length() != 0
                && type_param.getSelectedItem() != null && ((String) type_param.getSelectedItem()).length() != 0) {
            prim.setNom(nom_primitive.getText());
            prim.setTypeRetour((String) type_param.getSelectedItem());
        }
    }

    /**
     * Edite le parametre selectionne
     */
    public void editer() {
        // Recupere le parametre selectionne dans la liste
        param_edit = (String) parametre.getSelectedValue();
        // Nothing is selected in the list, so there is nothing to edit.
        if (param_edit != null) {
            // Si le panel de configuration n'est pas deja affiche
            // l'affiche et l'initialise
            if (!ConfigParametre.isRunning)
                conf_param = new ConfigParametre(this);
            // The open editor is reused and its fields are overwritten, with action EDIT and the
            // parameter found by its displayed name.
            conf_param.maj(prim, Main.EDIT,prim.getParametre(param_edit));
            conf_param.setVisible(true);
        }
    }

    /**
     * Ajoute un nouveau parametre a la primitive selectionee
     */
    public void ajouter() {
        // No parameter is being edited, so deleting any parameter will not close this editor.
        param_edit = "";
        // Si le panel de configuration n'est pas deja affiche
        // l'affiche et l'initialise
        if (!ConfigParametre.isRunning)
            conf_param = new ConfigParametre(this);
        // Met a jour les comps
        conf_param.maj(prim, Main.AJOUT, null);
        conf_param.setVisible(true);
    }

    /**
     * Supprime le parametre selectionne
     */
    public void supprimer() {
        // Recupere le parametre selectionne
        String s = (String) parametre.getSelectedValue();
        if (s != null) {
            // Ferme la fenetre d'edition si c'est le parametre en cour d'edition
            if (s.equals(param_edit)) {
                param_edit = "";
                conf_param.dispose();
            }
            // Supprime le parametre dans la liste et dans le modele
            parametre.remove(parametre.getSelectedIndex());
            prim.supprimerParametre(prim.getParametre(s));
        }
    }

    /**
     * Lors de la fermeture de la fenetre, variable isRunning à false
     */
    @Override
    public void dispose() {
        // Closing the primitive window also closes the open parameter editor. The flag is static,
        // so it refers to whichever ConfigParametre window exists at that moment.
        if (ConfigParametre.isRunning)
            conf_param.dispose();
        isRunning = false;
        super.dispose();
    }

    /**
     * 
     * Action, lorsque combobox est éditée
     *
     */
    class MonAction implements ActionListener {
        // La JComboBox
        private JComboBox j;
        // La liste des types qui existent dans le generateur
        private List<String> l;

        /**
         * Constructeur qui initialise la combobox
         * @param j
         */
        public MonAction(JComboBox j) {
            this.j = j;
            this.l = Main.generateur.getTypesPrimitifs();
        }

        /**
         * Action à faire lorsqu'on clique sur la combob
         */
        public void actionPerformed(ActionEvent e) {
        	// Si le type saisi n'existe pas encore, alors on l'ajoute
            String s = ((String) (j.getSelectedItem())).replaceAll(" ", "");
            // Spaces are removed only for this check and the stored copy. For example, " int "
            // matches "int", and setPrimitive() still reads the text with the spaces.
            if (!l.contains(s) && s.length() > 0) {
                l.add(s);
                j.addItem(s);
            }
        }
    }

}
