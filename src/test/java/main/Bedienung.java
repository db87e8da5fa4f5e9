package main;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

/**
 * Startet das Programm einmal je Test-JVM, wie Main.main es tut, und bedient es mit java.awt.Robot
 * an Koordinaten der Zeichenfläche, so wie ein Nutzer.
 */
class Bedienung {
  static Main main;
  static Main.GUI gui;
  static Robot robot;

  /**
   * Synchronized and guarded by main == null, so the program starts once per test JVM. Every test
   * class then shares one window, and each sees the state that earlier tests left behind.
   */
  static synchronized Main.GUI starten() throws Exception {
    if (main == null) {
      Thread programm = new Thread(() -> Main.main(new String[0]));
      // A daemon thread, so the running program does not keep the test JVM alive after the last
      // test.
      programm.setDaemon(true);
      programm.start();
      warten(() -> {
        for (Frame frame : Frame.getFrames()) {
          if (frame instanceof Main && frame.isShowing()) {
            main = (Main) frame;
          }
        }
        // Waits for gui.pane as well as a showing frame, because the tests read pixels from pane.
        return main != null && main.gui.pane != null;
      });
      gui = main.gui;
      robot = new Robot();
      robot.setAutoDelay(30);
      pause(1000);
    }
    return gui;
  }

  /** Wartet, bis die Bedingung im Event-Thread, also zwischen zwei Bildern, gilt. */
  static void warten(Callable<Boolean> bedingung) throws Exception {
    long ende = System.currentTimeMillis() + 30000;
    // A one-element array, because the lambda that runs on the event thread has to write the
    // result back.
    boolean[] erfuellt = new boolean[1];
    while (!erfuellt[0]) {
      if (System.currentTimeMillis() > ende) {
        throw new AssertionError("Zeit abgelaufen");
      }
      Thread.sleep(50);
      // The check runs on the event thread. An exception counts as not yet true, for example when
      // parsing a half-typed field fails.
      EventQueue.invokeAndWait(() -> {
        try {
          erfuellt[0] = bedingung.call();
        } catch (Exception bug) {
          erfuellt[0] = false;
        }
      });
    }
  }

  static void pause(int ms) {
    robot.delay(ms);
  }

  static Point ursprung() {
    // Coordinates are relative to the screen position of the frame's first component.
    return main.getComponents()[0].getLocationOnScreen();
  }

  static void zeigen(int x, int y) {
    Point o = ursprung();
    robot.mouseMove(o.x + x, o.y + y);
    pause(250);
  }

  static void klick(int x, int y) {
    klick(x, y, InputEvent.BUTTON1_DOWN_MASK);
  }

  static void klick(int x, int y, int taste) {
    zeigen(x, y);
    robot.mousePress(taste);
    pause(60);
    robot.mouseRelease(taste);
    pause(400);
  }

  /** Drückt bei (x1, y1), zieht in Schritten nach (x2, y2) und lässt dort los. */
  static void ziehen(int x1, int y1, int x2, int y2) {
    zeigen(x1, y1);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    pause(300);
    for (int i = 1; i <= 10; i++) {
      // Integer steps end exactly at (x2, y2) when i = 10. For example, 300 to 360 passes through
      // 306, 312 and so on up to 360.
      zeigen(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
    }
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    pause(400);
  }

  static void taste(int keycode) {
    robot.keyPress(keycode);
    robot.keyRelease(keycode);
    pause(120);
  }

  static void tippen(String text) {
    for (char zeichen : text.toCharArray()) {
      taste(KeyEvent.getExtendedKeyCodeForChar(zeichen));
    }
    pause(300);
  }

  /** Leert ein Textfeld (Entry oder Feld einer Spinbox) und tippt text hinein. */
  static void eintippen(Main.GUI.Entry feld, boolean spinbox, String text) {
    // A spinbox field is clicked 70 px in. An entry is clicked at its right end.
    int x = spinbox ? feld.x + 70 : feld.x + feld.w;
    klick(x, feld.y + 10);
    klick(x, feld.y + 10);
    // Sends content.length() + 1 backspaces, one more than the field holds.
    for (int i = feld.content.length(); i >= 0; i--) {
      taste(KeyEvent.VK_BACK_SPACE);
    }
    tippen(text);
  }

  /** Ein Klick auf eine leere Stelle beendet die Eingabe in jedem Textfeld. */
  static void woandersKlicken() {
    klick(20, 900);
  }
}
