import java.awt.Color;
import java.awt.Graphics;

/**
 * Each of the four paddles located at the play area boundaries.
 */
public class Paddle {
	
	private static final long serialVersionUID = 1L;
	
	private int x; // X position of its top left corner
	private int y; // Y position of its top left corner
	private int minX; // minimum X position
	private int minY; // minimum Y position
	private int maxX; // maximum X position
	private int maxY; // maximum Y position
	
	boolean horizontal; // true if and only if the paddle will be horizontal
	
	/**
	 * Constructs a paddle at the specified coordinates with the specified
	 * minimum and maximum values. The paddle is vertical if horizontal is
	 * {@code false} or horizontal if {@code true}.
	 * 
	 * @param x starting X position of its top left corner
	 * @param y starting Y position of its top left corner
	 * @param minX minimum X position
	 * @param minY minimum Y position
	 * @param maxX maximum X position
	 * @param maxY maximum Y position
	 * @param horizontal true if and only if the paddle is horizontal
	 */
	public Paddle(int x, int y, int minX, int minY, int maxX, int maxY, boolean horizontal) {
		this.x = x;
		this.y = y;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.horizontal = horizontal;
	}
	
	/**
	 * Draws the paddle on the screen
	 * 
	 * @param g Graphics device
	 */
	public void draw(Graphics g) {
		g.setColor(Color.black);
		if(horizontal) {
			// Horizontal paddles are 50 by 15 px and vertical ones 15 by 50 px, matching the 50 px
			// hit span used by Canvas.
			g.drawRoundRect(x, y, 50, 15, 5, 5);
		} else {
			g.drawRoundRect(x, y, 15, 50, 5, 5);
		}
	}
	
	/**
	 * Sets the X and Y positions to the values specified, stopping them if
	 * necessary.
	 * 
	 * @param x desired X position
	 * @param y desired Y position
	 */
	public void setPos(int x, int y) {
		// Only the coordinate along the paddle's length changes; the other stays where the
		// constructor put it.
		if(horizontal) {
			this.x = x;
			// The position is clamped to 25 px from the low edge and 75 px from the high edge;
			// with a 50 px paddle that leaves 25 px clear at each end, e.g. 25 to 575 gives 50 to
			// 500.
			if(x < minX + 25) {
				this.x = minX + 25;
			}
			if(x > maxX - 75) {
				this.x = maxX - 75;
			}
		} else {
			this.y = y;
			if(y < minY + 25) {
				this.y = minY + 25;
			}
			if(y > maxY - 75) {
				this.y = maxY - 75;
			}
		}
	}

	/**
	 * Returns the paddle's X position
	 * 
	 * @return X position
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * Returns the paddle's Y position
	 * 
	 * @return Y position
	 */
	public int getY() {
		return y;
	}
}
