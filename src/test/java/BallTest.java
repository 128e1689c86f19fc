/*
 * Checks the ball's serve, bounce, edge-band and out-of-area rules on balls built at chosen
 * points, reading their private speeds through PingTest.field. Each test that moves or bounces a
 * ball first calls begin() to give it a diagonal speed. A ball that has not been started keeps
 * zero speed even when increaseSpeed() is called on it.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The ball's rules in a play area from 25 to 575 on both axes.
 */
public class BallTest {

	private static Ball ball(int x, int y) {
		// Every test ball shares the same 25 to 575 play area on both axes, so the test numbers
		// below only hold for these bounds.
		return new Ball(x, y, 25, 25, 575, 575);
	}

	private static List<Integer> speed(Ball ball) {
		// Returns the speeds as an [x, y] pair, so a single equality check covers both axes.
		return Arrays.asList(PingTest.field(ball, "xSpeed"), PingTest.field(ball, "ySpeed"));
	}

	@Test
	public void beginPicksEachDiagonal() {
		Set<List<Integer>> seen = new HashSet<>();
		// If begin() picks at random, the chance that 200 serves miss one of the four diagonals is
		// about 4·(3/4)^200.
		for(int i = 0; i < 200; i++) {
			Ball ball = ball(300, 300);
			ball.begin();
			seen.add(speed(ball));
		}
		assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(2, 3), Arrays.asList(2, -3),
				Arrays.asList(-2, 3), Arrays.asList(-2, -3))), seen);
	}

	@Test
	public void bounceFlipsAndSnapsOnEachSide() {
		// start point, then where bounce() puts it and which speed it flips
		int[][] cases = {{550, 300, 545, 300, -1, 1}, {50, 300, 55, 300, -1, 1},
				{300, 550, 300, 545, 1, -1}, {300, 50, 300, 55, 1, -1}, {300, 300, 300, 300, 1, 1}};
		for(int[] c : cases) {
			Ball ball = ball(c[0], c[1]);
			ball.begin();
			List<Integer> before = speed(ball);
			ball.bounce();
			// Each case multiplies the old speed by its flip factor: from 550 the ball snaps to
			// 545, and xSpeed is negated while ySpeed is kept.
			assertEquals(Arrays.asList(c[2], c[3], before.get(0) * c[4], before.get(1) * c[5]),
					Arrays.asList(ball.getX(), ball.getY(), speed(ball).get(0), speed(ball).get(1)));
		}
	}

	@Test
	public void atBoundaryOnlyInTheBandBehindTheBounceLine() {
		// Both 545 and 560 lie outside the band, and 546 and 559 lie inside it, on every side.
		for(int edge : new int[] {545, 560, 55, 40}) {
			assertFalse(ball(edge, 300).atBoundary());
			assertFalse(ball(300, edge).atBoundary());
		}
		for(int inside : new int[] {546, 559, 54, 41}) {
			assertTrue(ball(inside, 300).atBoundary());
			assertTrue(ball(300, inside).atBoundary());
		}
		// at 26 and 27 px an update the ball goes from 534, 543 to 560, 570 (or the mirror), over
		// the band
		Ball fast = ball(300, 300);
		fast.begin();
		// Each increase adds one in the speed's own sign, so 24 of them turn 2 and 3 into 26 and
		// 27.
		for(int i = 0; i < 24; i++) {
			fast.increaseSpeed();
		}
		for(int i = 0; i < 10; i++) {
			fast.updatePosition();
		}
		assertTrue(fast.atBoundary());
	}

	@Test
	public void deadOnlyOutsideAndResetsToRest() {
		assertFalse(ball(575, 25).dead());
		for(int[] out : new int[][] {{576, 300}, {24, 300}, {300, 576}, {300, 24}}) {
			assertTrue(ball(out[0], out[1]).dead());
		}
		Ball ball = ball(300, 300);
		ball.begin();
		int updates = 0;
		do {
			ball.updatePosition();
			updates++;
		} while(!ball.dead());
		// 3 px an update in Y leaves the area after 92 updates
		assertEquals(92, updates);
		// The first update after the ball dies puts it back at the centre with no speed.
		ball.updatePosition();
		assertEquals(Arrays.asList(300, 300, 0, 0),
				Arrays.asList(ball.getX(), ball.getY(), speed(ball).get(0), speed(ball).get(1)));
	}

	@Test
	public void increaseSpeedKeepsDirectionAndRest() {
		Ball ball = ball(300, 300);
		ball.increaseSpeed();
		assertEquals(Arrays.asList(0, 0), speed(ball));
		ball.begin();
		List<Integer> before = speed(ball);
		ball.increaseSpeed();
		assertEquals(Arrays.asList(before.get(0) + Integer.signum(before.get(0)),
				before.get(1) + Integer.signum(before.get(1))), speed(ball));
	}
}
