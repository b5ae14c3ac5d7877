/**
 * Reference student class for the tax levels, read through Connect. Unpaid taxes are fetched with
 * bezahlt = 0 and then searched or summed. The largest unpaid tax keeps the earlier of two equal
 * amounts, because the comparison is strict. It is null for an empty array or when every tax is
 * paid, and the sum is then 0.0. The debtor list joins three tables, sorted by amount descending
 * and then id, with one line per debt.
 */
public class KASSENBUCH {

	public String fremdschluessel() {
		return "art_id,buerger_id";
	}

	public Steuer[] nenneOffeneSteuern() {
		return Connect.getSteuerArray("SELECT * FROM Steuern WHERE bezahlt = 0");
	}

	public Steuer nenneGroessteSteuer(Steuer[] steuern) {
		Steuer groesste = null;
		for (int i = 0; i < steuern.length; i++) {
			if (!steuern[i].isBezahlt() && (groesste == null || steuern[i].getBetrag() > groesste.getBetrag())) {
				groesste = steuern[i];
			}
		}
		return groesste;
	}

	public double summeOffenerSteuern(Steuer[] steuern) {
		double summe = 0.0;
		for (int i = 0; i < steuern.length; i++) {
			if (steuern[i].isBezahlt() == false) {
				summe = summe + steuern[i].getBetrag();
			}
		}
		return summe;
	}

	public String nenneSteuerSchuldner() {
		SteuerKomplett[] steuern = Connect.getSteuerKomplettArray("SELECT * FROM Steuern AS s, Steuerart AS a, Buerger AS b "
				+ "WHERE s.art_id = a.id AND s.buerger_id = b.id AND s.bezahlt = 0 ORDER BY s.betrag DESC, s.id ASC");
		String s = "";
		for (int i = 0; i < steuern.length; i++) {
			s = s + steuern[i].nenneName() + ", " + steuern[i].nenneAdresse() + ", " + steuern[i].getArt() + ", " + steuern[i].getBetrag() + "\n";
		}
		return s;
	}
}
