/**
 * One row of the Steuern table. Equality compares all five fields, so two objects with the same id
 * but a different amount are not equal.
 */
public class Steuer {
	
	private int id;
	private int art_id;
	private double betrag;
	private boolean bezahlt;
	private int buerger_id;
	
	
	public Steuer(int id, int art_id, double betrag, boolean bezahlt, int buerger_id) {
		super();
		this.id = id;
		this.art_id = art_id;
		this.betrag = betrag;
		this.bezahlt = bezahlt;
		this.buerger_id = buerger_id;
	}
	public double getBetrag() {
		return betrag;
	}
	public boolean isBezahlt() {
		return bezahlt;
	}
	
	@Override
	public String toString() {
		
		return id +"," +art_id +"," +betrag +"," +bezahlt +"," +buerger_id;
		
	}
	
	 @Override
	 public boolean equals(Object obj) {
		    if (this == obj)
		      return true;
		    if ((obj == null) || !(obj instanceof Steuer))
		      return false;
		    Steuer s = (Steuer)obj;
		    return id == s.id && art_id == s.art_id && betrag == s.betrag && bezahlt == s.bezahlt && buerger_id == s.buerger_id;
		   
		  }
	
	 @Override
	 public int hashCode() {
		    return java.util.Objects.hash(id, art_id, betrag, bezahlt, buerger_id);
		  }

}
