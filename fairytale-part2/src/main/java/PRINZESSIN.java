/**
 * Stores a first name and an interest flag behind simple setters and getters, and maps a weight
 * and hair colour to a food.
 */
public class PRINZESSIN {

	private String vorname = "Feline";
	private boolean biologieInteressiert = true;
	
	public void setzeVorname(String nameNeu) {
		vorname = nameNeu;
	}
	
	public void setzeBiologieInteressiert(boolean biologieNeu) {
		biologieInteressiert = biologieNeu;
	}
	
	public String nenneVorname() {
		return vorname;
	}
	
	public boolean nenneBiologieInteressiert() {
		return biologieInteressiert;
	}
	
	/**
	 * Weight is checked before colour: 50 to 200 inclusive reaches the colour tests, "blau" gives
	 * Fisch, and null or any other colour gives Gras.
	 */
	public String futterBerechnen(int gewicht, String haarfarbe) {
		if (gewicht < 50) {
			return "Wasser";
		} else if (gewicht > 200) {
			return "Nichts";
		} else if ("blau".equals(haarfarbe)) {
			return "Fisch";
		} else if ("rot".equals(haarfarbe)) {
			return "Erdbeeren";
		} else {
			return "Gras";
		}
	}
	
}
