package es.pelsaria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import es.pelsaria.game.Spielfenster;

class TestFensterTest {

	@Test
	void fensterZeigtDenTestLevelUndXWirdPerReflexionGesetzt() throws Exception {
		PrintStream alt = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true, StandardCharsets.UTF_8));
		try {
			TestFenster.main(new String[0]);
		} finally {
			System.setOut(alt);
		}

		assertEquals("x = 3\nx = 17\n", puffer.toString(StandardCharsets.UTF_8));
		Spielfenster fenster = (Spielfenster) Arrays.stream(Frame.getFrames())
				.filter(f -> f.isShowing() && f.getTitle().equals("TestSpiel")).findFirst().get();
		// The intro types itself at 40 ms a character.
		for (int i = 0; i < 100 && !fenster.aufg.getText().equals("Das ist der intro-Text"); i++) {
			Thread.sleep(50);
		}
		assertEquals("Das ist der intro-Text", fenster.aufg.getText());
		fenster.dispose();
	}
}
