package generateur.modele;

import generateur.exceptions.IndexExistantException;

import java.util.List;

/**
 * Interface modèle du projet
 * Cette classe permet de définir les méthodes permettant de manipuler le model
 * @see MonModelGen
 *
 */
public interface IModeleGenerateur {
	/**
	 * Ajoute l'agent Agt au projet
	 * @param Agt l'agent à ajouter
	 * @post An+1 = An U {Agt}
	 * @throws IndexExistantException si Agt figure déjà dans la liste
	 * @see getAgent
	 */
	public void ajouterAgent(IModeleAgent Agt) throws IndexExistantException;
	/**
	 * Retourne l'agent qui a nom quivalue "nom"
	 * @param nom le nom de l'agent à retourner
	 * @return l'agent qui a nom quivalue "nom"
	 * @post si l'agent existe dans la liste alors il est retourné
	 * @post sinon null est retourné
	 */
	public IModeleAgent getAgent(String nom);
	/**
	 * Retourne la liste des agents du projet
	 * @return la liste des agents du projet
	 * @post si le projet comporte un agent, l'index de ce dernier est alors ajouté à la liste
	 * @post An = {i|i est un agent du projet}
	 */
	public List<String> getAgents();
	/**
	 * Retourne la liste des types d'agents possibles
	 * @return la liste des types d'agents possibles
	 */
	public List<String> getTypesAgents();
	/**
	 * Returns the list of primitive type names. MonModelGen starts it with boolean, int, float,
	 * double and String. That implementation returns the list itself rather than a copy, so any
	 * change a caller makes is seen by later calls.
	 */
	public List<String> getTypesPrimitifs();
	/**
	 * Ajoute un nouveau type dans la liste des types d'interaction possibles
	 * @param typeA le type à ajouter
	 */
	public void addTypePrimitif(String typeA);
	/**
	 * Supprime l'agent qui a nom quivalue "nom" de la liste des agents
	 * @param nom le nom de l'agent à supprimer
	 * @post si l'agent existe dans la liste alors il est supprimé
	 */
	public void supprimerAgent(String nom);
	/**
	 * Ajoute l'interaction Int au projet
	 * @param Int l'interaction à ajouter
	 * @post In+1 = In U {Int}
	 * @throws IndexExistantException si Int figure déjà dans la liste
	 * @see getInteraction
	 */
	public void ajouterInteraction(IModeleInteraction Int) throws IndexExistantException;
	/**
	 * Retourne l'interaction qui a nom quivalue "nom"
	 * @param nom le nom de l'interaction à retourner
	 * @return l'interaction qui a nom quivalue "nom"
	 * @post si l'interaction existe dans la liste alors elle est retournée
	 * @post sinon null est retourné
	 */
	public IModeleInteraction getInteraction(String nom);
	/**
	 * Retourne la liste des interactions du projet
	 * @return la liste des interactions du projet
	 * @post si le projet comporte une interaction, l'index de cette dernière est alors ajoutée à la liste
	 * @post In = {i|i est une interaction du projet}
	 */
	public List<String> getInteractions();
	/**
	 * Supprime l'interaction qui a nom quivalue "nom" de la liste des interactions
	 * @param nom le nom de l'interaction à supprimer
	 * @post si l'interaction existe dans la liste alors elle est supprimée
	 */
	public void supprimerInteraction(String nom);
	/**
	 * Retourne la liste des types possibles d'interaction
	 * @return la liste des types possibles d'interaction
	 */
	public List<String> getTypesInteraction();
	/**
	 * Retourne le maximum du halo définit pour les champs visuels
	 * @return le maximum du halo définit pour les champs visuels
	 */
	public int getMaxHalo();
}
