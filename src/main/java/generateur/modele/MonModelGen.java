/*
 * Holds the whole project model: agents and interactions in hash maps keyed by name, the primitive
 * type names offered for attributes, and the type lists used as possible superclasses. Built-in
 * base types come first in those lists, and each added agent or interaction name is appended, so a
 * designed class can extend another. The constructor reads Main.simulation, which must be ready
 * beforehand.
 */
package generateur.modele;

import generateur.exceptions.IndexExistantException;

import ihm.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonModelGen implements IModeleGenerateur {
	private HashMap<String,IModeleAgent> m;
	private HashMap<String,IModeleInteraction> inter;
	private List<String> type;
	private List<String> typea;
	private List<String> typei;


	public MonModelGen(){
		m= new HashMap<String,IModeleAgent>();
		inter = new HashMap<String,IModeleInteraction>();
		type = new ArrayList<String>();
		//liste des types primitifs
		type.add("boolean");type.add("int");type.add("float");type.add("double");type.add("String");
		typea = new ArrayList<String>();
		typea.add("Agent");
		typea.add("AgentDirige");
		typea.add("AgentChampVisuelDirige");
		typei = new ArrayList<String>();
		typei.add("Interaction");
		// Every agent and interaction name already known to the simulation gets a fresh, empty
		// model and becomes a selectable superclass.
		for(String s : Main.simulation.getAgents()) {m.put(s, new MonModelAgt(s)); typea.add(s);}
		for(String s : Main.simulation.getInteractions()) {inter.put(s, new MonModelInt(s));typei.add(s);}

	}

	@Override
	public void ajouterAgent(IModeleAgent Agt)throws IndexExistantException{
		if(m.containsKey(Agt.getNom())) 
			throw new IndexExistantException();
		m.put(Agt.getNom(),Agt);
		typea.add(Agt.getNom());
	}
	@Override
	public IModeleAgent getAgent(String nom) {
		return m.get(nom);
	}

	@Override
	public List<String> getAgents() {
		return new ArrayList<String>(m.keySet());
	}

	@Override
	public List<String> getTypesAgents() {
		// Returns the live list, not a copy, so callers see later additions and removals.
		return typea;
	}

	@Override
	public List<String> getTypesPrimitifs() {
		return type;
	}

	@Override
	public void supprimerAgent(String nom) {
		m.remove(nom);
		// List.remove(Object) drops the first occurrence of the name from the superclass list.
		typea.remove(nom);
	}

	@Override
	public void ajouterInteraction(IModeleInteraction Int) throws IndexExistantException{
		if(inter.containsKey(Int.getNom())) 
			throw new IndexExistantException();
		inter.put(Int.getNom(),Int);
		typei.add(Int.getNom());
	}
	@Override
	public IModeleInteraction getInteraction(String nom) {
		return inter.get(nom);
	}
	@Override
	public List<String> getInteractions() {
		return new ArrayList<String>(inter.keySet());
	}
	@Override
	public void supprimerInteraction(String nom) {
		inter.remove(nom);
		typei.remove(nom);
	}

	@Override
	public List<String> getTypesInteraction() {
		return typei;
	}

	@Override
	public void addTypePrimitif(String typePrimitif) {
		type.add(typePrimitif);
	}

	@Override
	public int getMaxHalo() {
		// The halo limit is a fixed 10.
		return 10;
	}

}
