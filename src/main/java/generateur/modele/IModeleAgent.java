package generateur.modele;

import generateur.champsvisuel.ModelVue;
import generateur.exceptions.IndexExistantException;

import java.util.List;

/**
 * Interface modèle des agents
 * Cette interface permet de définir les méthodes permettant 
 * de manipuler un agent 
 * @see MonModelAgt
 *
 */
public interface IModeleAgent {
	
	/**
	 * Permet de récupérer le nom de l'agent
	 * @return le nom de l'agent
	 */
	public String getNom();
	/**
	 * Permet de récupérer la superclasse de l'agent
	 * @return la superclasse de l'agent
	 */
	public String getSuperClasse();
	/**
	 * Permet de modifier le nom de l'agent
	 * @param nom le nouveau nom
	 * @throws si le nouveau nom est null ou "" 
	 */
	public void setNom(String nom) throws IllegalArgumentException;
	

	/**
	 * Permet de modifier la superclasse de l'agent
	 * @param superc la nouvelle superclasse
	 */
	public void setSuperClasse(String superc) throws IllegalArgumentException;
	
	/**
	 * Retourne l'attribut qui a nom repère l'attribut
	 * @param nom le nom de l'attribut à récupérer
	 */
	public IModeleAttribut getAttribut(String nom);

	/**
	 * Retourne la liste des attributs de l'agent
	 * @return la liste des attributs de l'agent
	 */
	public List<String> getAttributs();
	/**
	 * Ajoute un attribut
	 * @param a l'attribut à ajouter
	 * @throws IndexExistantException si l'index de l'attribut à ajouter est déjà utilisé
	 * @post An+1 = An union {a}
	 */
	public void addAttribut(IModeleAttribut a) throws IndexExistantException;
	/**
	 * Supprime a de la liste des attributs
	 * @param a l'attribut à supprimer
	 */
	public void supprimerAttribut(IModeleAttribut a);
	/**
	 * Retourne le champ visuel du model
	 * @return le champ visuel du model
	 * @post si son type est AgentChampVisuelDirige alors retourne le champ visuel sinon : null
	 */
	public ModelVue getChampVisu();
	/**
	 * Permet de savoir si l'agent est dirig&eacute; ou non
	 * @return true si le type de l'agent est ou h&eacute;rite de AgentChampVisuelDirige
	 * @return false sinon
	 */
	public boolean estAgentDirige();
	/**
	 * Permet de modifier la taille du halo
	 * @param h la nouvelle taille du halo
	 */
	public void setHalo(int h);
	/**
	 * Permet d'acceder à la taille du halo
	 * @return la taille du halo
	 */
	public int getHalo();
}
