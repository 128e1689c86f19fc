import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Paddles in a play area from 25 to 575 move along their own side only, 25 px short of its ends.
 */
public class PaddleTest {

	@Test
	public void horizontalMovesInXWithinClamps() {
		// The paddle stays at y 35 and x clamps to 50..500, wherever the mouse goes.
		Paddle paddle = new Paddle(275, 35, 25, 25, 575, 575, true);
		paddle.setPos(100, 400);
		assertEquals(100, paddle.getX());
		assertEquals(35, paddle.getY());
		// One pixel past either limit snaps back to it.
		paddle.setPos(49, 400);
		assertEquals(50, paddle.getX());
		paddle.setPos(501, 400);
		assertEquals(500, paddle.getX());
	}

	@Test
	public void verticalMovesInYWithinClamps() {
		// This is the mirror case: x stays 35 and y clamps to 50..500.
		Paddle paddle = new Paddle(35, 275, 25, 25, 575, 575, false);
		paddle.setPos(400, 100);
		assertEquals(35, paddle.getX());
		assertEquals(100, paddle.getY());
		paddle.setPos(400, 49);
		assertEquals(50, paddle.getY());
		paddle.setPos(400, 501);
		assertEquals(500, paddle.getY());
	}
}
