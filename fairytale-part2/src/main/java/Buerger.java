/**
 * Holds one citizen record of id, name, age in years and address, with getters and setters for
 * every field except the id, which only the constructor sets. Equality compares all four fields,
 * and hashCode hashes the same four, so equal instances also hash alike. toString joins the fields
 * with commas in the order id, name, address, age, e.g. "7,Anna,Hauptweg 1,42".
 */
public class Buerger {
	
	private int id;
	private String name;
	private int alterInJahren;
	private String adresse;
	
	
	public Buerger(int id, String name, int alterInJahren, String adresse) {
		super();
		this.id = id;
		this.name = name;
		this.alterInJahren = alterInJahren;
		this.adresse = adresse;
	}
	public int nenneId() {
		return id;
	}
	public String nenneName() {
		return name;
	}
	public void setzeName(String name) {
		this.name = name;
	}
	public int nenneAlterInJahren() {
		return alterInJahren;
	}
	public void setzeAlterInJahren(int alterInJahren) {
		this.alterInJahren = alterInJahren;
	}
	public String nenneAdresse() {
		return adresse;
	}
	public void setzeAdresse(String adresse) {
		this.adresse = adresse;
	}
	
	@Override
	public String toString() {
		
		return id +"," +name +"," +adresse +"," +alterInJahren;
		
	}
	
	 @Override
	 public boolean equals(Object obj) {
		    if (this == obj)
		      return true;
		    if ((obj == null) || !(obj instanceof Buerger))
		      return false;
		    Buerger b = (Buerger)obj;
		    return id == b.id && alterInJahren == b.alterInJahren  && name.equals(b.name)  && adresse.equals(b.adresse) ;
		   
		  }
	
	 @Override
	 public int hashCode() {
		    return java.util.Objects.hash(id, name, alterInJahren, adresse);
		  }
	
		

}
