/**
 * Holds one joined row of a tax, its type name and its citizen's data. The constructor sets every
 * field, and the getters and setters then read and change them one at a time. Getters follow two
 * naming styles: nenneId and getId return the same field, and the name, age and address fields use
 * only nenne/setze. toString lists the values comma-separated.
 */
public class SteuerKomplett {
	
	private int id;
	private String art;
	private double betrag;
	private boolean bezahlt;
	private int buerger_id;
	private String name;
	private int alterInJahren;
	private String adresse;
	

	public SteuerKomplett(int id, String art, double betrag, boolean bezahlt,
			int buerger_id, String name, int alterInJahren, String adresse) {
		super();
		this.id = id;
		this.art = art;
		this.betrag = betrag;
		this.bezahlt = bezahlt;
		this.buerger_id = buerger_id;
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
	
	public void setzeName(String nameNeu) {
		name = nameNeu;	
	}
	public int nenneAlterInJahren() {
		return alterInJahren;
	}
	
	public void setzeAlterInJahren(int alterInJahrenNeu) {
		alterInJahren = alterInJahrenNeu;	
	}
	
	public String nenneAdresse() {
		return adresse;
	}
	
	public void setzeAdresse(String adresseNeu) {
		adresse = adresseNeu;	
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getArt() {
		return art;
	}
	public void setArt(String art) {
		this.art = art;
	}
	public double getBetrag() {
		return betrag;
	}
	public void setBetrag(double betrag) {
		this.betrag = betrag;
	}
	public boolean isBezahlt() {
		return bezahlt;
	}
	public void setBezahlt(boolean bezahlt) {
		this.bezahlt = bezahlt;
	}
	public int getBuerger_id() {
		return buerger_id;
	}
	public void setBuerger_id(int buerger_id) {
		this.buerger_id = buerger_id;
	}
	
	/**
	 * The address comes before the age here, unlike in the constructor, so (1, "Hund", 5.0, false,
	 * 7, "Ana", 30, "Weg 1") prints "1, Hund, 5.0, false, 7, Ana, Weg 1, 30".
	 */
	public String toString() {
		return id + ", " + art + ", " + betrag + ", " +
		bezahlt + ", " + buerger_id + ", " + name + ", " +
		adresse + ", " + alterInJahren;
	}
	
	

}
