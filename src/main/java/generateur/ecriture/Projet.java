/*
 * Writes generated agents and interactions under a projet folder in the user's home directory,
 * creating the folder tree on the first write through either method.
 */
package generateur.ecriture;

import generateur.modele.IModeleAgent;
import generateur.modele.IModeleInteraction;

import java.io.File;

public class Projet {
	private String path = System.getProperty("user.home");
	private String sep = File.separator;
	private String projet = path+sep+"projet"+sep;
	private boolean verif=false;
	private EcrireAgent ea = new EcrireAgent(projet,sep);
	private EcrireInteraction ei = new EcrireInteraction(projet,sep);
	
	/**
	 * Creates projet and its agents, interactions and experiences subfolders where they are
	 * missing; mkdir results are not checked and it returns true, and verif keeps later calls from
	 * repeating it.
	 */
	private boolean creerRep()
	{
		verif=true;
		File f = new File(projet);
		if (!f.exists()) 
			f.mkdir();
		f = new File(projet+sep+"agents");
		if (!f.exists()) 
			f.mkdir();
		f = new File(projet+sep+"interactions");
		if (!f.exists()) 
			f.mkdir();
		f = new File(projet+sep+"experiences");
		if (!f.exists()) 
			f.mkdir();
		return true;
	}
	
	
	public boolean ecrireAgent(IModeleAgent m)
	{
		if(!verif)
			if(!creerRep())
				return false;
		return ea.ecrireAgent(m);
	}
	public boolean ecrireInteraction(IModeleInteraction in)
	{
		if(!verif)
			if(!creerRep())
				return false;
		return ei.ecrireInteraction(in);
	}
}
