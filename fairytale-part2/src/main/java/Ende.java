/*
 * Last level, with feline2 as the right actor; isLevelFinished always returns false, so play stays
 * on this level's texts.
 */
import es.pelsaria.game.Level;

public class Ende extends Level {

	public Ende() {
		super(TEXTS.a11Sol, 180, TEXTS.ende, 120);
		rightActor = "feline2";
	}

	@Override
	protected boolean isLevelFinished() {
		return false;
	}
	
	

}
