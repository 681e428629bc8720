/*
 * Holds one agent being designed: its name, its superclass, a halo size mirrored into a ModelVue
 * visual field, and attributes keyed by name. A new agent extends Agent with a halo of 4, and
 * setHalo updates both halo and champ. estAgentDirige looks up the superclass among the
 * generator's agents to follow the inheritance chain.
 */
package generateur.modele;

import generateur.champsvisuel.ModelVue;
import generateur.exceptions.IndexExistantException;

import ihm.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Classe modèle de l'agent
 * Cette classe permet de créer et de manipuler l'agent
 * @see IModeleAgent
 */
public class MonModelAgt implements IModeleAgent{
	/**
	 * Nom de l'agent
	 */
	private String nom;
	private String superc;
	private int halo;

	private ModelVue champ;
	/**
	 * Table de hachage des attributs, indexée par leur nom
	 */
	private HashMap<String,IModeleAttribut> att;

	public MonModelAgt(String nom){
		this.nom = nom;
		superc="Agent";
		att = new HashMap<String,IModeleAttribut>();
		halo=4;
		champ=new ModelVue(halo);
	}

	@Override
	public void addAttribut(IModeleAttribut a) throws IndexExistantException{
		if(att.containsKey(a.getNom())) 
			throw new IndexExistantException();
		// The map key is the name at the time of adding, so supprimerAttribut and getAttribut find
		// an attribute only under that name.
		att.put(a.getNom(),a);
	}

	@Override
	public IModeleAttribut getAttribut(String nom) {
		return att.get(nom);
	}

	@Override
	public List<String> getAttributs() {
		return new ArrayList(att.keySet());
	}

	@Override
	public String getNom() {
		return nom;
	}
	@Override
	public String getSuperClasse(){
		return superc;
	}
	@Override
	public void setNom(String nom) throws IllegalArgumentException{
		if(nom==null || nom.length()==0) 
			throw new IllegalArgumentException();
		this.nom=nom;
	}
	@Override
	public void setSuperClasse(String superc) throws IllegalArgumentException{
		if(superc==null || superc.length()==0) 
			throw new IllegalArgumentException();
		this.superc=superc;
	}
	@Override
	public void supprimerAttribut(IModeleAttribut a) {
		att.remove(a.getNom());
	}

	/**
	 * Permet d'acceder au champ visuel
	 * @return le champ visuel
	 */
	@Override
	public ModelVue getChampVisu(){
		// Returns the field only when the superclass is directly AgentChampVisuelDirige, not when
		// it is inherited through another agent.
		return (superc.compareTo("AgentChampVisuelDirige")==0)? champ : null;
	}

	@Override
	public void setHalo(int h) {
		halo = h;
		champ.setTaille(halo);
	}

	@Override
	public int getHalo() {
		return halo;
	}

	@Override
	public boolean estAgentDirige() {
		if(superc.compareTo("AgentChampVisuelDirige") == 0)
			return true;
		// E.g. A extends B and B extends AgentChampVisuelDirige: A finds B in Main.generateur and
		// the recursion returns true; a superclass that is not found there gives false.
		IModeleAgent m = Main.generateur.getAgent(superc);
		if(m==null) 
			return false;
		return m.estAgentDirige();
	}
}
