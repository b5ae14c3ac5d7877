/*
 * Game window that starts at Level1 under the title "FairyTales Part 2"; the no-argument
 * constructor passes true for bigWindow.
 */
import es.pelsaria.game.Spielfenster;

public class FAIRYTALE_PART_2  extends Spielfenster {
	
	public FAIRYTALE_PART_2() throws Exception {
		this(true);
	}
	
	public FAIRYTALE_PART_2(boolean bigWindow) throws Exception {
		super(new Level1(),"FairyTales Part 2", null, "pelsaria.es proudly presents", null, bigWindow);
	}

}
