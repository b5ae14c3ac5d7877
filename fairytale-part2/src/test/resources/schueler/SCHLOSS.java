/**
 * Reference castle class. zimmer and flaeche are parallel arrays indexed by room number 0 to 3,
 * and both constructors fill them with the same four rooms. The methods change these arrays in
 * place. umbauen moves at most 10 from room 0 to room 2, never taking room 0 below zero: 98 and 30
 * become 88 and 40. planErstellen yields "Thronsaal 98,Speisesaal 80,…".
 */
public class SCHLOSS {

	private PRINZESSIN prinzessin;
	private String[] zimmer;
	private int[] flaeche;

	public SCHLOSS() {
		prinzessin = new PRINZESSIN();
		zimmer = new String[] {"Thronsaal", "Speisesaal", "Prinzessinnengemach", "Prinzengemach"};
		flaeche = new int[] {98, 80, 30, 50};
	}

	public SCHLOSS(PRINZESSIN prinzessin) {
		this.prinzessin = prinzessin;
		zimmer = new String[] {"Thronsaal", "Speisesaal", "Prinzessinnengemach", "Prinzengemach"};
		flaeche = new int[] {98, 80, 30, 50};
	}

	public void renovieren() {
		zimmer[3] = "Prinzessinnengemach";
		zimmer[2] = "Monsterzimmer";
	}

	public void umbauen() {
		int abzug = Math.min(10, flaeche[0]);
		flaeche[0] = flaeche[0] - abzug;
		flaeche[2] = flaeche[2] + abzug;
	}

	public void setzeRaumFlaeche(int raumNummer, int neueFlaeche) {
		flaeche[raumNummer] = neueFlaeche;
	}

	public String planErstellen() {
		String s = "";
		for (int i = 0; i < zimmer.length; i++) {
			s = s + zimmer[i] + " " + flaeche[i] + ",";
		}
		return s;
	}
}
