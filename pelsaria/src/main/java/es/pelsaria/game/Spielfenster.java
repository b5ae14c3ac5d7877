package es.pelsaria.game;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import es.pelsaria.constants.HELP;

/**
 * Game window with labels stacked in one panel; the level drives it through the public setters.
 */
public class Spielfenster extends JFrame {

	// labels für Objekte
	private JLabel paperLabel, backgroundLabel, leftActorLabel, rightActorLabel, middleActorLabel, helpLabel;
	public JLabel logoLabel;
	// Textarea für Aufgabe
	public JTextArea aufg;
	// Thread für den TypeWriter Effekt
	private TypeWriterThread typeWriter = 	null;
	// Level für Überprüfungen
	private Level level;
	// gibt an, ob die Aufgabe noch angezeigt werden soll
	private boolean showTask = true;
	// höhe des Panels
	private int panelHeight;
	// Titel
	public String title;
	
	/**
	 * Erstellt ein neues Spielfenster mit Standardwerten
	 * 
	 * @param level Level für Überprüfungen und Aufruf eines Followups
	 * @param title Fenstertitel und -id
	 * @throws Exception
	 */
	public Spielfenster(Level level, String title) throws Exception {
		this(level, title, new Font("SansSerif", Font.BOLD, 12), "codequest.example proudly presents", new Font("SansSerif", Font.BOLD, 54), true);
	}
	
	/**
	 * Constuctor für ein neues Spielfenster
	 * 
	 * @param level Level für Überprüfungen und Aufruf eines Followups
	 * @param title Fenstertitel und -id
	 * @param textareaFont Font für die Textarea, null für Standard
	 * @param logoText Text, der in großen Buchstaben die neue Seite einleitet
	 * @param logoFont Font für das Logo, null für Standard
	 * @param bigWindow true für die große Fensterhöhe
	 * @throws Exception
	 */
	public Spielfenster(Level level, String title, Font textareaFont, String logoText, Font logoFont, boolean bigWindow) throws Exception{
		this.level = level;
		this.title = title;
		setTitle(title);
		setForeground(Color.BLACK);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		if(bigWindow){
			this.setBounds(0, 0, 1043, 942);
			panelHeight = 900;
		}else{
			this.setBounds(0, 0, 1043, 742);
			panelHeight = 700;
		}
		
		// With a null layout every child needs explicit bounds. The order of pane.add sets the
		// stacking: components added first are painted on top, so the background is added last.
		JPanel pane = new JPanel(null);
		pane.setPreferredSize(new Dimension(1024, panelHeight));
		JScrollPane spane = new JScrollPane(pane); //neues JScrollPane und fügt Panel hinzu
		
		// While text is still typing, a click shows it in full. The next click after that shows
		// the level task, once only. The adapter is also registered on the paper label and the
		// text area so clicks on them count too.
		MouseAdapter maus = new MouseAdapter(){
			public final void mousePressed(MouseEvent o){
				if(typeWriter != null){
					if(typeWriter.running){
						typeWriter.finish();
					}else if(showTask){
						Spielfenster.this.level.showLevelTask();
						showTask = false;
					}
				}
			}
		};
		pane.addMouseListener(maus);
		
		//Icon für Fenster
		File f = new File("images/icon.png");
		// The icon is optional and is resolved against the working directory.
		if(f.exists()){
			ImageIcon icon = new ImageIcon("images/icon.png");
			setIconImage(icon.getImage());
		}
		
		// Label für das Logo initialisieren
		if(logoText == null)logoText = "";
		// FadeLabel starts its fade thread in its constructor, so the fade timing begins here.
		logoLabel = new FadeLabel(logoText, logoFont);
		logoLabel.setBounds(0, 100, 1024, 200);
		logoLabel.setVisible(true);
		
		backgroundLabel = new JLabel("");
		backgroundLabel.setBounds(0, 0, 1024, panelHeight);
		
		paperLabel = new JLabel("");
		paperLabel.addMouseListener(maus);
		
		aufg = new JTextArea("");
		aufg.addMouseListener(maus);
		aufg.setEditable(false);
		aufg.setCursor(null);
		aufg.setOpaque(false);
		aufg.setFocusable(false);
		aufg.setWrapStyleWord(true);
		aufg.setLineWrap(true);
		if(textareaFont == null){
			aufg.setFont(getFont("Alpine.ttf", 22));
		}else{
			aufg.setFont(textareaFont);
		}
		
		helpLabel = new JLabel("");
		// getWidth is the frame width set above (1043), so the icon sits at x = 973. The bounds
		// must be set before this line.
		helpLabel.setBounds(getWidth()-70, 0, 60, 60);
		// Without a readable images/help.png, loadImages gives a blank image.
		helpLabel.setIcon(new ImageIcon(loadImages("help.png")[0].getScaledInstance(60, 60, Image.SCALE_DEFAULT)));
		helpLabel.setVisible(false);
		
		//initialisiere Character Labels
		leftActorLabel = new JLabel("");
		leftActorLabel.setBounds(100, 0, 612, panelHeight);
		
		rightActorLabel = new JLabel("");
		rightActorLabel.setBounds(607, 0, 1024, panelHeight);
		
		middleActorLabel = new JLabel("");
		middleActorLabel.setBounds(200, 0, 824, panelHeight);
			
		pane.add(logoLabel);
		pane.add(aufg);
		pane.add(paperLabel);
		pane.add(helpLabel);
		pane.add(rightActorLabel);
		pane.add(leftActorLabel);
		pane.add(middleActorLabel);
		pane.add(backgroundLabel);
		
		add(spane);
		
		// Set before chooseLevelRecursive runs. The click handler then acts on the level that call
		// returns.
		Level.g = this;
		this.level = this.level.chooseLevelRecursive();

	}
	
	
	/**
	 * Bei Klick auf das Hilfesymbol soll ein Popup-Menü erscheinen, das auf über die Arten der Hilfestellung informiert.
	 * @param hilfen
	 */
	public void showHelpSympol(final LinkedList<Integer> hilfen){
		
		MouseAdapter maus = new MouseAdapter(){
			public final void mousePressed(MouseEvent m){
				JPopupMenu menu = new JPopupMenu();
				JLabel title = new JLabel("Hilfe Themen");
				title.setHorizontalAlignment(SwingConstants.CENTER);
				title.setEnabled(false);
				menu.add(title);
				menu.addSeparator();
				// The list is read at click time, so changes made to it later appear in the menu.
				for(final Integer i: hilfen){
					JMenuItem item = new JMenuItem(HELP.names[i]);
					
					ActionListener action = new ActionListener(){

						@Override
						public void actionPerformed(ActionEvent arg0) {
							try {
								URI uri = new URL(HELP.url[i]).toURI();
								Desktop.getDesktop().browse(uri);
							} catch (Exception e) {
								// If no browser can be opened, the URL is printed so it can be
								// opened by hand.
								System.out.println("Es kann leider kein Browser geöffnet werden. "+
								"Dies kann entweder daran liegen, dass kein Standardbrowser festgelegt ist, oder dass "+
								"Sicherheitseinstellungen das Öffnen einer Webseite verhindern. Öffne in einem Webbrowser die Seite: "+HELP.url[i]);
							}
						}
						
					};
					item.addActionListener(action);
					menu.add(item);	
				}
				menu.show(m.getComponent(), m.getX(), m.getY());				
			}				
		};		
		
		helpLabel.addMouseListener(maus);
		helpLabel.setVisible(true);
	}


	/**
	 * Label für die Animation des Logo, das zu Beginn angezeigt wird
	 */
	private final class FadeLabel extends JLabel {

		/**
		 * Transparenz des Labels
		 */
		private float alpha = 1.0f;

		/**
		 * Konstruktor für FadeLabel.
		 * @param field Text
		 * @param font Schriftart
		 */
		public FadeLabel(String field, Font font) {
			super(field);
			setHorizontalAlignment(SwingConstants.CENTER);
			if(font == null){
				setFont(Spielfenster.this.getFont("Alpine.ttf", 68));
			}else{
				setFont(font);
			}
			
			
			// Hold 2000 ms in 10 ms ticks (200 ticks), then alpha drops by 0.01 every 10 ms: about
			// 3 seconds until the label is invisible.
			new FadeThread(2000, 10).start();
		}

		@Override
		protected final void paintComponent(Graphics g) {
			// The composite is set on a copy of the Graphics, so the caller's context stays
			// unchanged. The copy is disposed afterwards.
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
			super.paintComponent(g2d);
			g2d.dispose();
		}

		private void setAlpha(float neu) {
			// Values outside 0..1 are ignored; AlphaComposite.getInstance rejects them.
			if(neu >= 0 && neu <= 1){
				alpha = neu;
				repaint();
			}
		}

		/**
		 * Thread für die Animation
		 */
		private final class FadeThread extends Thread{

			private int hold;
			private int step;
			private boolean running;
			private FadeLabel label;
			private float mainAlpha;

			public FadeThread(int hold, int step) {
				label = FadeLabel.this;
				this.running = true;
				this.mainAlpha = 1.0f;
				this.hold = hold;
				this.step = step;
			}

			@Override
			public final void run() {
				while(running){
					if(hold <= 0){
						mainAlpha-=0.01;
						// Subtracting 0.01 in float steps does not land exactly on 0, so the loop
						// stops once alpha goes below 0 and sets it to exactly 0.
						if(mainAlpha < 0){
							running = false;
							label.setAlpha(0);
						}else{
							label.setAlpha(mainAlpha);
						}
					}else{
						hold-=step;
					}

					try{
						sleep(step);
					}catch(Exception e){}
				}
			}
		}
	}

	/**
	 * Thread für Aufgabe, für TypeWriter-Effekt
	 */
	private final class TypeWriterThread extends Thread{

		private int i;
		private JTextArea area;
		private String text;
		public volatile boolean running;

		public TypeWriterThread(JTextArea area, String text) {
			i = 0;
			running = true;
			this.area = area;
			this.text = text;
		}

		/**
		 * i runs from 0 to text.length() inclusive, so the last step shows the whole text. At 40
		 * ms per character, 150 characters take about 6 seconds.
		 */
		public final void run(){
			while(running){
				if(i > text.length()){
					running = false;
					return;
				}
				synchronized(this){
					if(running) area.setText(text.substring(0, i));
				}
				i++;
				try{
					sleep(40);
				}catch(Exception e){}
			}
		}

		/**
		 * Shows the full text at once; the run loop stops at its next check.
		 */
		public final synchronized void finish(){
			running = false;
			area.setText(text);
		}	
	}
	
	/**
	 * Ändert den Hintergrund des Fensters
	 * @param filename
	 */
	public void setBackground(String filename){
		// Takes a file name from images/, not a Color, and scales it to 1024 × panelHeight.
		backgroundLabel.setIcon(new ImageIcon(loadImages(filename)[0].getScaledInstance(1024, panelHeight, Image.SCALE_DEFAULT)));
		show();
	}
	
	/**
	 * Ersetzt die Weißen Pixel eines Bildes durch eine andere Farbe
	 * @param input
	 * @param newColor
	 * @return das veränderte Bild
	 */
	private static BufferedImage replaceWhite(BufferedImage input, Color newColor){
		// Changes the given image in place. Only pixels with red, green and blue all at 255 are
		// replaced, whatever their alpha, and newColor's alpha is written too.
		final int w = input.getWidth();
	    final int h = input.getHeight();

	    for (int x = 0;  x < w;  ++x){
	        for (int y = 0;  y < h;  ++y){
	        	int rgb = input.getRGB(x, y);
	            final Color color = new Color(rgb, true);
	            if (color.getRed() == 255 && color.getGreen() == 255 && color.getBlue() == 255)
	                input.setRGB(x, y, newColor.getRGB());
	        }
	    }
	    return input;
	}
	
	/**
	 * Spiegelt ein Bild horizontal
	 * @param image
	 * @return das gespiegelte Bild
	 */
	private static BufferedImage mirror(BufferedImage image){
		AffineTransform atr = new AffineTransform();
        // Scale, then translate in the scaled space, maps x to width - x. For width 300, x 0 lands
        // at 300 and x 299 at 1.
        atr.scale(-1d, 1d);
        atr.translate(-image.getWidth(), 0d);
        AffineTransformOp op = new AffineTransformOp(atr, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
        // A null destination makes filter create a new image.
        return op.filter(image , null);
	}
	
	public void setLeftActor(String filename){
		setLeftActor(filename, false, null);
	}
	
	/**
	 * läd ein neues CharacterImage für den linken Character
	 * @param filename Bilddatei
	 */
	public void setLeftActor(String filename, boolean mirror, Color newColor){
		// The file name is given without extension; setActor appends ".png".
		setActor(leftActorLabel, filename, mirror, newColor, 300, 600);
	}
	
	public void setRightActor(String filename){
		setRightActor(filename, false, null);
	}
	
	/**
	 * läd ein neues CharacterImage für den rechten Character
	 * @param filename Bilddatei
	 */
	public void setRightActor(String filename, boolean mirror, Color newColor){
		setActor(rightActorLabel, filename, mirror, newColor, 300, 600);
	}
	
	public void setMiddleActor(String filename){
		setMiddleActor(filename, false, null);
	}
	
	/**
	 * Setzt einen neuen mittleren Charakter
	 * @param filename Name der Bilddatei
	 */
	public void setMiddleActor(String filename, boolean mirror, Color newColor){
		setActor(middleActorLabel, filename, mirror, newColor, 624, 624);
	}
	
	private void setActor(JLabel label, String filename, boolean mirror, Color newColor, int width, int height){
		// Only the first frame is used, so animated files show a still image. The image is loaded
		// fresh on each call, which lets replaceWhite change it in place.
		BufferedImage first = loadImages(filename+".png")[0];
		
		if(newColor != null) first = replaceWhite(first, newColor);
		if(mirror) first = mirror(first);
		label.setIcon(new ImageIcon(first.getScaledInstance(width, height, Image.SCALE_DEFAULT)));
	}
	
	/**
	 * setze neue Aufgabe
	 * @param minheight "Höhe" der Textarea
	 * @param taskText Text der Aufgabe
	 */
	public void setTextArea(int minheight, String taskText){
		paperLabel.setVisible(true);
		// The paper sits at the bottom edge, with the text inset inside it. Example: panelHeight
		// 900 and minheight 150 put the paper at y 750, height 150, and the text at y 780, height
		// 90.
		paperLabel.setBounds(0, panelHeight-minheight, 1024, minheight);
		paperLabel.setIcon(new ImageIcon(loadImages("paper.png")[0].getScaledInstance(1024, minheight, Image.SCALE_DEFAULT)));
		aufg.setBounds(70, panelHeight+30-minheight, 850, minheight-60);
		// Replaces the thread reference that the click handler checks.
		typeWriter = new TypeWriterThread(aufg, taskText);		
		typeWriter.start();
	}
	
	/**
	 * Lädt einen neuen Font aus dem fonts-Ordner der Ressourcen
	 * @param f Dateiname der Schriftart
	 * @param size Schriftgröße
	 * @return der gewünschte Font
	 */
	public Font getFont(String f, int size){
		Font newFont;
		try (InputStream stream = getClass().getResourceAsStream("/fonts/"+f)) {
			newFont = Font.createFont(Font.TRUETYPE_FONT, stream);
			return newFont.deriveFont(Font.PLAIN, size);
		} catch (FontFormatException | IOException e) {
			System.out.println("Laden der Schriftart "+f+" nicht möglich! Stellen Sie sicher, dass die Datei im fonts-Ordner des Projekts liegt.");
			return new Font("SansSerif", Font.BOLD, size);
		}
	}
	
	/**
	 * Ändert nachträglich den Font des Logo Labels
	 * @param font
	 */
	public void setLogoLabelFont(Font font){
		logoLabel.setFont(font);
	}
	
	/**
	 * LadeMethode - wandelt jede Datei in ein Bild/Animiertes Bild um (lokaler Speicher)
	 * @param file Dateiname
	 * @return BufferedImage[] der Einzelbilder, ein leeres Bild bei Fehler
	 */
	private static BufferedImage[] loadImages(String file){
		// The path is relative to the working directory. Every frame is read, e.g. all frames of a
		// GIF. A missing file or any other error ends in the catch and returns one blank image.
		try(ImageInputStream imageInputStream = ImageIO.createImageInputStream(new File("images/"+file))){
			Iterator<ImageReader> imageReaders = ImageIO.getImageReaders(imageInputStream);
			if (!imageReaders.hasNext()) {
				throw new RuntimeException("no image reader found");
			}
			ImageReader imageReader = imageReaders.next();
			imageReader.setInput(imageInputStream);
			BufferedImage[] bufferedImages = new BufferedImage[imageReader.getNumImages(true)];
			for (int i = 0; i < bufferedImages.length; i++) {
				bufferedImages[i] = imageReader.read(i);
			}
			imageReader.dispose();
			return bufferedImages;
		}catch(Exception e){
			System.out.println("Fehler beim laden der Datei: images/"+ file);
			System.err.print(e.toString());
			return new BufferedImage[]{new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)};
		}
	}
}
