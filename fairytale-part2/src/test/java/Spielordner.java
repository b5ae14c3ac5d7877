import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

/**
 * The game's working folder in the tests (target/play): the images and databases of fairytale-part2, and
 * the student's classes, written and compiled here as a student does beside the game.
 */
final class Spielordner {

	static final Path ORDNER = Paths.get("").toAbsolutePath();

	static {
		try {
			// Initialised before any window exists: a MouseEvent first made while the X11 toolkit
			// dispatches mouse crossings deadlocks on its class initialisation.
			Class.forName(MouseEvent.class.getName());
			Path teil = Paths.get(System.getProperty("basedir"));
			Files.createDirectories(ORDNER.resolve("images"));
			try (Stream<Path> bilder = Files.list(teil.resolve("images"))) {
				for (Path bild : (Iterable<Path>) bilder::iterator) {
					Files.copy(bild, ORDNER.resolve("images").resolve(bild.getFileName()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			for (String db : new String[] {"steuern.db", "Personen500.db", "PersonenFiltered.db"}) {
				Files.copy(teil.resolve(db), ORDNER.resolve(db), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Spielordner() {
	}

	/**
	 * Removes every .java and .class file a student or an earlier test left in the folder, and the
	 * class loader that holds the classes an earlier start loaded from it.
	 */
	static void leeren() throws Exception {
		Thread.currentThread().setContextClassLoader(Spielordner.class.getClassLoader());
		try (Stream<Path> dateien = Files.list(ORDNER)) {
			for (Path datei : (Iterable<Path>) dateien::iterator) {
				if (datei.toString().endsWith(".java") || datei.toString().endsWith(".class")) {
					Files.delete(datei);
				}
			}
		}
	}

	/** The student's correct solution of a class, as a test resource. */
	static String loesung(String klasse) throws Exception {
		return new String(Spielordner.class.getResourceAsStream("/schueler/" + klasse + ".java").readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Writes the source as the student's file klasse.java and compiles it beside the game, as BlueJ does. */
	static void schreibeUndKompiliere(String klasse, String quelle) throws Exception {
		schreibe(klasse, quelle);
		int fehler = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				Paths.get(System.getProperty("basedir"), "target", "classes").toString(), "-d", ORDNER.toString(),
				ORDNER.resolve(klasse + ".java").toString());
		assertTrue(fehler == 0, klasse + ".java kompiliert nicht");
	}

	static void schreibe(String klasse, String quelle) throws Exception {
		Files.writeString(ORDNER.resolve(klasse + ".java"), quelle);
	}

	/**
	 * Starts the game as StarteFairyTalePart2.start does, with the student's classes loaded fresh
	 * from the folder, and clicks once so that the text stands in full.
	 */
	static FAIRYTALE_PART_2 starte() throws Exception {
		Thread.currentThread().setContextClassLoader(
				new URLClassLoader(new URL[] {ORDNER.toUri().toURL()}, Spielordner.class.getClassLoader()));
		FAIRYTALE_PART_2 spiel = new FAIRYTALE_PART_2(false);
		klicke(spiel.aufg);
		return spiel;
	}

	/** Presses the mouse on the component, on the event thread, as a player's click does. */
	static void klicke(Component c) throws Exception {
		MouseEvent druck = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false);
		SwingUtilities.invokeAndWait(() -> {
			for (MouseListener l : c.getMouseListeners()) {
				l.mousePressed(druck);
			}
		});
	}

	/** All components below c of the given type. */
	static <T> List<T> finde(Container c, Class<T> typ) {
		List<T> gefunden = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k)) {
				gefunden.add(typ.cast(k));
			}
			if (k instanceof Container) {
				gefunden.addAll(finde((Container) k, typ));
			}
		}
		return gefunden;
	}

	static void schliesseFenster() {
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	/** Waits up to 30 seconds until the whole text matches the regular expression. */
	static void warteAuf(Supplier<String> text, String muster) throws InterruptedException {
		Pattern p = Pattern.compile(muster, Pattern.DOTALL);
		for (int i = 0; i < 600 && !p.matcher(text.get()).matches(); i++) {
			Thread.sleep(50);
		}
		if (!p.matcher(text.get()).matches()) {
			fail("Erwartet: " + muster + "\nErhalten: " + text.get());
		}
	}

	interface Aufruf {
		void run(Supplier<String> bisher) throws Exception;
	}

	/** What the call prints on System.out; the call itself can read what it printed so far. */
	static String ausgabe(Aufruf aufruf) throws Exception {
		PrintStream alt = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(puffer, true, StandardCharsets.UTF_8));
		try {
			aufruf.run(() -> puffer.toString(StandardCharsets.UTF_8));
		} finally {
			System.setOut(alt);
		}
		return puffer.toString(StandardCharsets.UTF_8);
	}
}
