import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs as a user runs them: the desktop and applet starts, the mouse and the game loop.
 */
public class PingTest {

	/**
	 * Loads MouseEvent before any window: its loading takes the toolkit's lock, and would
	 * deadlock with the toolkit thread handing a window's own mouse event to the same class.
	 */
	@BeforeClass
	public static void loadMouseEvent() {
		MouseEvent.getMouseModifiersText(0);
	}

	@Test
	public void desktopStartShowsPaddlesBallAndScore() {
		JFrame window = openWindow();
		Canvas canvas = (Canvas) window.getContentPane().getComponent(0);
		assertEquals("Ping", window.getTitle());
		assertEquals(new Dimension(600, 600), window.getContentPane().getSize());
		assertEquals("Score: 0", canvas.scoreLabel.getText());
		BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.getGraphics());
		// the four paddles' outlines and the ball's, around the centre
		for(int[] p : new int[][] {{300, 35}, {35, 300}, {550, 300}, {300, 550}, {297, 300}}) {
			// getRGB returns alpha 0xff, so only the colour bits are tested for black.
			assertEquals(Arrays.toString(p), 0, image.getRGB(p[0], p[1]) & 0xffffff);
		}
	}

	@Test
	public void appletPlayAreaIsItsSizeLess50() {
		Ping applet = new Ping();
		applet.setSize(400, 300);
		applet.init();
		Canvas canvas = (Canvas) applet.getContentPane().getComponent(0);
		assertEquals(new Dimension(400, 300), canvas.getPreferredSize());
		// Each side of the play area lies 25 px in from the applet's edge.
		assertEquals(Arrays.asList(25, 375, 25, 275), Arrays.asList(field(canvas, "left"),
				field(canvas, "right"), field(canvas, "top"), field(canvas, "bottom")));
	}

	@Test
	public void paddlesFollowMouseAlongTheirSides() {
		Canvas canvas = openCanvas();
		mouse(canvas, MouseEvent.MOUSE_MOVED, 100, 200);
		// Each paddle sits 25 px before the mouse on its axis.
		assertPaddles(canvas, 75, 175);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 590, 10);
		// 565 and -15 clamp to 500 and 50.
		assertPaddles(canvas, 500, 50);
	}

	@Test
	public void pressServesOnceOnADiagonal() throws InterruptedException {
		Canvas canvas = openCanvas();
		Ball ball = field(canvas, "ball");
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 300, 300);
		// A changing score shows that the game loop started after the press.
		await(() -> !canvas.scoreLabel.getText().equals("Score: 0"));
		int xSpeed = field(ball, "xSpeed"), ySpeed = field(ball, "ySpeed");
		assertTrue(xSpeed != 0 && ySpeed != 0);
		// A press during a round must not serve again.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 300, 300);
		assertEquals(xSpeed, (int) field(ball, "xSpeed"));
		assertEquals(ySpeed, (int) field(ball, "ySpeed"));
	}

	@Test
	public void missedBallEndsTheRound() throws InterruptedException {
		Canvas canvas = openCanvas();
		Ball ball = field(canvas, "ball");
		// the centred paddles miss every diagonal, which meets a side 185 px off centre
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 300, 300);
		await(() -> !(boolean) field(canvas, "active"));
		assertEquals("Score: 69", canvas.scoreLabel.getText());
		assertEquals(Arrays.asList(300, 300, 0, 0), Arrays.asList(ball.getX(), ball.getY(),
				field(ball, "xSpeed"), field(ball, "ySpeed")));
	}

	@Test
	public void coveredBallBouncesAndSpeedsUpAfter500() throws InterruptedException {
		Canvas canvas = openCanvas();
		Ball ball = field(canvas, "ball");
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 300, 300);
		// the player keeps every paddle on the ball
		await(() -> {
			// Moving the mouse to the ball each poll keeps all four paddles on it.
			mouse(canvas, MouseEvent.MOUSE_MOVED, ball.getX(), ball.getY());
			// Also stopping when the round ends avoids waiting out the whole deadline after a
			// miss.
			return score(canvas) > 500 || !(boolean) field(canvas, "active");
		});
		assertTrue(score(canvas) > 500);
		// The x speed starts at 2 in magnitude, so 4 shows it sped up.
		assertEquals(4, Math.abs((int) field(ball, "xSpeed")));
	}

	/** Opens the desktop window as Ping.main does and returns it. */
	private static JFrame openWindow() {
		// Windows from earlier tests stay open, so the new one is found by difference.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Ping.main(new String[0]);
		for(Frame frame : Frame.getFrames()) {
			if(!before.contains(frame)) {
				return (JFrame) frame;
			}
		}
		throw new AssertionError("no window opened");
	}

	private static Canvas openCanvas() {
		return (Canvas) openWindow().getContentPane().getComponent(0);
	}

	private static void mouse(Canvas canvas, int id, int x, int y) {
		// dispatchEvent delivers the event straight to the canvas, so its listeners run before
		// this returns.
		canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private static int score(Canvas canvas) {
		// This throws NumberFormatException if the label stops starting with "Score: ".
		return Integer.parseInt(canvas.scoreLabel.getText().substring("Score: ".length()));
	}

	private static void assertPaddles(Canvas canvas, int x, int y) {
		String[] names = {"topPaddle", "leftPaddle", "rightPaddle", "bottomPaddle"};
		// Top and bottom share the mouse's x and left and right its y, each at a fixed 35 or 550.
		int[][] expected = {{x, 35}, {35, y}, {550, y}, {x, 550}};
		for(int i = 0; i < names.length; i++) {
			Paddle paddle = field(canvas, names[i]);
			assertArrayEquals(names[i], expected[i], new int[] {paddle.getX(), paddle.getY()});
		}
	}

	/** Polls the condition until it holds, failing after a generous deadline. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 60000;
		while(!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(2);
		}
	}

	/** Reads a private field. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField sees only the class's own fields, not inherited ones.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch(ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
