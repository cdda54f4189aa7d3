/*
 * Each test gets a fresh AViewer frame and drives its applet by dispatching synthetic mouse events
 * straight to it. Results are read from the applet's package-visible fields, and from pixels: the
 * applet is painted into an offscreen image and pixel colours are matched against the known
 * colours of each frame. A run advances on the applet's own thread, so tests that start one poll
 * with waitFor or sleep to see the counter move or stop. The @After step stops the applet and
 * disposes of the frame, so no run or window carries over into the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each job through the window AViewer opens and the mouse events ASim45 handles itself.
public class ASim45Test {
	/**
	 * These follow the frame order in AButtonPanel and ASlider, so each value is also its frame's
	 * index in BUTTON_FACES and THUMBS.
	 */
	final int NORMAL = 0, MOUSE_OVER = 1, PRESSED = 2, DISABLED = 3;
	AViewer viewer;
	ASim45 sim;

	@Before
	public void open() {
		viewer = new AViewer();
		sim = viewer.m_applet;
	}

	@After
	public void close() {
		// Does what AViewer.windowClosing does but without destroy and System.exit, which would
		// end the test JVM.
		sim.stop();
		viewer.m_frame.dispose();
	}

	void mouse(int id, int x, int y) {
		// Component.dispatchEvent runs the applet's handlers on the calling thread before
		// returning, so a test can assert on the result at once.
		sim.dispatchEvent(new MouseEvent(sim, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	void click(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
	}

	void clickButton(int button) {
		// Buttons sit 98 pixels apart, so for example button 3 is clicked at (353, 380).
		click(59 + 98 * button, 380);
	}

	// the frame a button or a thumb shows, told by the colour of its face in the images
	static final Color[] BUTTON_FACES = { new Color(214, 210, 200), new Color(226, 232, 246),
			new Color(176, 172, 164), new Color(232, 230, 224) };
	static final Color[] THUMBS = { new Color(90, 110, 160), new Color(120, 150, 220),
			new Color(40, 60, 110), new Color(180, 180, 180) };

	BufferedImage painted() {
		// Same 510 by 400 size that AViewer gives the applet, so every sampled point lies inside
		// the image.
		BufferedImage image = new BufferedImage(510, 400, BufferedImage.TYPE_INT_RGB);
		sim.paint(image.getGraphics());
		return image;
	}

	/**
	 * Returns the first frame whose colour equals the pixel exactly, and that index is the state;
	 * -1 means no frame matched.
	 */
	int shown(Color[] frames, int x, int y) {
		BufferedImage image = painted();
		for (int state = 0; state < frames.length; ++state)
			if (frames[state].getRGB() == image.getRGB(x, y))
				return state;
		return -1;
	}

	int state(int button) {
		// Reads a point on the button's face, for example (116, 372) for button 1.
		return shown(BUTTON_FACES, 18 + 98 * button, 372);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each 10 ms sleep, so one that already holds returns at
		// once; otherwise the test fails after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10))
			assertTrue("timed out", System.currentTimeMillis() < end);
	}

	// speed 12/4 and acceleration 5/5, so a run reaches the border in about 31 steps
	void fastestSliders() {
		// Dragging to x 400, past the right end, clamps the speed slider to its maximum of 12; the
		// click at 320 sets acceleration to 5.
		mouse(MouseEvent.MOUSE_PRESSED, 150, 361);
		mouse(MouseEvent.MOUSE_DRAGGED, 400, 361);
		mouse(MouseEvent.MOUSE_RELEASED, 400, 361);
		click(320, 361);
	}

	@Test
	public void startShowsSceneControlsAndLabels() {
		assertEquals("ASim45", viewer.m_frame.getTitle());
		assertEquals(510, sim.getWidth());
		assertEquals(400, sim.getHeight());
		BufferedImage image = painted();
		assertEquals(new Color(164, 164, 164).getRGB(), image.getRGB(20, 20)); // scene
		assertEquals(Color.white.getRGB(), image.getRGB(100, 130)); // axis
		assertEquals(Color.red.getRGB(), image.getRGB(254 + 17, 130)); // circle
		assertEquals(Color.blue.getRGB(), image.getRGB(254 + 10, 130)); // square
		assertEquals(Color.green.getRGB(), image.getRGB(254, 130)); // origin
		assertEquals(BUTTON_FACES[NORMAL].getRGB(), image.getRGB(20, 372)); // Start
		assertEquals(Color.black.getRGB(), image.getRGB(356, 306)); // Original view, on
		assertEquals(Color.white.getRGB(), image.getRGB(356, 326)); // View from Circle, off
		// Looks for any red pixel in a 20 by 10 box above the thumb, so the label's exact text and
		// placement do not matter.
		assertTrue(hasRed(image, sim.m_slider1.getX() + 2, 340)); // speed label
	}

	static boolean hasRed(BufferedImage image, int x, int y) {
		for (int i = x; i < x + 20; ++i)
			for (int j = y; j < y + 10; ++j)
				if (image.getRGB(i, j) == Color.red.getRGB())
					return true;
		return false;
	}

	@Test
	public void slidersMoveThumbAndLabelAndRecalculateOnRelease() {
		int x = sim.m_slider1.getX();
		mouse(MouseEvent.MOUSE_PRESSED, 150, 361);
		mouse(MouseEvent.MOUSE_DRAGGED, 400, 361);
		assertEquals(12, sim.m_slider1.getCurrentValue());
		assertTrue(sim.m_slider1.getX() > x);
		// The scene keeps its old speed (value 4 gives 1.0) while the drag goes on; only the
		// release recalculates it, and 12 gives 3.0.
		assertEquals(1.0, sim.m_scene.m_init_speed, 0);
		mouse(MouseEvent.MOUSE_RELEASED, 400, 361);
		assertEquals(3.0, sim.m_scene.m_init_speed, 0);
		click(175, 361);
		assertEquals(0, sim.m_slider2.getCurrentValue());
		click(320, 361);
		assertEquals(5, sim.m_slider2.getCurrentValue());
		assertEquals(1.0, sim.m_scene.m_accel, 0);
		assertEquals(12, sim.m_slider1.getCurrentValue());
	}

	@Test
	public void labelsAreCutToTwoDigits() {
		// Digits past the second decimal are cut, not rounded, so 2.3456 becomes 2.34 and not
		// 2.35.
		assertEquals("2.34", ASim45.cutDouble("2.3456"));
		assertEquals("2.5", ASim45.cutDouble("2.5"));
		assertEquals("3", ASim45.cutDouble("3"));
	}

	@Test
	public void viewSwitchesOriginAndIsLockedDuringARunUntilReset() throws InterruptedException {
		click(356, 326); // View from Circle
		assertEquals(1, sim.m_scene.m_origin_mode);
		clickButton(0);
		waitFor(() -> sim.m_scene.m_counter > 4);
		// Radio clicks are ignored during a run, so the origin stays on the circle.
		click(356, 346); // View from Square, ignored
		assertEquals(1, sim.m_rb_group.getActiveButton());
		assertEquals(1, sim.m_scene.m_origin_mode);
		clickButton(1);
		assertEquals(254, sim.m_scene.m_xC); // the circle stays at the origin it is seen from
		assertTrue(sim.m_scene.m_xSC < 254);
		clickButton(2);
		// Reset keeps the chosen view and unlocks the radio group again.
		assertEquals(1, sim.m_scene.m_origin_mode);
		click(356, 346);
		assertEquals(2, sim.m_scene.m_origin_mode);
	}

	@Test
	public void startRunsForwardUntilAShapeReachesTheBorder() throws InterruptedException {
		fastestSliders();
		clickButton(0);
		assertTrue(sim.m_run);
		for (int button : new int[] { 0, 3, 4 })
			assertEquals(DISABLED, state(button));
		assertEquals(DISABLED, shown(THUMBS, sim.m_slider1.getX() + 4, 361));
		click(5, 361); // sliders locked
		assertEquals(12, sim.m_slider1.getCurrentValue());
		waitFor(() -> !sim.m_run);
		for (int button : new int[] { 0, 3, 4 })
			assertEquals(NORMAL, state(button));
		AScene45 scene = sim.m_scene;
		// For example, with time 16 the circle has moved (3 + 8) * 16 = 176 along the diagonal,
		// and 176 * 0.707 is truncated to 124, giving xC 378; one trace point is recorded every
		// four counter steps.
		assertTrue(scene.m_counter > 20);
		assertEquals(scene.m_counter * 0.5, scene.m_time, 0);
		assertTrue(scene.m_yC >= scene.m_yTop);
		// the circle has moved 3t + t*t/2 along its diagonal
		assertEquals(254 + (int) ((3 + scene.m_time / 2) * scene.m_time * 0.707), scene.m_xC);
		assertEquals(scene.m_counter / 4, scene.m_circlePoints.size());
	}

	@Test
	public void pauseTogglesTheRun() throws InterruptedException {
		clickButton(0);
		waitFor(() -> sim.m_scene.m_counter > 0);
		clickButton(1);
		assertFalse(sim.m_run);
		for (int button : new int[] { 0, 3, 4 })
			assertEquals(NORMAL, state(button));
		int counter = sim.m_scene.m_counter;
		Thread.sleep(200);
		// An unchanged counter after 200 ms shows that Pause really stopped the thread.
		assertEquals(counter, sim.m_scene.m_counter);
		clickButton(1);
		assertTrue(sim.m_run);
		for (int button : new int[] { 0, 3, 4 })
			assertEquals(DISABLED, state(button));
	}

	@Test
	public void resetStartsANewSceneAndUnlocksTheControls() throws InterruptedException {
		click(356, 346); // View from Square
		clickButton(0);
		waitFor(() -> sim.m_scene.m_counter > 0);
		clickButton(2);
		assertFalse(sim.m_run);
		assertEquals(0, sim.m_scene.m_counter);
		assertEquals(2, sim.m_scene.m_origin_mode);
		assertEquals(NORMAL, state(0));
		for (int button : new int[] { 1, 3, 4 })
			assertEquals(DISABLED, state(button));
		// Clicking the slider's left end at x 5 sets speed 0, which shows the sliders are no
		// longer locked.
		click(5, 361);
		assertEquals(0, sim.m_slider1.getCurrentValue());
		assertTrue(sim.m_rb_flag);
	}

	@Test
	public void playBackAndContinueRunOnlyWhileHeld() throws InterruptedException {
		clickButton(0);
		waitFor(() -> sim.m_scene.m_counter >= 8);
		clickButton(1);
		mouse(MouseEvent.MOUSE_PRESSED, 350, 380); // Play back
		assertEquals(PRESSED, state(3));
		waitFor(() -> sim.m_scene.m_counter == 0);
		Thread.sleep(200);
		// Holding Play back drives the counter down to 0 and keeps it there instead of going
		// below.
		assertEquals(0, sim.m_scene.m_counter); // never past time 0
		// AButtonPanel credits the release to the pressed button wherever the pointer is, so
		// letting go off the button still ends the replay.
		mouse(MouseEvent.MOUSE_RELEASED, 100, 100); // let go off the button
		assertFalse(sim.m_run);
		assertTrue(sim.m_direct);
		mouse(MouseEvent.MOUSE_PRESSED, 450, 380); // Continue
		waitFor(() -> sim.m_scene.m_counter >= 4);
		mouse(MouseEvent.MOUSE_RELEASED, 450, 380);
		int counter = sim.m_scene.m_counter;
		Thread.sleep(200);
		assertEquals(counter, sim.m_scene.m_counter);
		// The release lands on Continue, so it shows its mouse-over frame instead of the normal
		// one.
		assertEquals(MOUSE_OVER, state(4));
	}

	@Test
	public void mouseOverFramesAndDisabledButtonsIgnoreClicks() {
		mouse(MouseEvent.MOUSE_MOVED, 160, 380);
		assertEquals(MOUSE_OVER, state(1));
		assertEquals(NORMAL, state(0));
		mouse(MouseEvent.MOUSE_MOVED, 60, 361);
		assertEquals(NORMAL, state(1));
		assertEquals(MOUSE_OVER, shown(THUMBS, sim.m_slider1.getX() + 4, 361));
		clickButton(0);
		// Play back is disabled while the run goes on, so this press is ignored and m_direct stays
		// true.
		mouse(MouseEvent.MOUSE_PRESSED, 350, 380); // Play back, disabled
		assertTrue(sim.m_direct);
		assertEquals(DISABLED, state(3));
	}

	@Test
	public void closingTheWindowStopsTheThreadAndExits() throws InterruptedException {
		// Kept before closing, since closing sets the field to null.
		Thread thread = sim.m_thread;
		// Allows every permission but turns System.exit into an exception, so windowClosing's
		// exit(0) shows up as the message "exit 0" and the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			viewer.m_frame.dispatchEvent(new WindowEvent(viewer.m_frame, WindowEvent.WINDOW_CLOSING));
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Reset in finally so a failed assertion does not leave exits blocked for later tests.
			System.setSecurityManager(null);
		}
		thread.join(1000);
		assertFalse(thread.isAlive());
		assertNull(sim.m_thread);
	}
}
