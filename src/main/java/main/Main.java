/*
 * Renders Julia, Mandelbrot and tiled-Julia images in a Swing window beside a control panel whose
 * widgets are drawn and hit-tested by hand rather than built from Swing components. The
 * constructor loads the widget images into shared arrays, installs the GUI panel and then loops
 * forever: every 33 ms it polls the pointer position into mouse and calls repaint. The mouse and
 * key listeners only record events. Button states (1 pressed, 2 released, 3 clicked) go into
 * mouse, and key events go into three ten-slot queues. Each paintComponent call lays out the
 * widgets and lets each one read mouse and keys, update its value and draw itself. It then copies
 * those values into the render settings, draws the fractal, and clears buttons, wheel and key
 * queues, so each event is handled in one paint only.
 */
package main;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Acts as its own mouse, wheel and key listener. The listeners write into the public arrays below,
 * and the GUI panel and its widgets read those arrays during paint, so input state is shared
 * through these fields rather than passed as arguments.
 */
public class Main extends JFrame implements MouseListener, KeyListener, MouseWheelListener {
  public GUI gui;
  public int typingspeed = 100;
  /**
   * Each queue holds up to ten events gathered between two paints. A listener puts each event into
   * the first null slot, so an eleventh event in the same interval is dropped. After each paint,
   * reset_keys_state swaps in empty arrays.
   */
  public KeyEvent[] keystyped = new KeyEvent[10];
  public KeyEvent[] keyspressed = new KeyEvent[10];
  public KeyEvent[] keysreleased = new KeyEvent[10];
  /**
   * Slots 2 and 4 take 0 for nothing, 1 for pressed, 2 for released and 3 for clicked; slot 3
   * holds the last wheel rotation. The frame loop polls slots 0 and 1, while the listeners write
   * slots 2 to 4 and reset_mouse_state zeroes them.
   */
  public int[] mouse = new int[5];// x,y,mouse1,mouse2(wheel),mouse3
  /**
   * Index 0 is drawn when off, 1 when off with the pointer over it, 2 when on and 3 when on with
   * the pointer over it. checkbuttonims and radiobuttonims use the same layout in their widgets.
   */
  public BufferedImage[] switchims = new BufferedImage[4];
  public BufferedImage[] checkbuttonims = new BufferedImage[4];
  public BufferedImage[] radiobuttonims = new BufferedImage[4];
  /**
   * Indices 0 to 2 are the left cap, middle column and right cap of an idle field, and 3 to 5 the
   * same for an active one. Every Entry draw rebuilds index 10 as the strip holding the text, and
   * index 11 is the mark drawn at caret positions.
   */
  public BufferedImage[] entryims = new BufferedImage[12];
  /**
   * The minus button uses indices 0 to 2 and the plus button 3 to 5, each as idle, hovered and
   * pressed.
   */
  public BufferedImage[] spinboxims = new BufferedImage[6];
  /**
   * Slots 0 to 12 are partial fills of the track's left end, and 13 to 15 are the empty left cap,
   * middle column and right cap. Slots 16 to 19 are the filled left cap, the filled middle column,
   * a rotated copy of that column and the end piece of the fill. Slider.work chooses among them by
   * its knob offset pw.
   */
  public BufferedImage[] sliderbgims = new BufferedImage[20];
  /**
   * Knob images: 0 idle, 1 hovered, 2 pressed or dragged.
   */
  public BufferedImage[] slider = new BufferedImage[3];
  /**
   * Indices 0 to 2 are the left cap, middle column and right cap laid over an idle button, and 3
   * to 5 the same for a hovered one.
   */
  public BufferedImage[] simplebutton = new BufferedImage[6];
  public BufferedImage help;
  public BufferedImage aglogo;

  public Stringhelper shelper = new Stringhelper();
  public ahelper autils = new ahelper();

  public Image pointer;

  int[] iconpixels = new int[336];
  /**
   * Width of the frame's first child component, refreshed on each loop tick. paintComponent uses
   * it to place the help icon and its hover area at the right edge.
   */
  public int w;// Breite der Zeichenfläche

  /**
   * Never returns: after building the window it stays in the tick loop below, so main's new Main()
   * keeps the main thread busy for the life of the program.
   */
  public Main() {
    super("Fraktal-Suite");
    // All reads share one try block, so an IOException from any read skips every later read and
    // leaves those slots null. The window still opens afterwards.
    try {
      switchims[0] = ImageIO.read(getClass().getResource("GUI/switch/switchoff.png"));
      switchims[1] = ImageIO.read(getClass().getResource("GUI/switch/switchoffselected.png"));
      switchims[2] = ImageIO.read(getClass().getResource("GUI/switch/switchon.png"));
      switchims[3] = ImageIO.read(getClass().getResource("GUI/switch/switchonselected.png"));

      checkbuttonims[0] = ImageIO.read(getClass().getResource("GUI/checkbutton/checkbuttonoff.png"));
      checkbuttonims[1] = ImageIO.read(getClass().getResource("GUI/checkbutton/checkbuttonoffselected.png"));
      checkbuttonims[2] = ImageIO.read(getClass().getResource("GUI/checkbutton/checkbuttonon.png"));
      checkbuttonims[3] = ImageIO.read(getClass().getResource("GUI/checkbutton/checkbuttononselected.png"));

      entryims[0] = ImageIO.read(getClass().getResource("GUI/entry/entryleftpart.png"));
      entryims[1] = ImageIO.read(getClass().getResource("GUI/entry/entrymiddlepart.png"));
      entryims[2] = ImageIO.read(getClass().getResource("GUI/entry/entryrightpart.png"));

      entryims[3] = ImageIO.read(getClass().getResource("GUI/entry/entryactivatedleftpart.png"));
      entryims[4] = ImageIO.read(getClass().getResource("GUI/entry/entryactivatedmiddlepart.png"));
      entryims[5] = ImageIO.read(getClass().getResource("GUI/entry/entryactivatedrightpart.png"));
      entryims[6] = ImageIO.read(getClass().getResource("GUI/entry/entryactivatedscrolls.png"));
      entryims[7] = ImageIO.read(getClass().getResource("GUI/entry/entryactivatedscrollsr.png"));
      entryims[8] = ImageIO.read(getClass().getResource("GUI/entry/entryscrollson.png"));
      entryims[9] = ImageIO.read(getClass().getResource("GUI/entry/entryscrollsonr.png"));
      entryims[11] = ImageIO.read(getClass().getResource("GUI/entry/strich.png"));

      spinboxims[0] = ImageIO.read(getClass().getResource("GUI/spinbox/minusbutton.png"));
      spinboxims[1] = ImageIO.read(getClass().getResource("GUI/spinbox/minusbuttonon.png"));
      spinboxims[2] = ImageIO.read(getClass().getResource("GUI/spinbox/minusbuttonpressed.png"));
      spinboxims[3] = ImageIO.read(getClass().getResource("GUI/spinbox/plusbutton.png"));
      spinboxims[4] = ImageIO.read(getClass().getResource("GUI/spinbox/plusbuttonon.png"));
      spinboxims[5] = ImageIO.read(getClass().getResource("GUI/spinbox/plusbuttonpressed.png"));

      slider[0] = ImageIO.read(getClass().getResource("GUI/slider/slider.png"));
      slider[1] = ImageIO.read(getClass().getResource("GUI/slider/slideron.png"));
      slider[2] = ImageIO.read(getClass().getResource("GUI/slider/sliderpressed.png"));
      // The files are numbered 1 to 13 and stored at indices 0 to 12, so the fill level pw maps to
      // its image as sliderbgims[pw - 1].
      for (int sliderbgfim = 1; sliderbgfim < 14; sliderbgfim++) {// Erzeugt slider-bg
        sliderbgims[sliderbgfim - 1] = ImageIO
            .read(getClass().getResource("GUI/slider/bgf/" + Integer.toString(sliderbgfim) + "n.png"));
      }

      // A 180-degree turn about (7,7) maps the square from 0 to 14 onto itself. A left cap of that
      // size therefore becomes the matching right cap in the same position, without an extra
      // translation.
      AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(180), 7, 7);// Erzeugt slider-bg Rechtsaussenteil
                                                                                        // aus
                                                                                        // Linksaussenteil
      AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);

      sliderbgims[13] = ImageIO.read(getClass().getResource("GUI/slider/bgf/l.png"));
      sliderbgims[14] = ImageIO.read(getClass().getResource("GUI/slider/bgf/m.png"));
      // The right cap is made from the loaded left cap, so the two match. The same rotation makes
      // slot 18 from the filled middle column.
      sliderbgims[15] = op.filter(sliderbgims[13], null);

      sliderbgims[16] = ImageIO.read(getClass().getResource("GUI/slider/bgf/lf.png"));
      sliderbgims[17] = ImageIO.read(getClass().getResource("GUI/slider/bgf/mf.png"));
      sliderbgims[18] = op.filter(sliderbgims[17], null);
      sliderbgims[19] = ImageIO.read(getClass().getResource("GUI/slider/bgf/rf.png"));

      radiobuttonims[0] = ImageIO.read(getClass().getResource("GUI/radiobutton/radiobutton.png"));
      radiobuttonims[1] = ImageIO.read(getClass().getResource("GUI/radiobutton/radiobuttonon.png"));
      radiobuttonims[2] = ImageIO.read(getClass().getResource("GUI/radiobutton/radiobuttonact.png"));
      radiobuttonims[3] = ImageIO.read(getClass().getResource("GUI/radiobutton/radiobuttonacton.png"));

      simplebutton[0] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshinel.png"));
      simplebutton[1] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshinem.png"));
      simplebutton[2] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshiner.png"));
      simplebutton[3] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshineplusl.png"));
      simplebutton[4] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshineplusm.png"));
      simplebutton[5] = ImageIO.read(getClass().getResource("GUI/simplebutton/buttonshineplusr.png"));

      help = ImageIO.read(getClass().getResource("frage.png"));
    } catch (IOException bug) {
      System.out.println(bug);
    }

    requestFocus();
    // The listeners are attached to the frame itself, and the panel set below only paints, so key
    // and mouse events reach Main while the frame has focus.
    addKeyListener(this);
    addMouseListener(this);
    addMouseWheelListener(this);
    // GUI is an inner class whose constructor builds the widgets; its paintComponent draws the
    // images loaded above.
    gui = new GUI();
    setContentPane(gui);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(1400, 1000);
    setResizable(true);
    setVisible(true);
    // Counts ticks so that System.gc runs every 500 ticks. That is about 16.5 seconds of sleep
    // alone (500 × 33 ms), plus the time the loop itself takes.
    int gc = 0;
    while (true) {
      // The first child of a JFrame is its root pane, so w and the pointer offsets below refer to
      // that component's bounds and screen position.
      w = getComponents()[0].getBounds().width;
      try {
        // The 33 ms pause caps the tick rate near 30 per second, and each tick requests at most
        // one repaint.
        Thread.sleep(33);
      } catch (InterruptedException bug) {
        // Restores the interrupt flag that the exception cleared and logs the exception; the loop
        // keeps running.
        Thread.currentThread().interrupt();
        System.out.println(bug);
      }
      if (++gc == 500) {
        System.gc();
        gc = 0;
      }
      // The pointer is polled rather than tracked through motion events, so mouse[0] and mouse[1]
      // stay current during drags, which panning and the Slider rely on. Example: a pointer at
      // screen x 500 with the component at screen x 8 gives mouse[0] = 492.
      mouse[0] = MouseInfo.getPointerInfo().getLocation().x - getComponents()[0].getLocationOnScreen().x;   // Die -
                                                                                                            // zeilen
                                                                                                            // regeln den
                                                                                                            // offset der
                                                                                                            // Komponente
      mouse[1] = MouseInfo.getPointerInfo().getLocation().y - getComponents()[0].getLocationOnScreen().y;
      // repaint only schedules paintComponent on the Swing event thread, where the listeners also
      // run. This loop keeps writing mouse[0] and mouse[1] from its own thread.
      repaint();
    }
  }

  /**
   * Only buttons 1 and 3 are tracked. A press writes 1, which only the next paint sees, because
   * reset_mouse_state zeroes the slot afterwards and a held button then reads 0.
   */
  @Override
  public void mousePressed(MouseEvent m) {
    if (m.getButton() == MouseEvent.BUTTON1) {
      mouse[2] = 1;
    }
    if (m.getButton() == MouseEvent.BUTTON3) {
      mouse[4] = 1;
    }
  }

  /**
   * Swing sends clicked after released when the pointer did not move. When both arrive between two
   * paints, the slot ends at 3, which is the value toggles and entries look for.
   */
  @Override
  public void mouseClicked(MouseEvent m) {
    if (m.getButton() == MouseEvent.BUTTON1) {
      mouse[2] = 3;
    }
    if (m.getButton() == MouseEvent.BUTTON3) {
      mouse[4] = 3;
    }
  }

  /**
   * A release after the pointer moved gets no click event, so the slot ends at 2. Simplebutton and
   * Slider treat 2 and 3 alike as letting go.
   */
  @Override
  public void mouseReleased(MouseEvent m) {
    if (m.getButton() == MouseEvent.BUTTON1) {
      mouse[2] = 2;
    }
    if (m.getButton() == MouseEvent.BUTTON3) {
      mouse[4] = 2;
    }
  }

  @Override
  public void mouseEntered(MouseEvent m) {
  }

  @Override
  public void mouseExited(MouseEvent m) {
  }

  /**
   * Overwrites rather than adds, so of several wheel events between two paints only the last
   * counts. paintComponent turns a rotation of 1 into +3 on derzoom.
   */
  @Override
  public void mouseWheelMoved(MouseWheelEvent w) {
    mouse[3] = w.getWheelRotation();

  }

  @Override
  public void keyTyped(KeyEvent e) {
    // The typed characters + and - step z2, which eval_mb_of_jm receives as its own zoom for the
    // grid of Julia tiles.
    if (e.getKeyChar() == '+') {
      gui.z2 += 1;
    }
    if (e.getKeyChar() == '-') {
      gui.z2 -= 1;
    }
    // Every typed character, + and - included, also goes into the queue, so an active Entry
    // receives them as text. iter += 100 stops the scan once the first free slot is filled.
    for (int iter = 0; iter < keystyped.length; iter++) {
      if (keystyped[iter] == null) {
        keystyped[iter] = e;
        iter += 100;
      }

    }
  }

  /**
   * Queues the release in the first free slot; when all ten slots are full, the event is dropped.
   */
  @Override
  public void keyReleased(KeyEvent e) {
    for (int iter = 0; iter < keysreleased.length; iter++) {
      if (keysreleased[iter] == null) {
        keysreleased[iter] = e;
        iter += 100;
      }
    }
  }

  /**
   * Arrow keys produce no typed character, so Entry reads caret moves from this queue. The event
   * goes into the first free slot.
   */
  @Override
  public void keyPressed(KeyEvent e) {
    for (int iter = 0; iter < keyspressed.length; iter++) {
      if (keyspressed[iter] == null) {
        keyspressed[iter] = e;
        iter += 100;
      }
    }
  }

  /**
   * Owns every widget and render setting. The constructor's loop repaints it, and it does all
   * input handling, layout, rendering and file writing inside paintComponent; the nested classes
   * draw through the Graphics2D passed to them.
   */
  class GUI extends JPanel {
    protected Font fonti = new Font("Sans", Font.PLAIN, 14);
    protected Font entryfont = new Font("Sans", Font.PLAIN, 12);
    protected RenderingHints antialiasing = new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING,
        RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
    /**
     * Each Simpleradiobutton constructor stores the result of autils.append(radiobuttons, this)
     * here. switchothers walks this array to clear buttons of the same group.
     */
    public Simpleradiobutton[] radiobuttons;
    /**
     * Holds the Graphics2D of the paint in progress and is replaced at the start of each
     * paintComponent call.
     */
    protected Graphics2D g;
    /**
     * Number of the last frame file written while the Frames speichern button is on; the reset
     * button sets it back to 0.
     */
    public int frame = 0;
    /**
     * Size in pixels of the fractal image, read from g_x and g_y late in each paint. The controls
     * are laid out from xres at the start of the next paint, so a size change moves them one paint
     * later. The pan and zoom area is the rectangle up to (xres, yres).
     */
    public int xres = 0;
    public int yres = 0;
    /**
     * Tile width and height for the tiled mode, truncated from m_x and m_y.
     */
    public int presx = 0;
    public int presy = 0;
    /**
     * Slider value. Renderers get hoche + 1, which gives the step z^(hoche + 2), so 0 means
     * squaring.
     */
    public int hoche = 1;
    /**
     * Pan offset in complex units; it equals the point shown at the image centre, and dragging
     * changes it.
     */
    public double movexi = 0;
    public double moveyi = 0;
    /**
     * derwinkel is the angle in degrees used by the Kreisweise mode, and derwinkelchange is the
     * amount it grows each paint.
     */
    public double derwinkel = 0;
    public double derwinkelchange = 0;
    /**
     * mode is the colour scheme 0 to 3 from the Modi group, and typ is the formula 0 to 2 from the
     * Modi2 group. Both are recomputed from the radio buttons each paint.
     */
    public int mode = 0;
    public int typ = 0;
    /**
     * Pixels per complex unit: at 200 one unit spans 200 pixels, so a 600-pixel-wide image covers
     * 3 units.
     */
    public double derzoom = 200;
    /**
     * jm is the constant added in the Julia step. mo is the offset added to it each paint in
     * Transformation mode, and the half-axes of the ellipse in Kreisweise mode.
     */
    public ComplexNumber jm = new ComplexNumber(0, 0);
    public ComplexNumber mo = new ComplexNumber(0, 0);
    public Entry savename;
    public Simplebutton save;
    public Simplebutton saveframes;
    public Simplebutton reset;
    public Spinbox g_x;
    public Spinbox g_y;
    public Spinbox m_x;
    public Spinbox m_y;
    public Spinbox creal;
    public Spinbox cimag;
    public Spinbox mreal;
    public Spinbox mimag;
    public Checkbutton morph;
    public Checkbutton cmorph;
    public Spinbox gradechange;
    public Spinbox grade;
    public Slider hochs;
    public Textlabel modus;
    public Simpleradiobutton normal;
    public Simpleradiobutton inner;
    public Simpleradiobutton tecno;
    public Simpleradiobutton custom;
    public Textlabel typi;
    public Simpleradiobutton mandel;
    public Simpleradiobutton julia;
    public Simpleradiobutton mandelausjulia;
    public Simpleradiobutton nullstelle;
    public Fractal fractal = new Fractal();
    public BufferedImage pane;
    public Checkbutton eigene;
    public Simpleradiobutton f1;
    public Simpleradiobutton f2;
    public Simpleradiobutton excluded;
    public Simpleradiobutton between;
    public Simpleradiobutton included;
    public Slider r;
    public Slider gf;
    public Slider b;
    /**
     * Edited through the r, gf and b sliders by work(cn, g). All entries start at 0, so custom
     * colours are black until a slider changes them.
     */
    public int[][] csheme = new int[6][];
    public Textlabel copyright;
    /**
     * Starts as the same array object as mouse, so the drag delta in the first paint is zero.
     * After that it is replaced by a copy each paint and holds the previous paint's pointer.
     */
    public int[] oldmousepos = mouse;
    /**
     * True from a press over the image until a release or click anywhere. It must survive the
     * paints in which mouse[2] reads 0 while the button is held.
     */
    public boolean dragging = false;
    /**
     * Divides resx and resy to give the pixels per unit of the tile constants. With resx 600 and
     * z2 3, one unit of a constant's real part spans 200 pixels of the tile grid.
     */
    public double z2 = 3;

    /**
     * Positions here are only starting values: paintComponent overwrites the x of most widgets
     * from xres on every paint, while the y values stay. Spinbox arguments are x, y, field width,
     * value, min, max and step; Slider arguments are x, y, width, min, max and value.
     */
    public GUI() {
      savename = new Entry(xres + 10, 10, 200, "Speichern als : ", "Pfad", "keine");
      save = new Simplebutton(xres + 10, 40, "Speichern", false, "keine");
      saveframes = new Simplebutton(xres + 105, 40, "Frames speichern", true, "keine");
      reset = new Simplebutton(xres + 255, 40, "Zurücksetzen", false, "keine");
      g_x = new Spinbox(xres + 10, 70, 80, 600, 1, 1000, 1, "Größe X : ", "keine");
      g_y = new Spinbox(xres + 210, 70, 80, 400, 1, 1000, 1, "Größe Y : ", "keine");
      hochs = new Slider(xres, 100, 100, 0, 20, 0, "Potenzen", "keine");
      modus = new Textlabel(xres, 130, "Modus");
      typi = new Textlabel(xres, 130, "Typ");
      copyright = new Textlabel(0, 610, "© Erika Muster @fraktal.example");
      // Radio buttons join a group through the last string argument. The true flags make Absolout
      // and Julia the starting choices, so mode starts at 0 and typ at 1.
      normal = new Simpleradiobutton(1, 160, true, "Absolout", "Modi");
      inner = new Simpleradiobutton(1, 190, false, "Betrag", "Modi");
      tecno = new Simpleradiobutton(1, 220, false, "Kreise", "Modi");
      custom = new Simpleradiobutton(1, 250, false, "Cosinus", "Modi");
      mandel = new Simpleradiobutton(1, 160, false, "Mandelbrot", "Modi2");
      julia = new Simpleradiobutton(1, 190, true, "Julia", "Modi2");
      mandelausjulia = new Simpleradiobutton(1, 220, false, "Mandelbrot aus Julia", "Modi2");
      nullstelle = new Simpleradiobutton(1, 250, false, "Nullstellen", "Modi2");
      creal = new Spinbox(xres + 10, 280, 80, 0.7, -10, 10, .1, "C-Realteil : ", "keine");
      cimag = new Spinbox(xres + 210, 280, 80, 0.2, -10, 10, 0.1, "C-Imaginärteil : ", "keine");
      mreal = new Spinbox(xres + 10, 310, 80, 0.7, -10, 10, 0.1, "M-Realteil : ", "keine");
      mimag = new Spinbox(xres + 210, 310, 80, 0.2, -10, 10, 0.1, "M-Imaginärteil : ", "keine");
      gradechange = new Spinbox(xres + 210, 340, 80, 1, 0, 360, 1, "Winkeländerung : ", "keine");
      grade = new Spinbox(xres + 210, 340, 80, 1, 0, 360, 1, "Winkel : ", "keine");
      morph = new Checkbutton(0, 370, false, "Transformation", "keine");
      cmorph = new Checkbutton(0, 370, false, "Kreisweise", "keine");
      eigene = new Checkbutton(0, 400, false, "Färbung", "keine");
      f1 = new Simpleradiobutton(1, 430, true, "Farbe 1", "FV");
      f2 = new Simpleradiobutton(1, 460, false, "Farbe 2", "FV");
      excluded = new Simpleradiobutton(1, 400, true, "Außerhalb", "was");
      between = new Simpleradiobutton(1, 430, false, "Randbereiche", "was");
      included = new Simpleradiobutton(1, 460, false, "Innerhalb", "was");
      m_x = new Spinbox(xres + 10, 490, 80, 20, 1, 1000, 1, "Teil X : ", "keine");
      m_y = new Spinbox(xres + 210, 490, 80, 20, 1, 1000, 1, "Teil Y : ", "keine");
      r = new Slider(xres, 520, 255, 0, 255, 0, "Rot", "keine");
      gf = new Slider(xres, 550, 255, 0, 255, 0, "Grün", "keine");
      b = new Slider(xres, 580, 255, 0, 255, 0, "Blau", "keine");
      csheme = new int[6][];
      for (int i = 0; i < csheme.length; i++) {
        csheme[i] = new int[3];
        for (int i2 = 0; i2 < csheme[i].length; i2++) {
          csheme[i][i2] = 0;
        }
      }
    }

    /**
     * Runs after each paint, so every button event is handled in exactly one paint. Slot 2 is
     * zeroed even while a button is held, so a held button reads 1 in the paint after the press
     * and 0 afterwards. Code that tracks holds therefore keeps its own dragging flag.
     */
    public void reset_mouse_state() {
      if (mouse[2] != 0) {
        mouse[2] = 0;
      }
      mouse[3] = 0;
      mouse[4] = 0;
    }

    /**
     * Replaces the queues instead of clearing them. The listeners and paint run on the same Swing
     * thread, so no event arrives between the reading and the replacing.
     */
    public void reset_keys_state() {
      keystyped = new KeyEvent[10];
      keyspressed = new KeyEvent[10];
      keysreleased = new KeyEvent[10];
    }

    /**
     * Loads row cn of csheme into the three sliders, lets them handle input and draw, then stores
     * the rounded values back. The same sliders thus edit whichever row the radio buttons select.
     * Example: an r.value of 127.6 after a drag is stored as 128.
     */
    public void work(int cn, Graphics2D g) {
      r.value = csheme[cn][0];
      gf.value = csheme[cn][1];
      b.value = csheme[cn][2];
      r.work(g);
      gf.work(g);
      b.work(g);
      csheme[cn][0] = (int) Math.round(r.value);
      csheme[cn][1] = (int) Math.round(gf.value);
      csheme[cn][2] = (int) Math.round(b.value);
    }

    /**
     * True when the pointer is within 30 pixels of (x, y); paintComponent uses it for the help
     * icon's hover area.
     */
    public boolean oncircle(int x, int y) {
      double abstandx = Math.abs(x - mouse[0]);
      double abstandy = Math.abs(y - mouse[1]);
      double abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
      if (abstand <= 30) {
        return true;
      }
      return false;
    }

    /**
     * Order matters here. Widgets are placed from the previous paint's xres, panning reads mouse
     * before it is reset, and morph values are pushed into the fields before the fields run.
     * Widget values are then read into the render settings, the image is rendered and drawn, and
     * input is cleared last. Resetting mouse or keys any earlier would hide events from the
     * widgets.
     */
    @Override
    public void paintComponent(Graphics g2) {
      // Spinboxes are moved through typing_field, since a Spinbox draws at its field's position.
      savename.x = xres + 120;
      save.x = xres + 10;
      saveframes.x = xres + 105;
      reset.x = xres + 255;
      g_x.typing_field.x = xres + 85;
      g_y.typing_field.x = xres + 265;
      m_x.typing_field.x = xres + 85;
      m_y.typing_field.x = xres + 265;
      hochs.x = xres + 135;
      modus.x = xres + 10;
      inner.x = xres + 10;
      normal.x = xres + 10;
      tecno.x = xres + 10;
      custom.x = xres + 10;
      typi.x = xres + 110;
      mandel.x = xres + 110;
      mandelausjulia.x = xres + 110;
      julia.x = xres + 110;
      nullstelle.x = xres + 110;
      creal.typing_field.x = xres + 100;
      cimag.typing_field.x = xres + 330;
      mreal.typing_field.x = xres + 100;
      mimag.typing_field.x = xres + 330;
      gradechange.typing_field.x = xres + 150;
      grade.typing_field.x = xres + 330;
      morph.x = xres + 10;
      cmorph.x = xres + 150;
      eigene.x = xres + 10;
      f1.x = xres + 10;
      f2.x = xres + 10;
      excluded.x = xres + 150;
      between.x = xres + 150;
      included.x = xres + 150;
      r.x = xres + 100;
      gf.x = xres + 100;
      b.x = xres + 100;
      copyright.x = xres + 10;

      // Einrichten anderer Objekte und geometrischer Abstände

      g = (Graphics2D) g2;
      // Wheel zoom and panning apply only while the pointer is over the image rectangle.
      if (mouse[0] <= xres && mouse[1] <= yres) {
        // Each wheel step changes the scale by 3 pixels per unit: a rotation of 2 at derzoom 200
        // gives 206.
        derzoom += mouse[3] * 3;
        // mouse[2] is 1 only in the paint after a press, which starts the drag.
        if (mouse[2] == 1) {
          dragging = true;
        }

        if (dragging && mouse[2] != 1) {// Bewegung des Bildes(Fraktals)
          // Drag distance is turned into complex units at derzoom pixels per unit and subtracted,
          // so the picture follows the pointer. Dragging 60 px at zoom 200 takes 0.3 from movexi.
          // The frame that sees the press only starts the drag, since the pointer may have come
          // from elsewhere since the last frame.
          movexi -= (mouse[0] - oldmousepos[0]) / derzoom;
          moveyi -= (mouse[1] - oldmousepos[1]) / derzoom;
        }
      }
      if (mouse[2] == 2 || mouse[2] == 3) {// Loslassen beendet das Ziehen auch neben dem Bild
        dragging = false;
      }
      // A copy is needed because mouse keeps changing; comparing against the live array would
      // always give a zero delta.
      oldmousepos = mouse.clone();

      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setFont(fonti);
      g.setColor(Color.BLACK);

      // In Transformation mode the fields show the jm built in the last paint, which already had
      // mo added, so each paint adds mo again. Example: C 0.7 and M 0.7 give 1.4, then 2.1, and so
      // on until Spinbox.work holds the value at its max of 10.
      if (morph.yes && (mreal.value != 0 || mimag.value != 0)) {
        creal.value = jm.rpart;
        cimag.value = jm.ipart;
        creal.typing_field.content = Double.toString(jm.rpart);
        cimag.typing_field.content = Double.toString(jm.ipart);

      }
      // In Kreisweise mode the angle field shows the angle advanced in the last paint, so the
      // advance accumulates instead of restarting from the typed value.
      if (cmorph.yes && (derwinkelchange != 0)) {
        grade.value = derwinkel;
        grade.typing_field.content = Double.toString(derwinkel);

      }

      // Widgets draw in this order, so where two overlap the later one is on top. Each work call
      // reads the same mouse and key state.
      savename.work(g);
      save.work(g);
      saveframes.work(g);
      reset.work(g);
      g_x.work(g);
      g_y.work(g);
      hochs.work(g);

      modus.work(g);
      inner.work(g);
      normal.work(g);
      tecno.work(g);
      custom.work(g);
      typi.work(g);
      mandel.work(g);
      julia.work(g);
      mandelausjulia.work(g);

      creal.work(g);
      cimag.work(g);
      mreal.work(g);
      mimag.work(g);
      gradechange.work(g);
      grade.work(g);
      morph.work(g);
      cmorph.work(g);

      eigene.work(g);
      f1.work(g);
      f2.work(g);
      excluded.work(g);
      included.work(g);
      between.work(g);

      copyright.work(g);

      m_x.work(g);
      m_y.work(g);
      // The casts truncate: 20.9 becomes 20.
      presx = (int) m_x.value;
      presy = (int) m_y.value;
      // jm and mo are rebuilt from the fields every paint, so a value typed into a field takes
      // effect in the same paint once it parses.
      jm.rpart = creal.value;
      jm.ipart = cimag.value;
      mo.rpart = mreal.value;
      mo.ipart = mimag.value;

      derwinkel = grade.value;
      derwinkelchange = gradechange.value;
      // Adds the offset: C (0.7, 0.2) plus M (0.7, 0.2) renders with (1.4, 0.4).
      if (morph.yes) {
        jm = jm.erzeugeplus(mo);
      }
      // Places the constant on an ellipse with half-axes mo.rpart and mo.ipart at derwinkel
      // degrees, using 6.28 as a full turn in radians. Example: 90 degrees with M (0.7, 0.2) gives
      // about (0.0006, 0.2).
      if (cmorph.yes) {
        derwinkel += derwinkelchange;
        jm = new ComplexNumber(mo.rpart * Math.cos((derwinkel / 360) * 6.28), mo.ipart * Math.sin((derwinkel / 360) * 6.28));
        
        // One subtraction is enough because the angle fields allow at most 360 for both angle and
        // change, so derwinkel never goes past 720; 370 becomes 10. The wrap comes after jm is
        // computed, so one paint may use an angle above 360.
        if (derwinkel > 360) {
          derwinkel -= 360;// Auf Bereich von 0-360 beschränken
        }
      }

      // Slider values are doubles; rounding gives the integer power offset, 0 to 20.
      hoche = (int) Math.round(hochs.value);
      // The tests run in order and the last true flag wins. If several buttons of the group were
      // on, custom beats tecno, tecno beats normal, and normal beats inner.
      if (inner.yes) {
        mode = 1;
      }
      if (normal.yes) {
        mode = 0;
      }
      if (tecno.yes) {
        mode = 2;
      }
      if (custom.yes) {
        mode = 3;
      }
      // As with mode, the last matching test decides typ.
      if (julia.yes) {
        typ = 1;
      }
      if (mandel.yes) {
        typ = 0;
      }
      if (mandelausjulia.yes) {
        typ = 2;
      }
      // Picks the csheme row as region times two plus colour: Farbe 2 with Randbereiche calls
      // work(3, g).
      if (eigene.yes) {
        if (f1.yes) {
          if (excluded.yes) {
            work(0, g);
          }
          if (between.yes) {
            work(2, g);
          }
          if (included.yes) {
            work(4, g);
          }
        }
        if (f2.yes) {
          if (excluded.yes) {
            work(1, g);
          }
          if (between.yes) {
            work(3, g);
          }
          if (included.yes) {
            work(5, g);
          }
        }
      }
      // The help icon sits at the top, 60 pixels in from the right edge w; oncircle(w - 30, 30)
      // below tests around its middle.
      g.drawImage(help, w - 60, 0, null);

      // Einrichten aller Schalter/GUI

      xres = (int) Math.round(g_x.value);
      yres = (int) Math.round(g_y.value);
      // Each paint renders a new image from scratch on this thread, so paint time grows with xres
      // × yres and with the iteration counts.
      if (typ == 1) {
        pane = fractal.eval_jm(jm, derzoom, xres, yres, hoche + 1, movexi, moveyi, mode);
      }
      if (typ == 0) {
        pane = fractal.eval_mbm(jm, derzoom, xres, yres, hoche + 1, movexi, moveyi, mode);
      }
      if (typ == 2) {
        // Zeichnet ein Raster kleiner Julia-Mengen mit je presx*presy Pixeln
        pane = fractal.eval_mb_of_jm(presx, presy, derzoom, xres, yres, hoche + 1, movexi, moveyi, mode, z2);
      }
      g.drawImage(pane, 0, 0, null);// Globale Bildanzeige(Formatierung wirkt auf alles) : Alles außerhalb der Fraktale muss
                                    // einen Abstand zum Bild haben(resx)

      if (oncircle(w - 30, 30)) {
        // Anweisungsbox
        Explanation[] explanations = {
            new Explanation(savename, xres + 400, 8, "Pfad zum Speichern ohne .png"),
            new Explanation(save, xres + 400, 23, "Bild speichern als Pfad+.png"),
            new Explanation(saveframes, xres + 400, 52, "Bilder speichern als Pfad+Zähler+.png"),
            new Explanation(reset, xres + 400, 38, "Zähler zurücksetzen"),
            new Explanation(g_x, xres + 400, 82, "Pixelauflösung X"),
            new Explanation(g_y, xres + 400, 67, "Pixelauflösung Y"),
            new Explanation(hochs, xres + 400, 97, "Potenzen : z^Potenzen+2"),
            new Explanation(modus, xres + 300, 112, "Einfärbungsformel/Einfärbungsmodus"),
            new Explanation(typi, xres + 300, 127, "Berechnungsformel"),
            new Explanation(normal, xres + 300, 172, "Absoloute Einfärbung : Das Innere ist genau eine Farbe"),
            new Explanation(mandel, xres + 300, 157, "Mandelbrot-Formel"),
            new Explanation(inner, xres + 300, 202, "Betrag-Einfärbung : Alles wird nach Betrag eingefärbt"),
            new Explanation(tecno, xres + 300, 232, "Sinus-Einfärbung : Betrag und Iterationen werden mit Sinus verrechnet"),
            new Explanation(custom, xres + 200, 247,
                "Sin-Cos-Einfärbung : Betrag und Iterationen werden mit Sinus und Cosinus verrechnet"),
            new Explanation(julia, xres + 300, 187, "Julia/Fatou-Formel"),
            new Explanation(mandelausjulia, xres + 300, 217, "Mehrere Julia-Mengen"),
            new Explanation(creal, xres + 430, 262, "Julia-Menge : C-Realteil"),
            new Explanation(cimag, xres + 430, 277, "Julia-Menge : C-Imaginärteil"),
            new Explanation(mreal, xres + 430, 292, "Julia-Menge : Transformation-Realteil, KCB-Breite"),
            new Explanation(mimag, xres + 430, 307, "Julia-Menge : Transformation-Imaginärteil, KCB-Höhe"),
            new Explanation(gradechange, xres + 430, 322, "KCB Julia-Menge : Winkeländerung"),
            new Explanation(grade, xres + 430, 337, "KCB Julia-Menge : Winkel"),
            new Explanation(morph, xres + 300, 354, "Julia-Menge : Transformation"),
            new Explanation(cmorph, xres + 300, 368, "KCB : Kreisweise C-Berechnung Julia-Menge"),
            new Explanation(eigene, xres + 300, 382, "EF : Eigenes Farbschema"),
            new Explanation(f1, xres + 300, 412, "Farbverlauf Farbe 1"),
            new Explanation(f2, xres + 300, 442, "Farbverlauf Farbe 2"),
            new Explanation(excluded, xres + 300, 397, "Bereiche außerhalb der Menge"),
            new Explanation(included, xres + 300, 457, "Bereiche innerhalb der Menge"),
            new Explanation(between, xres + 300, 427, "Randbereiche der Menge"),
            new Explanation(r, xres + 400, 517, "EF : Rot-Wert der Farbe"),
            new Explanation(gf, xres + 400, 547, "EF : Grün-Wert der Farbe"),
            new Explanation(b, xres + 400, 577, "EF : Blau-Wert der Farbe"),
            new Explanation(m_x, xres + 430, 472, "Mehrere Julia-Mengen : Pixelbreite X"),
            new Explanation(m_y, xres + 430, 487, "Mehrere Julia-Mengen : Pixelbreite Y"),
            new Explanation(fractal, xres / 2 + 10, 504,
                "Anzeigefläche : Ziehen - Bewegen, Scrollen - Zoomen, bei Mandelbrot aus Julia zusätzlich : Rechtsklick - Groß anzeigen, -/+ - Zoomen") };
        for (Explanation explanation : explanations) {
          explanation.work(g);
        }
      }

      // save is not radio style, so activated is true only in the paint in which it was clicked,
      // and the file is written once per click. A failed write is only printed.
      if (save.activated) {
        try {
          File sf = new File(savename.content + ".png");
          ImageIO.write(pane, "png", sf);
        } catch (IOException bug) {
          System.out.println(bug);
        }
      }
      // saveframes is radio style and stays on until clicked again, so every paint writes the next
      // numbered file: with the path out, the files are out1.png, out2.png and so on.
      if (saveframes.activated) {
        frame++;
        try {
          File sf = new File(savename.content + Integer.toString(frame) + ".png");
          ImageIO.write(pane, "png", sf);
        } catch (IOException bug) {
          System.out.println(bug);
        }
      }
      // After a reset the next frame is numbered 1 again, so its file name repeats an earlier one.
      if (reset.activated) {
        frame = 0;
      }
      // Clearing input here, after every widget has run, limits each event to this one paint.
      reset_mouse_state();
      reset_keys_state();
    }

    /**
     * Mutable pair of doubles. The arithmetic methods below return new objects and leave both
     * operands unchanged.
     */
    class ComplexNumber {
      public double rpart;
      public double ipart;

      public ComplexNumber(double rpart, double ipart) {
        this.rpart = rpart;
        this.ipart = ipart;
      }

      /**
       * Magnitude: (3, 4) gives 5.
       */
      public double bs() {
        return Math.sqrt((rpart * rpart) + (ipart * ipart));

      }

      public ComplexNumber erzeugeplus(ComplexNumber other) {
        double wert1 = rpart + other.rpart;
        double wert2 = ipart + other.ipart;
        return new ComplexNumber(wert1, wert2);
      }

      /**
       * Complex product: (0, 1) times (0, 1) gives (-1, 0).
       */
      public ComplexNumber erzeugemal(ComplexNumber other) {
        double wert1 = (rpart * other.rpart) - (ipart * other.ipart);
        double wert2 = (rpart * other.ipart) + (ipart * other.rpart);
        return new ComplexNumber(wert1, wert2);
      }

      public ComplexNumber hoch(int iters, ComplexNumber other) {
        ComplexNumber cn = erzeugemal(other);
        if (iters > 2) {
          for (int i = 0; i < iters - 1; i++) {
            cn = cn.erzeugemal(cn);
          }
        }
        return cn;
      }

      /**
       * Multiplies this by other once, then iters - 1 more times, so with other equal to this the
       * result is this^(iters + 1) for iters of 1 or more. Example: iters 3 gives z·z·z·z = z^4.
       * Iters 0 and 1 both give z^2.
       */
      public ComplexNumber iter(int iters, ComplexNumber other) {
        ComplexNumber cn = erzeugemal(other);
        if (iters > 0) {
          for (int i = 0; i < iters - 1; i++) {
            cn = cn.erzeugemal(other);
          }
        }
        return cn;
      }
    }

    /**
     * Renders images pixel by pixel on the calling thread. The eval methods read the panel's
     * eigene flag and csheme while rendering. Fields y and w hold the size of the last render, and
     * Explanation reads them through reflection to place the image's help pointer.
     */
    class Fractal implements Runnable {
      public int x = 0;
      public int y = 0;
      public int w = 0;

      /**
       * Clamps to 0..255 because java.awt.Color rejects components outside that range with an
       * exception; 300 gives 255 and -4 gives 0.
       */
      public int deckeln(int zahl) {
        if (zahl > 255) {
          zahl = 255;
        }
        if (zahl < 0) {
          zahl = 0;
        }
        return zahl;
      }

      @Override
      public void run() {
      }

      /**
       * Each pixel's point is its offset from the image centre divided by zoom, plus the pan.
       * Example: resx 600, zoom 200, xs 500 and movex 0 give a real part of (500 - 300) / 200 =
       * 1.0. The imaginary part grows downwards with ys.
       */
      public BufferedImage eval_jm(ComplexNumber wert1, double zoom, int resx, int resy, int iters, double movex, double movey,
          int colorscheme) {
        new Thread(this, "Rendering").start();
        // w and y record this render's width and half height for Explanation. The tiled renderer
        // calls this method once per tile, so after a tiled render they hold the tile size.
        w = resx;
        y = (resy / 2);
        BufferedImage returnim = new BufferedImage(resx, resy, BufferedImage.TYPE_INT_RGB);
        for (int xs = 0; xs < resx; xs++) {
          for (int ys = 0; ys < resy; ys++) {
            ComplexNumber c = new ComplexNumber(((xs - ((double) resx / 2)) / zoom) + movex,
                (((ys - ((double) resy / 2)) / zoom) + movey));
            // z starts at the pixel's point, and c stays unchanged because every step makes a new
            // ComplexNumber.
            ComplexNumber z = c;
            int benoetigte_iterationen = 0;
            double s1 = 0;
            // The csheme rows are ordered by region and then by colour: 0/1 hold colours 1 and 2
            // for outside, 2/3 for the border, and 4/5 for inside. These rows are filled through
            // work(cn, g).
            // Each pixel iterates until a colouring rule writes the pixel and breaks. Schemes 0
            // and 1 stop at an iteration cap (75 or 100) or when |z| exceeds 100. Schemes 2 and 3
            // have no iteration cap and stop only when one of their ratio tests is met.
            while (true) {
              benoetigte_iterationen++;
              // The Julia step is z = z^(iters+1) + wert1. The start value is the pixel's own
              // coordinate, and wert1 is the constant.
              z = wert1.erzeugeplus(z.iter(iters, z));
              double betrag = z.bs();
              // Chooses between the built-in colours and the csheme rows on every iteration,
              // reading the flag live from the checkbutton.
              if (!(eigene.yes)) {
              // Escape test is |z| > 100, with a cap of 75 steps. An escaped pixel after 10 steps
              // gets (30, 60, 0), and one after 40 steps gets (0, 60, 120). The two writes exclude
              // each other, so only one colour is set.
              if (colorscheme == 0) {// normale Farben
                if (benoetigte_iterationen > 75) {
                  returnim.setRGB(xs, ys, Color.BLUE.getRGB());
                  break;
                }
                if (betrag > 100) {
                  if (benoetigte_iterationen <= 18) {
                    returnim.setRGB(xs, ys,
                        new Color(deckeln(benoetigte_iterationen * 3), deckeln(benoetigte_iterationen * 6), 0).getRGB());
                  }
                  if (benoetigte_iterationen > 18) {
                    returnim.setRGB(xs, ys, new Color(0, deckeln((int) Math.round(benoetigte_iterationen * 1.5)),
                        deckeln(benoetigte_iterationen * 3)).getRGB());
                  }
                  break;
                }
              }
              // Like scheme 0, but with a cap of 100. Points that never escape get a blue of 255
              // minus 200 × |z|: |z| 0.5 gives 155, and |z| of 1.275 or more gives 0.
              if (colorscheme == 1) {// heisse Farben
                if (benoetigte_iterationen > 100) {
                  returnim.setRGB(xs, ys, new Color(0, 0, deckeln(255 - (int) Math.round(betrag * 200))).getRGB());
                  break;
                }
                if (betrag > 100) {
                  if (benoetigte_iterationen <= 18) {
                    returnim.setRGB(xs, ys,
                        new Color(deckeln(benoetigte_iterationen * 3), deckeln(benoetigte_iterationen * 6), 0).getRGB());
                  }
                  if (benoetigte_iterationen > 18) {
                    returnim.setRGB(xs, ys, new Color(0, deckeln((int) Math.round(benoetigte_iterationen * 1.5)),
                        deckeln(benoetigte_iterationen * 3)).getRGB());
                  }
                  break;
                }
              }
              // Tests ratios of step count and magnitude instead of a fixed cap. Example: 20 steps
              // with |z| 0.1 give 200 > 150, so the pixel gets red 200. A zero magnitude makes the
              // first ratio infinite, so that test passes.
              if (colorscheme == 2) {// heisse Farben Modifiziert
                if ((benoetigte_iterationen / betrag) > 150) {
                  returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(benoetigte_iterationen / betrag)), 0, 0)
                      .getRGB());
                  break;
                }
                // The second test passes once |z| divided by the step count exceeds the pixel's
                // own magnitude |c|.
                if ((betrag / benoetigte_iterationen) > c.bs()) {
                  // sin of tan lies in -1..1, so the product lies in -255..255, and the clamp maps
                  // negative values to 0. Green, 255 - c1, then stays in range.
                  int c1 = deckeln((int) Math.round(Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255));
                  returnim.setRGB(xs, ys, new Color(c1, 255 - c1, 0).getRGB());
                  break;
                }
              }
              // Scheme 3 writes without breaking. Both of its writing branches fall through to the
              // break after this block, and the no-match case keeps iterating.
              if (colorscheme == 3) {// Starke Effekte Modifiziert
                if ((benoetigte_iterationen / betrag) > 150) {
                  returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(benoetigte_iterationen / betrag)), 0, 0)
                      .getRGB());
                } else if ((betrag / benoetigte_iterationen) > c.bs()) {
                  // s1 is kept for the green part: cos(s1) in -1..1 makes 255 - cos × 255 fall in
                  // 0..510, which the clamp cuts to 255.
                  s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                  returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(s1)),
                      deckeln(255 - (int) Math.round(Math.cos(s1) * 255)), 0).getRGB());
                } else {
                  continue;
                }
              } else {
                // A scheme other than 3 that reaches this point wrote nothing this step, so the
                // loop continues.
                continue;
              }
              }else {
                if (colorscheme == 0) {// normale Farben
                  if (benoetigte_iterationen > 75) {
                    // In this scheme, points that never escape get row 4 unchanged.
                    int ri = csheme[4][0];
                    int gi = csheme[4][1];
                    int bi = csheme[4][2];
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      // Adds |row0 - row1| / 255 × 3n to row 0. Example: red 100 in row 0 and 200
                      // in row 1 with 10 steps gives 100 + round(100 / 255 × 30) = 112. The
                      // distance is always added, so the result rises from row 0 even when row 1
                      // is lower.
                      int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      // Escapes after more than 18 steps use the border rows 2 and 3 with the same
                      // formula.
                      int ri = csheme[2][0] + deckeln((int) Math.round((Math.abs(csheme[2][0]-csheme[3][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[2][1] + deckeln((int) Math.round((Math.abs(csheme[2][1]-csheme[3][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[2][2] + deckeln((int) Math.round((Math.abs(csheme[2][2]-csheme[3][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 1) {// heisse Farben
                  if (benoetigte_iterationen > 100) {
                    // Inside points weight rows 4 and 5 by the same 255 - 200 × |z| term that the
                    // built-in scheme uses for blue.
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      int ri = csheme[2][0] + deckeln((int) Math.round((Math.abs(csheme[2][0]-csheme[3][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[2][1] + deckeln((int) Math.round((Math.abs(csheme[2][1]-csheme[3][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[2][2] + deckeln((int) Math.round((Math.abs(csheme[2][2]-csheme[3][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 2) {// heisse Farben Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    // The ratio n/|z| scales the inside rows. It is above 150 here, so the added
                    // share is at least 150/255 of the row distance before clamping.
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * (benoetigte_iterationen / betrag)));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * (benoetigte_iterationen / betrag)));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * (benoetigte_iterationen / betrag)));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if ((betrag / benoetigte_iterationen) > c.bs()) {
                    // A negative s1 gives a negative product, which the inner clamp turns into 0,
                    // leaving row 0 as it is.
                    s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                    int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * s1));
                    int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * s1));
                    int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * s1));
                    returnim.setRGB(xs, ys,
                        new Color(deckeln(ri), deckeln(gi), deckeln(bi)).getRGB());
                    break;
                  }
                }
                if (colorscheme == 3) {// Starke Effekte Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * (benoetigte_iterationen / betrag)));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * (benoetigte_iterationen / betrag)));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * (benoetigte_iterationen / betrag)));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                  } else if ((betrag / benoetigte_iterationen) > c.bs()) {
                    s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                    int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * s1));
                    // Green uses the same cos term as the built-in scheme 3, so its share can
                    // reach the full row distance.
                    int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * deckeln(255 - (int) Math.round(Math.cos(s1) * 255))));
                    int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * s1));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),
                        deckeln(gi), deckeln(bi)).getRGB());
                  } else {
                    continue;
                  }
                } else {
                  continue;
                }
              }
              // Reached only when scheme 3 wrote the pixel; the other schemes break when they
              // write and continue otherwise.
              break;
            }
          }
        }
        return returnim;
      }

      /**
       * Uses the same pixel mapping and colouring as eval_jm, but each step adds the pixel's own
       * point c. The colouring branches are copies, so a change to one scheme has to be made in
       * both methods.
       */
      public BufferedImage eval_mbm(ComplexNumber wert1, double zoom, int resx, int resy, int iters, double movex, double movey,
          int colorscheme) {
        new Thread(this, "Rendering").start();
        w = resx;
        y = (resy / 2);
        BufferedImage returnim = new BufferedImage(resx, resy, BufferedImage.TYPE_INT_RGB);
        for (int xs = 0; xs < resx; xs++) {
          for (int ys = 0; ys < resy; ys++) {
            ComplexNumber c = new ComplexNumber(((xs - ((double) resx / 2)) / zoom) + movex,
                (((ys - ((double) resy / 2)) / zoom) + movey));

            ComplexNumber z = c;
            int benoetigte_iterationen = 0;
            double s1 = 0;
            while (true) {
              benoetigte_iterationen++;
              // Starting from z = c rather than 0 skips the first step of the usual orbit, so step
              // counts are one lower than when counting from 0.
              z = c.erzeugeplus(z.iter(iters, z));
              double betrag = z.bs();
              // From here on, each branch matches the corresponding branch in eval_jm.
              if (!(eigene.yes)) {
                if (colorscheme == 0) {// normale Farben
                  if (benoetigte_iterationen > 75) {
                    returnim.setRGB(xs, ys, Color.BLUE.getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(benoetigte_iterationen * 3), deckeln(benoetigte_iterationen * 6), 0).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      returnim.setRGB(xs, ys, new Color(0, deckeln((int) Math.round(benoetigte_iterationen * 1.5)),
                          deckeln(benoetigte_iterationen * 3)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 1) {// heisse Farben
                  if (benoetigte_iterationen > 100) {
                    returnim.setRGB(xs, ys, new Color(0, 0, deckeln(255 - (int) Math.round(betrag * 200))).getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(benoetigte_iterationen * 3), deckeln(benoetigte_iterationen * 6), 0).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      returnim.setRGB(xs, ys, new Color(0, deckeln((int) Math.round(benoetigte_iterationen * 1.5)),
                          deckeln(benoetigte_iterationen * 3)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 2) {// heisse Farben Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(benoetigte_iterationen / betrag)), 0, 0)
                        .getRGB());
                    break;
                  }
                  if ((betrag / benoetigte_iterationen) > c.bs()) {
                    int c1 = deckeln((int) Math.round(Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255));
                    returnim.setRGB(xs, ys, new Color(c1, 255 - c1, 0).getRGB());
                    break;
                  }
                }
                if (colorscheme == 3) {// Starke Effekte Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(benoetigte_iterationen / betrag)), 0, 0)
                        .getRGB());
                  } else if ((betrag / benoetigte_iterationen) > c.bs()) {
                    s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                    returnim.setRGB(xs, ys, new Color(deckeln((int) Math.round(s1)),
                        deckeln(255 - (int) Math.round(Math.cos(s1) * 255)), 0).getRGB());
                  } else {
                    continue;
                  }
                } else {
                  continue;
                }
              }else {
                if (colorscheme == 0) {// normale Farben
                  if (benoetigte_iterationen > 75) {
                    int ri = csheme[4][0];
                    int gi = csheme[4][1];
                    int bi = csheme[4][2];
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      int ri = csheme[2][0] + deckeln((int) Math.round((Math.abs(csheme[2][0]-csheme[3][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[2][1] + deckeln((int) Math.round((Math.abs(csheme[2][1]-csheme[3][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[2][2] + deckeln((int) Math.round((Math.abs(csheme[2][2]-csheme[3][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 1) {// heisse Farben
                  if (benoetigte_iterationen > 100) {
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * deckeln(255 - (int) Math.round(betrag * 200))));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if (betrag > 100) {
                    if (benoetigte_iterationen <= 18) {
                      int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    if (benoetigte_iterationen > 18) {
                      int ri = csheme[2][0] + deckeln((int) Math.round((Math.abs(csheme[2][0]-csheme[3][0])/255.0) * (benoetigte_iterationen * 3)));
                      int gi = csheme[2][1] + deckeln((int) Math.round((Math.abs(csheme[2][1]-csheme[3][1])/255.0) * (benoetigte_iterationen * 3)));
                      int bi = csheme[2][2] + deckeln((int) Math.round((Math.abs(csheme[2][2]-csheme[3][2])/255.0) * (benoetigte_iterationen * 3)));
                      returnim.setRGB(xs, ys,
                          new Color(deckeln(ri),
                              deckeln(gi), deckeln(bi)).getRGB());
                    }
                    break;
                  }
                }
                if (colorscheme == 2) {// heisse Farben Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * (benoetigte_iterationen / betrag)));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * (benoetigte_iterationen / betrag)));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * (benoetigte_iterationen / betrag)));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                    break;
                  }
                  if ((betrag / benoetigte_iterationen) > c.bs()) {
                    s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                    int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * s1));
                    int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * s1));
                    int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * s1));
                    returnim.setRGB(xs, ys,
                        new Color(deckeln(ri), deckeln(gi), deckeln(bi)).getRGB());
                    break;
                  }
                }
                if (colorscheme == 3) {// Starke Effekte Modifiziert
                  if ((benoetigte_iterationen / betrag) > 150) {
                    int ri = csheme[4][0] + deckeln((int) Math.round((Math.abs(csheme[4][0]-csheme[5][0])/255.0) * (benoetigte_iterationen / betrag)));
                    int gi = csheme[4][1] + deckeln((int) Math.round((Math.abs(csheme[4][1]-csheme[5][1])/255.0) * (benoetigte_iterationen / betrag)));
                    int bi = csheme[4][2] + deckeln((int) Math.round((Math.abs(csheme[4][2]-csheme[5][2])/255.0) * (benoetigte_iterationen / betrag)));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),deckeln(gi),deckeln(bi)).getRGB());
                  } else if ((betrag / benoetigte_iterationen) > c.bs()) {
                    s1 = Math.sin(Math.tan(benoetigte_iterationen / betrag)) * 255;
                    int ri = csheme[0][0] + deckeln((int) Math.round((Math.abs(csheme[0][0]-csheme[1][0])/255.0) * s1));
                    int gi = csheme[0][1] + deckeln((int) Math.round((Math.abs(csheme[0][1]-csheme[1][1])/255.0) * deckeln(255 - (int) Math.round(Math.cos(s1) * 255))));
                    int bi = csheme[0][2] + deckeln((int) Math.round((Math.abs(csheme[0][2]-csheme[1][2])/255.0) * s1));
                    returnim.setRGB(xs, ys, new Color(deckeln(ri),
                        deckeln(gi), deckeln(bi)).getRGB());
                  } else {
                    continue;
                  }
                } else {
                  continue;
                }
              }
              break;
            }
          }
        }
        return returnim;
      }

      /**
       * Draws a grid of small Julia images, each rendered by eval_jm at presx × presy pixels with
       * its constant taken from the tile's position, so the grid as a whole maps constants across
       * the image. A right-button event over a tile switches to Julia mode with that tile's
       * constant.
       */
      public BufferedImage eval_mb_of_jm(int presx, int presy, double zoom, int resx, int resy, int iters, double movex,
          double movey, int colorscheme, double zoom2) {
        new Thread(this, "Rendering").start();
        w = resx;
        y = (resy / 2);
        BufferedImage returnim = new BufferedImage(resx, resy, BufferedImage.TYPE_INT_RGB);
        // The tiles are drawn into the result through this Graphics2D.
        Graphics2D rg = returnim.createGraphics();
        // movex and movey are turned back into the pixels they were dragged by (zoom pixels per
        // unit) and shifted by half the image size so that tile (0,0) is not at the centre. Each
        // tile's constant is its pixel position divided by resx/zoom2. With resx 600, zoom2 2 and
        // a tile at x 300, this gives (300-300+movexi*zoom)/300.
        movex = resx / 2 - movex * zoom;
        movey = resy / 2 - movey * zoom;
        // The loop uses <= so that a partly visible tile at the right and bottom edges is still
        // rendered. Drawing outside the image is clipped.
        for (int xs = 0; xs <= resx / presx; xs++) {
          for (int ys = 0; ys <= resy / presy; ys++) {
            // The real and imaginary scales differ when resx and resy differ. With resx 600, resy
            // 400 and zoom2 3, one unit spans 200 pixels across and about 133 pixels down.
            ComplexNumber wert1 =
                new ComplexNumber(((xs * presx - movex) / (resx / zoom2)), ((ys * presy - movey) / (resy / zoom2)));
            // Integer division gives the tile under the pointer. mouse[4] is non-zero for any
            // right-button press, release or click in this paint.
            if ((mouse[0] / presx == xs) && ((mouse[1] / presy) == ys) && (mouse[4] != 0)) {
              // Selecting Julia clears the other Modi2 buttons, so the next paint sets typ to 1.
              julia.yes = true;
              julia.switchothers();
              jm = wert1;
              // Both the value and the text must be written, because Spinbox.work re-reads the
              // value from the text each paint while the field is idle.
              creal.value = jm.rpart;
              cimag.value = jm.ipart;
              creal.typing_field.content = Double.toString(jm.rpart);
              cimag.typing_field.content = Double.toString(jm.ipart);
            }
            // Each tile uses the main zoom with no pan, so every tile shows the area around 0 at
            // derzoom pixels per unit.
            rg.drawImage(eval_jm(wert1, zoom, presx, presy, iters, 0, 0, colorscheme), xs * presx, ys * presy, null);
          }
        }
        return returnim;
      }
    }

    /**
     * Draws its text with the top of the font's line height at y. w is measured during work so
     * that Explanation can read it.
     */
    class Textlabel {
      public int x;
      public int y;
      public int w;
      public String text;

      public Textlabel(int xn, int yn, String textn) {
        this.x = xn;
        this.y = yn;
        this.text = textn;
      }

      public void work(Graphics2D g) {
        // Measured on each draw, so the width Explanation sees follows the text and the current
        // font.
        this.w = g.getFontMetrics().stringWidth(text);
        int h = g.getFontMetrics().getHeight();
        g.drawString(text, x, y + h);
      }
    }


    /**
     * A help caption placed at (x, y) with a line to the widget it describes. x1, y1 and w are
     * copied from that widget when the caption is built.
     */
    class Explanation {
      public int x1;
      public int y1;
      public int x;
      public int y;
      public int w;
      public String text;
      /**
       * Widget height used to find its vertical middle: 20 by default and 14 for sliders.
       */
      public int hi = 20;

      /**
       * Reads the widget's fields by name through reflection, so any object passed must declare
       * int fields x and y, and also w unless it is a toggle or a Spinbox. A Spinbox is located
       * through its typing_field Entry instead.
       */
      public Explanation(Object object, int xn, int yn, String textn) {
        boolean readwidth = true;
        Class<?> obj = object.getClass();
        try {
          if (obj == Spinbox.class) {
            Entry typing_field = (Entry) obj.getDeclaredField("typing_field").get(object);
            this.w = typing_field.w;
            this.x1 = typing_field.x;
            this.y1 = typing_field.y;
            readwidth = false;
          } else {
            // Field.get boxes the int, hence the Integer cast.
            this.x1 = (Integer) obj.getDeclaredField("x").get(object);
            this.y1 = (Integer) obj.getDeclaredField("y").get(object);
          }
          // The toggles have no w field, so a fixed width of 20 is used and the w lookup below is
          // skipped.
          if (obj == Simpleradiobutton.class || obj == Checkbutton.class || obj == Switch.class) {
            this.w = 20;
            readwidth = false;
          }
          if (readwidth) {
            this.w = (Integer) obj.getDeclaredField("w").get(object);
          }
          if (obj == Slider.class) {
            this.hi = 14;
          }
          this.x = xn;
          this.y = yn;
          this.text = textn;
        } catch (Exception bug) {
          System.out.println(bug);
        }
      }

      /**
       * When the caption is level with the widget, one horizontal line joins them. Otherwise a
       * vertical line runs from the widget's middle to the caption's row and a horizontal line
       * continues to the caption. A 6-pixel dot marks the widget.
       */
      public void work(Graphics2D g) {
        int h = g.getFontMetrics().getHeight();
        g.drawString(this.text, this.x + 5, this.y + h);
        if (this.y == this.y1) {
          g.setColor(Color.BLACK);
          g.drawLine(this.x1 + (this.w / 2), this.y + (this.hi / 2) + 2, this.x, this.y + (this.hi / 2) + 2);
          g.fillOval(this.x1 + (this.w / 2) - 3, this.y1 + (this.hi / 2) - 3, 6, 6);
        } else {
          g.setColor(Color.BLACK);
          g.drawLine(this.x1 + (this.w / 2), this.y1 + (this.hi / 2) + 2, this.x1 + (this.w / 2), this.y + (this.hi / 2) + 2);
          g.drawLine(this.x1 + (this.w / 2), this.y + (this.hi / 2) + 2, this.x, this.y + (this.hi / 2) + 2);
          g.fillOval(this.x1 + (this.w / 2) - 3, this.y1 + (this.hi / 2) - 3, 6, 6);
        }
      }
    }

    class Button {
      public int x;
      public int y;
      public int w;
      public int h;
      public String content;
      public BufferedImage contentim;
      public boolean activated;// Variablen/Objekteigenschaften
      public boolean radiostyle;
      public String group;

      public Button(int xn, int yn, int wn, int hn, String contentn, BufferedImage contentimn, boolean radiostylen,
          String groupn) {
        this.x = xn;
        this.y = yn;
        this.w = wn;
        this.h = hn;
        this.content = contentn;
        this.contentim = contentimn;
        this.radiostyle = radiostylen;
        this.group = groupn;
      }

      public void work(Graphics2D g) {
        if (radiostyle == false) {
          activated = false;
        }
        if (activated == false) {
          g.setColor(Color.GREEN);
          g.fillOval(x, y, h, h);
          g.setColor(Color.BLACK);
          g.drawOval(x, y, h, h);
          g.setColor(Color.BLACK);
        }
        if (activated == true) {
          g.setColor(new Color(0, 128, 0));
          g.fillOval(x, y, h, h);
          g.setColor(Color.BLACK);
          g.drawOval(x, y, h, h);
          g.setColor(Color.BLACK);
        }
      }
    }

    /**
     * Rounded button whose width follows its text. With radiostyle false it reports activated only
     * in the paint of the click; with radiostyle true each click toggles it.
     */
    class Simplebutton {
      public int x;
      public int y;
      public int w;
      public String content;
      public boolean activated;
      public boolean radiostyle;
      public String group;

      protected double abstandx;
      protected double abstandy;
      protected double abstand;

      public Simplebutton(int xn, int yn, String contentn, boolean radiostylen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.content = contentn;
        this.radiostyle = radiostylen;
        this.group = groupn;
      }

      /**
       * Hit test for the rounded ends: true within 10 pixels of (x, y).
       */
      public boolean oncircle(int x, int y) {
        abstandx = Math.abs(x - mouse[0]);
        abstandy = Math.abs(y - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      public boolean onrect(int x, int y, int w, int h) {
        if (mouse[0] >= x && mouse[0] <= x + w && mouse[1] >= y && mouse[1] <= y + h) {
          return true;
        }
        return false;
      }

      /**
       * Matches the drawn shape: the two end circles, centred 10 pixels in from x and from x + w,
       * and the strip between them.
       */
      public boolean onbutton() {
        if (oncircle(x + 10, y + 10) || oncircle(x + 10 + w, y + 10) || onrect(x + 10, y, w, 20)) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        // A one-shot button loses last paint's activation here.
        if (radiostyle == false) {
          activated = false;
        }
        // The width comes from the current font, so the button resizes with its text;
        // paintComponent sets fonti before the widgets run.
        w = g.getFontMetrics().stringWidth(content);
        int h = 20;
        boolean activ = false;
        if (activated == false) {
          g.setColor(Color.GREEN);
          g.fillOval(x, y, 20, 20);
          g.setColor(Color.BLACK);
          g.drawOval(x, y, 20, 20);
          g.setColor(Color.BLACK);
          g.setColor(Color.GREEN);
          g.fillOval(x + w, y, 20, 20);
          g.setColor(Color.BLACK);
          g.drawOval(x + w, y, 20, 20);
          g.setColor(Color.BLACK);
          g.setColor(Color.GREEN);
          g.fillRect(x + 10, y, w, h);
          g.setColor(Color.BLACK);
          g.drawLine(x + 10, y, x + 10 + w, y);
          g.drawLine(x + 10, y + 20, x + 10 + w, y + 20);
          g.drawString(content, x + 10, y + 16);
          if (onbutton() == false) {
            g.drawImage(simplebutton[0], x, y, null);
            // The middle image is repeated once per pixel column across the text width.
            for (int xp = x + 10; xp < (x + w + 10); xp++) {
              g.drawImage(simplebutton[1], xp, y, null);
            }
            g.drawImage(simplebutton[2], x + w + 10, y, null);
          } else {
            // A release or click over the button activates it, and activ records that this
            // happened in this paint.
            if (mouse[2] == 2 || mouse[2] == 3) {
              activated = true;
              activ = true;
            }
            g.drawImage(simplebutton[3], x, y, null);
            for (int xp = x + 10; xp < (x + w + 10); xp++) {
              g.drawImage(simplebutton[4], xp, y, null);
            }
            g.drawImage(simplebutton[5], x + w + 10, y, null);
          }
        }
        // Runs in the same paint right after activation, so the active look shows at once.
        if (activated == true) {
          g.setColor(new Color(0, 128, 0));
          g.fillOval(x, y, h, h);
          g.setColor(Color.BLACK);
          g.drawOval(x, y, h, h);
          g.setColor(Color.BLACK);
          g.setColor(new Color(0, 128, 0));
          g.fillOval(x + w, y, 20, 20);
          g.setColor(Color.BLACK);
          g.drawOval(x + w, y, 20, 20);
          g.setColor(Color.BLACK);
          g.setColor(new Color(0, 128, 0));
          g.fillRect(x + 10, y, w, h);
          g.setColor(Color.BLACK);
          g.drawLine(x + 10, y, x + 10 + w, y);
          g.drawLine(x + 10, y + 20, x + 10 + w, y + 20);
          g.drawString(content, x + 10, y + 16);
          if (onbutton() == false) {
            g.drawImage(simplebutton[0], x, y, null);
            for (int xp = x + 10; xp < (x + w + 10); xp++) {
              g.drawImage(simplebutton[1], xp, y, null);
            }
            g.drawImage(simplebutton[2], x + w + 10, y, null);
          } else {
            // Without activ, the release that just switched a radio-style button on would switch
            // it off again in this block.
            if (activ == false) {
              if (mouse[2] == 2 || mouse[2] == 3) {
                activated = false;
              }
            }
            g.drawImage(simplebutton[3], x, y, null);
            for (int xp = x + 10; xp < (x + w + 10); xp++) {
              g.drawImage(simplebutton[4], xp, y, null);
            }
            g.drawImage(simplebutton[5], x + w + 10, y, null);
          }
        }
      }
    }

    /**
     * Single-line text field that draws its text into the shared strip entryims[10] and then
     * copies the strip to the screen. strich is the caret and strich2 the other end of a
     * selection; the two are equal when nothing is selected. Input comes from the key queues and
     * mouse state of the current paint.
     */
    class Entry {
      public int x;
      public int y;
      public int w;
      public boolean activated;
      public String content = "";
      public String name;
      public String innername;
      public String group;

      /**
       * Text typed in this paint, with appends counting its characters; both are cleared before
       * work returns.
       */
      protected String appendstring = "";
      protected int appends = 0;
      /**
       * Horizontal offset of the text in pixels, 0 or negative. It is recalculated from the caret
       * so the caret stays visible.
       */
      protected int scrolling_factor = 0;

      /**
       * Caret index and selection end, both counted in characters of content.
       */
      protected int strich = 0;
      protected int strich2 = 0;

      /**
       * Number of backspaces typed in this paint.
       */
      protected int deletes;

      protected double abstandx;
      protected double abstandy;
      protected double abstand;
      /**
       * dragging is true while a selection is being dragged, and markiert while a selection
       * exists.
       */
      public boolean dragging = false;
      public boolean markiert = false;

      public Simpleradiobutton[] radiobuttons;

      public Entry(int xn, int yn, int widthn, String namen, String innernamen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.w = widthn;
        this.name = namen;
        this.innername = innernamen;
        this.group = groupn;
      }

      public boolean oncircle(int x, int y) {
        abstandx = Math.abs(x - mouse[0]);
        abstandy = Math.abs(y - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      public boolean onrect(int x, int y, int w, int h) {
        if (mouse[0] >= x && mouse[0] <= x + w && mouse[1] >= y && mouse[1] <= y + h) {
          return true;
        }
        return false;
      }

      public boolean onentry() {
        if (oncircle(x + 10, y + 10) || oncircle(x + 10 + w, y + 10) || onrect(x + 10, y, w, 20)) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        // A fresh strip every paint, w wide and 16 high, cleared to white. Entries share the slot,
        // and each copies it to the screen before the next entry replaces it.
        entryims[10] = new BufferedImage(w, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D entry10_graphics = entryims[10].createGraphics();
        entry10_graphics.setColor(Color.WHITE);
        entry10_graphics.fillRect(0, 0, w, 18);
        entry10_graphics.setRenderingHints(antialiasing);

        // The label is right-aligned 5 pixels left of x in the panel font, before the entry font
        // is set.
        g.drawString(this.name, this.x - g.getFontMetrics().stringWidth(this.name) - 5, this.y + 14);
        g.setFont(entryfont);
        if (activated == false) {
          g.drawImage(entryims[0], this.x, this.y, null);
          for (int seg = 0; seg < w; seg++) {
            g.drawImage(entryims[1], x + 10 + seg, y, null);
          }
          g.drawImage(entryims[2], x + 10 + w, y, null);
          // An idle field ignores the key queues; a click on it activates it for the next paint.
          if (onentry() && mouse[2] == 3) {
            activated = true;
          }
          if (content.length() == 0) {
            entry10_graphics.setColor(Color.GRAY);
            entry10_graphics.drawString(innername, 0 + scrolling_factor, 13);
            g.drawImage(entryims[10], x + 10, y + 2, null);
          } else {
            entry10_graphics.setColor(Color.BLACK);
            entry10_graphics.drawString(content, 0 + scrolling_factor, 13);
            entry10_graphics.drawImage(entryims[11], shelper.getpos(content, strich, scrolling_factor, entry10_graphics), 0, null);
            g.drawImage(entryims[10], x + 10, y + 2, null);
          }
        } else {
          g.drawImage(entryims[3], this.x, this.y, null);
          for (int seg = 0; seg < w; seg++) {
            g.drawImage(entryims[4], x + 10 + seg, y, null);
          }
          g.drawImage(entryims[5], x + 10 + w, y, null);
          // Each queued arrow press moves the caret one step, kept between 0 and the text length.
          for (int keyn = 0; keyn < keyspressed.length; keyn++) {// Pfeiltasten kommen nur als gedrückte Tasten an
            if (keyspressed[keyn] != null) {
              if (keyspressed[keyn].getKeyCode() == KeyEvent.VK_LEFT && strich != 0) {
                strich--;
              }
              if (keyspressed[keyn].getKeyCode() == KeyEvent.VK_RIGHT && strich != content.length()) {
                strich++;
              }
            }
          }
          // Slots fill in order, so the first null slot ends the scan. A backspace is counted; any
          // other typed character is added to appendstring.
          for (int keyn = 0; keyn < keystyped.length; keyn++) {
            if (keystyped[keyn] != null) {
              if (keystyped[keyn].getKeyChar() == '\b') {
                deletes++;
              } else {
                appendstring += Character.toString(keystyped[keyn].getKeyChar());
                appends++;
              }
            } else {
              keyn += 100;
            }
          }
          // Without a selection, the typed text goes in at the caret between the two getstring
          // pieces; an empty field simply takes the typed text.
          if (content.length() > 0 && !markiert) {// Setzt content zusammen bei Eingabe
            content = shelper.getstring(content, 0, strich) + appendstring + shelper.getstring(content, strich, content.length());
          } else if (!markiert) {
            content = appendstring;
          }
          // The caret moves past the inserted characters and strich2 follows it. A selection is
          // replaced further down instead.
          if (!markiert) {
            strich += appends;
            strich2 = strich;
          }

          appends = 0;
          // A click outside the field deactivates it and drops the selection.
          if (onentry() == false && mouse[2] == 3) {
            activated = false;
            markiert = false;
          }
          if (onrect(x + 10, y, w, 20)) {// Erzeugt durch Mausklick/Ziehen einen markierten Bereich zwischen strich und
                                         // strich2
            if (mouse[2] == 3) {
              // A click sets the caret under the pointer and drops any selection. The x passed is
              // relative to the strip, which starts 10 pixels right of x. A press and release
              // without movement that arrive in one paint leave mouse[2] at 3, so a plain click
              // leaves no selection.
              strich = shelper.getstrich(content, mouse[0] - 10 - x, scrolling_factor, entry10_graphics);
              markiert = false;
              strich2 = strich;
              dragging = false;
            }
            // The press starts a drag. After that, strich2 follows the pointer every paint while
            // the button is held, and a release inside the strip ends the drag with the selection
            // kept.
            if (!dragging) {
              if (mouse[2] == 1) {
                markiert = true;
                dragging = true;
                strich2 = shelper.getstrich(content, mouse[0] - 10 - x, scrolling_factor, entry10_graphics);
              }
            } else {
              markiert = true;
              strich2 = shelper.getstrich(content, mouse[0] - 10 - x, scrolling_factor, entry10_graphics);
              if (mouse[2] == 2) {
                markiert = true;
                dragging = false;
                strich2 = shelper.getstrich(content, mouse[0] - 10 - x, scrolling_factor, entry10_graphics);
              }
            }

          }
          // Each backspace drops the piece between strich - 1 and strich and moves the caret left;
          // at caret 0 it does nothing.
          if (!markiert) {
            for (int del = 0; del < deletes; del++) {// Löschen vor dem Strich
              if (strich != 0) {
                try {
                  content = shelper.getstring(content, 0, strich - 1) + shelper.getstring(content, strich, content.length());
                  strich--;
                } catch (Exception bug) {
                  System.out.println(bug);
                }
              }
            }
          } else {// Löscht markierten Bereich/Tastatureingabe ersetzt markierten Bereich
            // With a selection, any number of backspaces removes only the selected range, once.
            // Comparing pixel positions decides which of strich and strich2 is the left end, and
            // the caret lands there.
            if (deletes != 0) {
              int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
              int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
              if (strich1pos > strich2pos) {
                content = shelper.getstring(content, 0, (strich2)) + shelper.getstring(content, strich, content.length());
                strich = strich2;
                markiert = false;
              } else {
                content = shelper.getstring(content, 0, (strich)) + shelper.getstring(content, strich2, content.length());
                strich2 = strich;
                markiert = false;
              }
            }
            // Typed text replaces the selection, and the caret goes after the new text. Insertion
            // at the caret was skipped earlier because markiert was still set.
            if (appendstring.length() != 0) {// Ersetzt den Markierten Bereich durch die Eingabe
              markiert = false;
              int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
              int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
              if (strich1pos > strich2pos) {
                content = shelper.getstring(content, 0, (strich2)) + appendstring
                    + shelper.getstring(content, strich, content.length());
                strich = strich2 + appendstring.length();
              } else {
                content = shelper.getstring(content, 0, (strich)) + appendstring
                    + shelper.getstring(content, strich2, content.length());
                strich += appendstring.length();
              }
            }
          }
          appendstring = "";// Löscht Sicherheitsvariablen
          deletes = 0;
          // Keeps the caret inside the strip: with w 200 and the text before the caret 260 pixels
          // wide, scrolling_factor becomes -60.
          String contenti = shelper.getstring(content, 0, strich);
          int contentw = g.getFontMetrics().stringWidth(contenti);
          if (contentw <= w) {
            scrolling_factor = 0;
          } else {
            scrolling_factor = w - contentw;
          }
          if (content.length() == 0) {
            entry10_graphics.setColor(Color.GRAY);
            entry10_graphics.drawString(innername, 0 + scrolling_factor, 13);
            g.drawImage(entryims[10], x + 10, y + 2, null);
          } else {
            // The selection is shown as a green rectangle between its two ends, drawn before the
            // text so the text stays on top.
            if (strich2 != strich && markiert) {
              try {
                entry10_graphics.setColor(Color.GREEN);
                int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
                int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
                if (strich1pos > strich2pos) {
                  entry10_graphics.fillRect(strich2pos, 0, strich1pos - strich2pos, 20);
                } else {
                  entry10_graphics.fillRect(strich1pos, 0, strich2pos - strich1pos, 20);
                }
              } catch (Exception bug) {
                System.out.println(bug);
              }
            }
            entry10_graphics.setColor(Color.BLACK);
            entry10_graphics.drawString(content, 0 + scrolling_factor, 13);
            try {
              // The mark is drawn at both ends, moved 2 pixels left; the two marks coincide when
              // there is no selection.
              entry10_graphics.drawImage(entryims[11],
                  shelper.getpos(content, strich, 0, entry10_graphics) + scrolling_factor - 2, 0, null);
              entry10_graphics.drawImage(entryims[11],
                  shelper.getpos(content, strich2, 0, entry10_graphics) + scrolling_factor - 2, 0, null);
            } catch (Exception bug) {
              System.out.println(bug);
            }
            g.drawImage(entryims[10], x + 10, y + 2, null);
          }
        }
        // Restores the panel font and colour so that widgets drawn later are not affected.
        g.setFont(fonti);
        g.setColor(Color.BLACK);
      }

      /**
       * Same as work but for a Spinbox: the strip is 20 pixels narrower and starts at x + 20,
       * leaving the minus button at x free of text.
       */
      public void spinboxwork(Graphics2D g) {
        entryims[10] = new BufferedImage(w - 20, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D entry10_graphics = entryims[10].createGraphics();
        entry10_graphics.setColor(Color.WHITE);
        entry10_graphics.fillRect(0, 0, w - 20, 18);
        entry10_graphics.setRenderingHints(antialiasing);

        g.drawString(this.name, this.x - g.getFontMetrics().stringWidth(this.name) - 5, this.y + 14);
        g.setFont(entryfont);
        if (activated == false) {
          g.drawImage(entryims[0], this.x, this.y, null);
          for (int seg = 0; seg < w; seg++) {
            g.drawImage(entryims[1], x + 10 + seg, y, null);
          }
          g.drawImage(entryims[2], x + 10 + w, y, null);
          if (onentry() && mouse[2] == 3) {
            activated = true;
          }
          if (content.length() == 0) {
            entry10_graphics.setColor(Color.GRAY);
            entry10_graphics.drawString(innername, 0 + scrolling_factor, 13);
            g.drawImage(entryims[10], x + 20, y + 2, null);
          } else {
            entry10_graphics.setColor(Color.BLACK);
            entry10_graphics.drawString(content, 0 + scrolling_factor, 13);
            entry10_graphics.drawImage(entryims[11], shelper.getpos(content, strich, scrolling_factor, entry10_graphics), 0, null);
            g.drawImage(entryims[10], x + 20, y + 2, null);
          }
        } else {
          g.drawImage(entryims[3], this.x, this.y, null);
          for (int seg = 0; seg < w; seg++) {
            g.drawImage(entryims[4], x + 10 + seg, y, null);
          }
          g.drawImage(entryims[5], x + 10 + w, y, null);
          for (int keyn = 0; keyn < keyspressed.length; keyn++) {// Pfeiltasten kommen nur als gedrückte Tasten an
            if (keyspressed[keyn] != null) {
              if (keyspressed[keyn].getKeyCode() == KeyEvent.VK_LEFT && strich != 0) {
                strich--;
              }
              if (keyspressed[keyn].getKeyCode() == KeyEvent.VK_RIGHT && strich != content.length()) {
                strich++;
              }
            }
          }
          for (int keyn = 0; keyn < keystyped.length; keyn++) {
            if (keystyped[keyn] != null) {
              if (keystyped[keyn].getKeyChar() == '\b') {
                deletes++;
              } else {
                appendstring += Character.toString(keystyped[keyn].getKeyChar());
                appends++;
              }
            } else {
              keyn += 100;
            }
          }
          if (content.length() > 0 && !markiert) {// Setzt content zusammen bei Eingabe
            content = shelper.getstring(content, 0, strich) + appendstring + shelper.getstring(content, strich, content.length());
          } else if (!markiert) {
            content = appendstring;
          }
          if (!markiert) {
            strich += appends;
            strich2 = strich;
          }

          appends = 0;
          if (onentry() == false && mouse[2] == 3) {
            activated = false;
            markiert = false;
          }
          // The hit area and pointer offsets use x + 20 to match the narrower strip.
          if (onrect(x + 20, y, w, 20)) {// Erzeugt durch Mausklick/Ziehen einen markierten Bereich zwischen strich und
                                         // strich2
            if (mouse[2] == 3) {
              strich = shelper.getstrich(content, mouse[0] - 20 - x, scrolling_factor, entry10_graphics);
              markiert = false;
              strich2 = strich;
              dragging = false;
            }
            if (!dragging) {
              if (mouse[2] == 1) {
                markiert = true;
                dragging = true;
                strich2 = shelper.getstrich(content, mouse[0] - 20 - x, scrolling_factor, entry10_graphics);
              }
            } else {
              markiert = true;
              strich2 = shelper.getstrich(content, mouse[0] - 20 - x, scrolling_factor, entry10_graphics);
              if (mouse[2] == 2) {
                markiert = true;
                dragging = false;
                strich2 = shelper.getstrich(content, mouse[0] - 20 - x, scrolling_factor, entry10_graphics);
              }
            }

          }
          if (!markiert) {
            for (int del = 0; del < deletes; del++) {// Löschen vor dem Strich
              if (strich != 0) {
                try {
                  content = shelper.getstring(content, 0, strich - 1) + shelper.getstring(content, strich, content.length());
                  strich--;
                } catch (Exception bug) {
                  System.out.println(bug);
                }
              }
            }
          } else {// Löscht markierten Bereich/Tastatureingabe ersetzt markierten Bereich
            if (deletes != 0) {
              int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
              int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
              if (strich1pos > strich2pos) {
                content = shelper.getstring(content, 0, (strich2)) + shelper.getstring(content, strich, content.length());
                strich = strich2;
                markiert = false;
              } else {
                content = shelper.getstring(content, 0, (strich)) + shelper.getstring(content, strich2, content.length());
                strich2 = strich;
                markiert = false;
              }
            }
            if (appendstring.length() != 0) {// Ersetzt den Markierten Bereich durch die Eingabe
              markiert = false;
              int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
              int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
              if (strich1pos > strich2pos) {
                content = shelper.getstring(content, 0, (strich2)) + appendstring
                    + shelper.getstring(content, strich, content.length());
                strich = strich2 + appendstring.length();
              } else {
                content = shelper.getstring(content, 0, (strich)) + appendstring
                    + shelper.getstring(content, strich2, content.length());
                strich += appendstring.length();
              }
            }
          }
          appendstring = "";// Löscht Sicherheitsvariablen
          deletes = 0;
          String contenti = shelper.getstring(content, 0, strich);
          int contentw = g.getFontMetrics().stringWidth(contenti);
          // Scrolling is measured against the narrower width w - 20.
          if (contentw <= w - 20) {
            scrolling_factor = 0;
          } else {
            scrolling_factor = w - 20 - contentw;
          }
          if (content.length() == 0) {
            entry10_graphics.setColor(Color.GRAY);
            entry10_graphics.drawString(innername, 0 + scrolling_factor, 13);
            g.drawImage(entryims[10], x + 20, y + 2, null);
          } else {
            if (strich2 != strich && markiert) {
              try {
                entry10_graphics.setColor(Color.GREEN);
                int strich1pos = shelper.getpos(content, strich, scrolling_factor, entry10_graphics);
                int strich2pos = shelper.getpos(content, strich2, scrolling_factor, entry10_graphics);
                if (strich1pos > strich2pos) {
                  entry10_graphics.fillRect(strich2pos, 0, strich1pos - strich2pos, 20);
                } else {
                  entry10_graphics.fillRect(strich1pos, 0, strich2pos - strich1pos, 20);
                }
              } catch (Exception bug) {
                System.out.println(bug);
              }
            }
            entry10_graphics.setColor(Color.BLACK);
            entry10_graphics.drawString(content, 0 + scrolling_factor, 13);
            try {
              entry10_graphics.drawImage(entryims[11],
                  shelper.getpos(content, strich, 0, entry10_graphics) + scrolling_factor - 2, 0, null);
              entry10_graphics.drawImage(entryims[11],
                  shelper.getpos(content, strich2, 0, entry10_graphics) + scrolling_factor - 2, 0, null);
            } catch (Exception bug) {
              System.out.println(bug);
            }
            g.drawImage(entryims[10], x + 20, y + 2, null);
          }
        }
        g.setFont(fonti);
        g.setColor(Color.BLACK);
      }
    }

    /**
     * Numeric field built on an Entry, with a minus button at its left end and a plus button at
     * its right end. The text is the value's source: while the field is idle, the value is parsed
     * from it and held within min..max each paint, and the buttons write the stepped value back as
     * text.
     */
    class Spinbox {
      public Entry typing_field;
      public double value;// Für Gleitkommawerte
      public double min;
      public double max;
      public double step;
      protected double abstandx;
      protected double abstandy;
      protected double abstand;
      protected boolean donotwork = false;
      protected boolean work = false;
      /**
       * True while any mouse button is held: a press anywhere sets it, and the next release or
       * click clears it.
       */
      protected boolean dragging = false;
      /**
       * Counts paints up to 3, so a held button steps once every third paint, about 10 steps a
       * second at 30 paints.
       */
      protected int speed = 0;

      public Spinbox(int x, int y, int w, double valuen, double minn, double maxn, double stepn, String name, String gruppe) {
        typing_field = new Entry(x, y, w, name, "", gruppe);
        value = valuen;
        min = minn;
        max = maxn;
        step = stepn;
        typing_field.content = Double.toString(valuen);
      }

      public boolean oncircle(int x, int y) {
        abstandx = Math.abs(x - mouse[0]);
        abstandy = Math.abs(y - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        // Clamps first because paintComponent may have written value directly.
        if (value > max) {
          value = max;
        }
        if (value < min) {
          value = min;
        }
        // The field is drawn first so that the buttons cover its ends.
        typing_field.spinboxwork(g);
        work = true;
        if (mouse[2] == 1) {
          dragging = true;
        } else if (mouse[2] != 0) {
          dragging = false;
        }
        speed++;
        // The minus button is a circle of radius 10, centred 10 pixels in from the field's corner.
        if (oncircle(typing_field.x + 10, typing_field.y + 10)) {
          work = false;
          if (mouse[2] != 3 && !dragging) {
            g.drawImage(spinboxims[1], typing_field.x, typing_field.y, null);
          } else {
            // Clicking or holding over a button also activates the field. A click steps once from
            // the parsed text: g_x at 600 with step 1 becomes 599. If the text cannot be parsed,
            // the old value is kept before stepping.
            typing_field.activated = true;
            if (!dragging) {
              try {
                value = Double.parseDouble(typing_field.content);
              } catch (Exception bug) {
                System.out.println(bug);
              }
              value -= step;
              if (value > max) {
                value = max;
              }
              if (value < min) {
                value = min;
              }
            } else {
              // While the button is held, only paints where speed has reached 3 step the value.
              if (speed == 3) {
                try {
                  value = Double.parseDouble(typing_field.content);
                } catch (Exception bug) {
                  System.out.println(bug);
                }
                value -= step;
                if (value > max) {
                  value = max;
                }
                if (value < min) {
                  value = min;
                }
              }
            }
            // The text is rewritten from the value, the selection is dropped and the caret is put
            // at the end, so the next paint parses the stepped number.
            typing_field.content = Double.toString(value);
            typing_field.dragging = false;
            typing_field.markiert = false;
            typing_field.strich = typing_field.content.length();
            g.drawImage(spinboxims[2], typing_field.x, typing_field.y, null);
          }
        } else {
          g.drawImage(spinboxims[0], typing_field.x, typing_field.y, null);
        }
        // The plus button sits at the field's right end, its centre 10 pixels in from x + w.
        if (oncircle(typing_field.x + 10 + typing_field.w, typing_field.y + 10)) {
          work = false;
          if (mouse[2] != 3 && !dragging) {
            g.drawImage(spinboxims[4], typing_field.x + typing_field.w, typing_field.y, null);
          } else {
            typing_field.activated = true;
            if (!dragging) {
              try {
                value = Double.parseDouble(typing_field.content);
              } catch (Exception bug) {
                System.out.println(bug);
              }
              value += step;
              if (value > max) {
                value = max;
              }
              if (value < min) {
                value = min;
              }
            } else {
              if (speed == 3) {
                try {
                  value = Double.parseDouble(typing_field.content);
                } catch (Exception bug) {
                  System.out.println(bug);
                }
                value += step;
                if (value > max) {
                  value = max;
                }
                if (value < min) {
                  value = min;
                }
              }
            }
            typing_field.content = Double.toString(value);
            typing_field.dragging = false;
            typing_field.markiert = false;
            typing_field.strich = typing_field.content.length();
            g.drawImage(spinboxims[5], typing_field.x + typing_field.w, typing_field.y, null);
          }
        } else {
          g.drawImage(spinboxims[3], typing_field.x + typing_field.w, typing_field.y, null);
        }
        // While the field is not being edited, the value is taken from its text every frame and
        // held to min..max.
        if (!typing_field.activated) {
          try {
            value = Math.max(min, Math.min(max, Double.parseDouble(typing_field.content)));
          } catch (Exception bug) {
            System.out.println(bug);
          }
        }
        if (typing_field.onrect(typing_field.x + 20, typing_field.y, typing_field.w, 20)) {
          for (int keyn = 0; keyn < keyspressed.length; keyn++) {
            if (keyspressed[keyn] != null) {
              if (keyspressed[keyn].getKeyCode() == KeyEvent.VK_LEFT) {
                try {
                  value = Double.parseDouble(typing_field.content);
                } catch (Exception bug) {
                  System.out.println(bug);
                }
              }
            } else {
              keyn = 100;
            }
          }
        }
        // speed wraps after reaching 3, so the held-button step happens on every third paint.
        if (speed == 3) {
          speed = 0;
        }
      }
    }

    class Switch {
      public int x;
      public int y;
      public boolean yes;
      public String name;
      public String group;

      protected double abstandx;
      protected double abstandy;
      protected double abstand;

      public Switch(int xn, int yn, boolean yesn, String namen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.yes = yesn;
        this.name = namen;
        this.group = groupn;
      }

      public boolean oncircle() {
        abstandx = Math.abs((x + 10) - mouse[0]);
        abstandy = Math.abs((y + 10) - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        g.drawString(this.name, this.x + 25, this.y + 14);
        if (yes == false) {
          if (oncircle()) {
            g.drawImage(switchims[1], this.x, this.y, null);
            if (mouse[2] == 3) {
              yes = true;
            }
          } else {
            g.drawImage(switchims[0], this.x, this.y, null);
          }
        } else {
          if (oncircle()) {
            g.drawImage(switchims[3], this.x, this.y, null);
            if (mouse[2] == 3) {
              yes = false;
            }
          } else {
            g.drawImage(switchims[2], this.x, this.y, null);
          }
        }
      }
    }

    /**
     * Horizontal slider: value lies in min..max, and pw is the knob's pixel offset from x,
     * recomputed from value by deckeln. step is the value per pixel over a track w + 13 pixels
     * long.
     */
    class Slider {
      public int x;
      public int y;
      public int w;
      public double value;
      public double max;
      public double min;
      public String name;
      public String group;

      protected int pw;// pointposition
      protected double step;
      protected double valueabstand;
      protected double abstandx;
      protected double abstandy;
      protected double abstand;
      protected double fakevalue;
      public boolean dragging = false;

      public Slider(int xn, int yn, int wn, double minn, double maxn, double valuen, String namen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.w = wn;
        this.max = maxn;
        this.min = minn;
        this.value = valuen;
        this.name = namen;
        this.group = groupn;
        valueabstand = max - min;
        // Value per pixel. Example: the Potenzen slider has a range of 20 over 113 pixels, so
        // value 10 puts the knob at pw 56.
        step = valueabstand / (w + 13);
        if (value > max) {
          value = max;
        }
        if (value < min) {
          value = min;
        }
        if (min < 0) {
          pw = (int) ((value + Math.abs(min)) / step);
        } else {
          pw = (int) (value / step);
        }
        if (pw < 0) {
          pw = (int) (pw + Math.abs(min * step));
        }
      }

      /**
       * Circle of radius r whose bounding square starts at (xr, yr), so its centre is at (xr + r,
       * yr + r).
       */
      public boolean oncircle(int xr, int yr, int r) {// xr:Rectleftx-(+)radius
        abstandx = Math.abs((xr + r) - mouse[0]);
        abstandy = Math.abs((yr + r) - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= r) {
          return true;
        }
        return false;
      }

      /**
       * The track between the caps: 7 pixels in from x, w wide and 14 high.
       */
      public boolean onrect() {
        if (mouse[0] >= x + 7 && mouse[0] <= x + 7 + w && mouse[1] >= y && mouse[1] <= y + 14) {
          return true;
        }
        return false;
      }

      public boolean onbg() {
        if (oncircle(x, y, 7) || oncircle(x + w, y, 7) || onrect()) {
          return true;
        }
        return false;
      }

      /**
       * Clamps value and recomputes pw; work calls it after each change so that drawing uses the
       * current value.
       */
      public void deckeln() {
        if (value > max) {
          value = max;
        }
        if (value < min) {
          value = min;
        }
        if (min < 0) {
          pw = (int) ((value + Math.abs(min)) / step);
        } else {
          pw = (int) (value / step);
        }
        if (pw < 0) {
          pw = (int) (pw + Math.abs(min * step));
        }
      }

      public void work(Graphics2D g) {
        // step is recomputed each paint so that a changed w or range takes effect.
        valueabstand = max - min;
        step = valueabstand / (w + 13);
        // The label shows the value truncated to an int and is right-aligned 20 pixels left of x.
        g.drawString(this.name + " : " + Integer.toString((int) this.value),
            this.x - g.getFontMetrics().stringWidth(this.name + " : " + Integer.toString((int) this.value)) - 20, this.y + 12);
        for (int mpart = 0; mpart < w; mpart++) {
          g.drawImage(sliderbgims[14], mpart + this.x + 7, this.y, null);
        }
        // On the track, a press starts a drag and a release or click jumps the value to the
        // pointer: min + step × (pointer x − x). Example: on the Potenzen slider, a pointer 56
        // pixels in gives about 9.9.
        if (this.onbg()) {
          if (mouse[2] == 1) {
            dragging = true;
          }
          if (mouse[2] == 2 || mouse[2] == 3) {
            this.value = min + step * (mouse[0] - x);
          }
        }
        deckeln();
        // With pw 0, only the empty caps show.
        if (pw == 0) {
          g.drawImage(sliderbgims[13], this.x, this.y, null);
          g.drawImage(sliderbgims[15], this.x + w, this.y, null);
        }

        // pw 1 to 13 draws the matching partial left end, and 14 draws the full left cap plus the
        // end piece. Above 14, the filled column is repeated pw - 14 times and the end piece is
        // drawn at pw - 6.
        if (pw < 14 && pw != 0) {
          g.drawImage(sliderbgims[pw - 1], this.x, this.y, null);
          g.drawImage(sliderbgims[15], this.x + w, this.y, null);
        } else {
          if (pw == 14) {
            g.drawImage(sliderbgims[16], this.x, this.y, null);
            g.drawImage(sliderbgims[15], this.x + w, this.y, null);
            g.drawImage(sliderbgims[19], this.x + 7, this.y, null);
          }
          if (pw > 14) {
            g.drawImage(sliderbgims[16], this.x, this.y, null);
            g.drawImage(sliderbgims[15], this.x + w, this.y, null);
            g.drawImage(sliderbgims[19], this.x + pw - 6, this.y, null);
            for (int mpart = 0; mpart < pw - 14; mpart++) {
              g.drawImage(sliderbgims[17], mpart + this.x + 7, this.y, null);
            }
          }
        }
        deckeln();
        // Knob hit area: a circle of radius 15 centred at (x + pw, y + 7).
        if (oncircle(this.x + pw - 15, this.y - 8, 15)) {
          if (mouse[2] == 0 && dragging == false) {// default
            deckeln();
            g.drawImage(slider[1], this.x + pw - 15, this.y - 8, null);
            if (mouse[2] == 3) {
              this.value = min + step * (mouse[0] - x);
              this.dragging = false;
            }
            if (mouse[2] == 1) {
              this.dragging = true;
              this.value = min + step * (mouse[0] - x);
            }
          } else {// wenn clicked
            deckeln();
            if (this.dragging == false) {
              g.drawImage(slider[2], this.x + pw - 15, this.y - 8, null);
            }
            if (mouse[2] == 1) {
              this.dragging = true;
            }
          }
        } else {// wenn off-slider
          if (this.dragging == false) {
            deckeln();
            g.drawImage(slider[0], this.x + pw - 15, this.y - 8, null);
          }
        }
        deckeln();
        // While dragging, the value follows the pointer every paint, even outside the track; the
        // closing deckeln clamps it.
        if (this.dragging == true) {
          this.value = min + step * (mouse[0] - x);
          g.drawImage(slider[2], this.x + pw - 15, this.y - 8, null);
        }
        // A release ends the drag at the pointer. A click also ends it, keeping the value already
        // set from the pointer in this paint.
        if (mouse[2] == 2 && this.dragging == true) {
          this.dragging = false;
          this.value = min + step * (mouse[0] - x);
        }
        if (this.dragging == true && mouse[2] == 3) {
          this.dragging = false;
        }
        deckeln();
      }
    }

    class Canvas {
      public int x;
      public int y;
      public int w;
      public int h;
      public String name;
      public String group;
      public BufferedImage drawing_field;
      public Graphics2D df_graphics;

      public Canvas(int xn, int yn, int wn, int hn, String namen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.w = wn;
        this.h = hn;
        this.name = namen;
        this.group = groupn;
        drawing_field = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D df_graphics = drawing_field.createGraphics();
        df_graphics.setColor(Color.WHITE);
        df_graphics.fillRect(0, 0, w, h);
      }

      public boolean onrect() {
        if (mouse[0] >= x && mouse[0] <= x + w && mouse[1] >= y && mouse[1] <= y + h) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        g.drawImage(drawing_field, 0, 0, null);
      }
    }

    class Scrollbar {
      public int x;
      public int y;
      public int w;
      public double sw;// scrollwidth
      public double pw;// pointwidth
      public double sl;// scrolllength
      public boolean vertical;
      public String group;

      public Scrollbar(int xn, int yn, int wn, double swn, boolean verticaln) {

      }

      public void work(Graphics2D g) {
      }
    }

    /**
     * Toggle that flips on a click within 10 pixels of its centre and shows the hover images while
     * the pointer is there.
     */
    class Checkbutton {
      public int x;
      public int y;
      public boolean yes;
      public String name;
      public String group;

      protected double abstandx;
      protected double abstandy;
      protected double abstand;

      public Checkbutton(int xn, int yn, boolean yesn, String namen, String groupn) {
        this.x = xn;
        this.y = yn;
        this.yes = yesn;
        this.name = namen;
        this.group = groupn;
      }

      public boolean oncircle() {
        abstandx = Math.abs((x + 10) - mouse[0]);
        abstandy = Math.abs((y + 10) - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      public void work(Graphics2D g) {
        g.drawString(this.name, this.x + 25, this.y + 14);
        if (yes == false) {
          if (oncircle()) {
            g.drawImage(checkbuttonims[1], this.x, this.y, null);
            // Only a click (3) toggles; a press or a release alone does not.
            if (mouse[2] == 3) {
              yes = true;
            }
          } else {
            g.drawImage(checkbuttonims[0], this.x, this.y, null);
          }
        } else {
          if (oncircle()) {
            g.drawImage(checkbuttonims[3], this.x, this.y, null);
            if (mouse[2] == 3) {
              yes = false;
            }
          } else {
            g.drawImage(checkbuttonims[2], this.x, this.y, null);
          }
        }
      }
    }

    /**
     * Like Checkbutton, but turning one on clears every other registered button with the same
     * group string. Clicking a button that is already on turns it off, so a group can be left with
     * none set.
     */
    class Simpleradiobutton {
      public int x;
      public int y;
      public boolean yes;
      public String name;
      public String group;
      protected double abstandx;
      protected double abstandy;
      protected double abstand;

      public Simpleradiobutton(int xn, int yn, boolean yesn, String namen, String groupn) {// yesn : nur ein Button einer
                                                                                          // Gruppe sollte yes sein
        this.x = xn;
        this.y = yn;
        this.yes = yesn;
        this.name = namen;
        this.group = groupn;
        // Registers itself in the panel's radiobuttons array during construction, so that
        // switchothers can reach it.
        radiobuttons = autils.append(radiobuttons, this);
      }

      public boolean oncircle() {
        abstandx = Math.abs((x + 10) - mouse[0]);
        abstandy = Math.abs((y + 10) - mouse[1]);
        abstand = Math.sqrt(abstandx * abstandx + abstandy * abstandy);
        if (abstand <= 10) {
          return true;
        }
        return false;
      }

      /**
       * Compares groups by string content; buttons of other groups are left as they are.
       */
      public void switchothers() {
        for (Simpleradiobutton srb : radiobuttons) {
          if (!srb.equals(this) && srb.group.equals(this.group)) {
            srb.yes = false;
          }
        }
      }

      public void work(Graphics2D g) {
        g.drawString(this.name, this.x + 25, this.y + 14);
        if (yes == false) {
          if (oncircle()) {
            g.drawImage(radiobuttonims[1], this.x, this.y, null);
            if (mouse[2] == 3) {
              yes = true;
              switchothers();
            }
          } else {
            g.drawImage(radiobuttonims[0], this.x, this.y, null);
          }
        } else {
          if (oncircle()) {
            g.drawImage(radiobuttonims[3], this.x, this.y, null);
            if (mouse[2] == 3) {
              yes = false;
            }
          } else {
            g.drawImage(radiobuttonims[2], this.x, this.y, null);
          }
        }
      }
    }
  }

  /**
   * The constructor runs the frame loop and never returns.
   */
  public static void main(String[] args) {
    new Main();
  }
}
