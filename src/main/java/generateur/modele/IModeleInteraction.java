package generateur.modele;

import generateur.exceptions.SignatureDejaExistanteException;

import java.util.List;

/**Classe modèle de l'interaction
 * @see MonModelInt
 *
 */
public interface IModeleInteraction {
	/**
	 * Permet de récupérer le nom de l'interaction
	 * @return le nom de l'interaction
	 */
	public String getNom();
	/**
	 * Permet de récupérer la superclasse de l'interaction
	 * @return la superclasse de l'interaction
	 */
	public String getSuperClasse();
	/**
	 * Permet de changer la superclasse de l'interaction
	 * @param superClasse la nouvelle superclasse
	 */
	public void setSuperClasse(String superClasse);
	/**
	 * Permet de modifier le nom de l'interaction
	 * @param nom le nouveau nom
	 * @throws si le nouveau nom est null ou "" 
	 */
	public void setNom(String nom)throws IllegalArgumentException;
	/**
	 * Retourne la liste des primitives de source possible
	 * @return la liste des primitives de source possible
	 */
	public List<String> getPrimitivesSource();
	/**
	 * Retourne la primitive qui a nom quivalue "nom"
	 * @param nom le nom de la primitive à retourner
	 * @return la primitive qui a nom quivalue "nom"
	 * @post si la primitive existe dans la liste alors elle est retournée
	 * @post sinon null est retourné
	 */
	public IModelePrimitive getPrimitiveSource(String nom);
	/**
	 * Ajoute une primitive source
	 * @param p la primitive source à ajouter
	 * @post An+1 = An U {p}
	 * @throws SignatureDejaExistanteException si une primitive du même nom existe
	 * @see getPrimitiveSource
	 */
	public void ajouterPrimitiveSource(IModelePrimitive p)throws SignatureDejaExistanteException;
	/**
	 * Supprime la primitive qui figure dans la liste des primitives source
	 * @param p la primitive à supprimer
	 */
	public void supprimerPrimitiveSource(IModelePrimitive p);
	/**
	 * Retourne la liste des primitives de cible possible
	 * @return la liste des primitives de cible possible
	 */
	public List<String> getPrimitivesCible();
	/**
	 * Retourne la primitive qui a nom quivalue "nom"
	 * @param nom le nom de la primitive à retourner
	 * @return la primitive qui a nom quivalue "nom"
	 * @post si la primitive existe dans la liste alors elle est retournée
	 * @post sinon null est retourné
	 */
	public IModelePrimitive getPrimitiveCible(String nom);
	/**
	 * Ajoute une primitive à la liste des primitives cible
	 * @param p la primitive à ajouter
	 * @post An+1 = An U {p}
	 * @throws SignatureDejaExistanteException si une primitive du même nom existe
	 * @see getPrimitiveCible
	 */
	public void ajouterPrimitiveCible(IModelePrimitive p)throws SignatureDejaExistanteException;
	/**
	 * Supprime la primitive qui figure dans la liste des primitives cible
	 * @param p la primitive à supprimer
	 */
	public void supprimerPrimitiveCible(IModelePrimitive p);
}
