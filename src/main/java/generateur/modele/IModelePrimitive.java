package generateur.modele;

import generateur.exceptions.IndexExistantException;

import java.util.List;

/**
 * Interface modèle de primitive
 * Cette interface permet de définir les méthodes permettant 
 * de manipuler une primitive
 * @see MonModelPrim
 *
 */
public interface IModelePrimitive {
	/**
	 * Permet de récupérer le nom de la primitive
	 * @return le nom de la primitive
	 */
	public String getNom();
	/**
	 * Permet de savoir le type de retour de la primitive
	 * @return le type de retour de la primitive
	 */
	public String getTypeRetour();
	/**
	 * Permet d'acceder au paramtre indique par nom
	 * @param nom l'index du paramètre à retourner
	 * @return l'élement indexé par nom s'il existe sinon null
	 */
	public IModeleParametre getParametre(String nom);
	/**
	 * Donne la liste des paramètres qui forment la primitive
	 * @return la liste des paramètres de la primitive
	 */
	public List<String> getParametres();
	/**
	 * Permet de modifier le nom de la primitive
	 * @param nom
	 * @throws IllegalArgumentException
	 */
	public void setNom(String nom)throws IllegalArgumentException;
	/**
	 * Permet de changer le type de la primitive
	 * @param type le nouveau type à affecter la primitive
	 */
	public void setTypeRetour(String type);
	/**
	 * Permet d'ajouter le parametre p à la liste de paramètre
	 * @param p le paramètre à ajouter
	 * @post An+1 = An U {p}
	 * @throws si un paramètre qui a le même index, existe dans la liste des paramètres
	 */
	public void ajouterParametre(IModeleParametre p)throws IndexExistantException;
	/**
	 * Permet d'ajouter le parametre p à la liste de paramètre à la position index
	 * @param p le paramètre à ajouter
	 * @post An+1 = An U {p}
	 * @throws si un paramètre qui a le même index, existe dans la liste des paramètres
	 */
	public void ajouterParametre(IModeleParametre p, int index)throws IndexExistantException;
	/**
	 * Supprime le paramètre p
	 * @param p
	 */
	public void supprimerParametre(IModeleParametre p);
}
