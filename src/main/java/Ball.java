import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

/**
 * The ball that moves around the play area.
 */
public class Ball {
	
	private int x; // current X position
	private int y; // current Y position
	private int startX; // starting X position
	private int startY; // starting Y position
	private int minX; // minimum X value to be in area
	private int minY; // minimum Y value to be in area
	private int maxX; // maximum X value to be in area
	private int maxY; // maximum Y value to be in area
	
	private int xSpeed; // current speed (px/update) in X direction
	private int ySpeed; // current speed (px/update) in Y direction
	
	/**
	 * Constructs a new ball at the specified starting point with the specified 
	 * boundaries.
	 * 
	 * @param startX starting X position
	 * @param startY starting Y position
	 * @param minX minimum X value to be in play area
	 * @param minY minimum Y value to be in play area
	 * @param maxX maximum X value to be in play area
	 * @param maxY maximum Y value to be in play area
	 */
	public Ball(int startX, int startY, int minX, int minY, int maxX, int maxY) {
		// The reset point is kept separately because dead() moves the ball back to it after it
		// leaves the area.
		x = startX;
		y = startY;
		this.startX = startX;
		this.startY = startY;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		xSpeed = 0;
		ySpeed = 0;
	}
	
	/**
	 * Draws a small circle
	 * 
	 * @param g Graphics device
	 */
	public void draw(Graphics g) {
		g.setColor(Color.black);
		// Offsets of 3 and a size of 7 centre the oval on (x, y), e.g. x = 300 draws from 297 to
		// 304.
		g.drawOval(x - 3, y - 3, 7, 7);
	}
	
	/**
	 * Randomly determines initial speed and angle.
	 */
	public void begin() {
		Random random = new Random();
		// Each axis picks its sign independently, so the ball starts along one of four diagonals
		// at 2 px in X and 3 px in Y per update.
		if(random.nextBoolean()) {
			xSpeed = 2;
			if(random.nextBoolean()) {
				ySpeed = 3;
			} else {
				ySpeed = -3;
			}
		} else {
			xSpeed = -2;
			if(random.nextBoolean()) {
				ySpeed = 3;
			} else {
				ySpeed = -3;
			}
		}
	}
	
	/**
	 * Updates the ball's position based on its current speed.
	 */
	public void updatePosition() {
		x += xSpeed;
		y += ySpeed;
	}
	
	/**
	 * Increases the ball's speed.
	 */
	public void increaseSpeed() {
		// A zero speed stays zero, so a ball at rest before begin() is not set moving here.
		if(xSpeed > 0) {
			xSpeed++;
		} else if(xSpeed < 0){
			xSpeed--;
		}
		
		if(ySpeed > 0) {
			ySpeed++;
		} else if(ySpeed < 0) {
			ySpeed--;
		}
	}
	
	/**
	 * Changes the speed of the ball depending on which boundary it hits.
	 */
	public void bounce() {
		// The bounce line sits 30 px inside each edge, where the paddles are; the ball is snapped
		// back onto it so the next update moves it away instead of flipping it again.
		if(x > maxX-30) {
			xSpeed *= -1;
			x = maxX - 30;
		} else if(x < minX+30) {
			xSpeed *= -1;
			x = minX + 30;
		}
		
		if(y > maxY - 30) {
			ySpeed *= -1;
			y = maxY - 30;
		} else if(y < minY + 30) {
			ySpeed *= -1;
			y = minY + 30;
		}
	}
	
	/**
	 * Determines whether the ball has been at the play area's boundary during 
	 * the most recent update.
	 * 
	 * @return {@code true} if and only if the ball is at the play area's boundary
	 */
	public boolean atBoundary() {
		// Only the 15 px band between 30 and 15 px inside an edge counts, or a ball fast enough
		// to cross the bounce line and the band in this update, so a ball that has passed a paddle
		// can no longer be bounced and goes on to dead().
		if((x > maxX - 30 && (x < maxX - 15 || x - xSpeed <= maxX - 30)) ||
		   (x < minX + 30  && (x > minX + 15 || x - xSpeed >= minX + 30))) {
			return true;
		} else if((y > maxY - 30 && (y < maxY - 15 || y - ySpeed <= maxY - 30)) ||
				  (y < minY + 30 && (y > minY + 15 || y - ySpeed >= minY + 30))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Checks to see if the ball has gone out of play.
	 * 
	 * @return {@code true} if and only if the ball has gone out of play
	 */
	public boolean dead() {
		// Leaving the area resets position and speed, so begin() is needed before the ball moves
		// again.
		if(x > maxX || x < minX) {
			x = startX;
			xSpeed = 0;
			y = startY;
			ySpeed = 0;
			return true;
		} else if(y > maxY || y < minY) {
			x = startX;
			xSpeed = 0;
			y = startY;
			ySpeed = 0;
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Returns the ball's current X position
	 * 
	 * @return ball's X position
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * Returns the ball's current Y position
	 * 
	 * @return ball's Y position
	 */
	public int getY() {
		return y;
	}
}
