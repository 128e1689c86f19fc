import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

/**
 * Ping - a classic game of volleying a ball around and hitting it with paddles.
 */
public class Canvas extends JPanel implements MouseInputListener, Runnable{
	
	private static final long serialVersionUID = 1L;
	
	private Paddle topPaddle; // top paddle
	private Paddle leftPaddle; // left paddle
	private Paddle rightPaddle; // right paddle
	private Paddle bottomPaddle; // bottom paddle
	private Ball ball; // ball
	
	private boolean active; // true if and only if ball has been moved off the starting point
	
	private int top; // top of play area
	private int left; // left of play area
	private int right; // right of play area
	private int bottom; // bottom of play area
	
	private int score; // current score for the active round
	
	JLabel scoreLabel;
	
	/**
	 * Constructs a new Ping instance with the specified game play dimensions
	 * in the specified canvas window.
	 * 
	 * @param gameWidth width of play area
	 * @param gameHeight height of play area
	 * @param canvasWidth width of canvas window
	 * @param canvasHeight height of canvas window
	 */
	public Canvas(int gameWidth, int gameHeight, int canvasWidth, int canvasHeight) {
		// Integer halves centre the play area, e.g. 550 in a 600 canvas gives 25 to 575.
		top = (canvasHeight / 2) - (gameHeight / 2);
		bottom = (canvasHeight / 2) + (gameHeight / 2);
		left = (canvasWidth / 2) - (gameWidth / 2);
		right = (canvasWidth / 2) + (gameWidth / 2);
		
		// Paddles start centred on their side, offset by 25 for their 50 px length, and inset from
		// the edge.
		topPaddle = new Paddle(canvasWidth / 2 - 25, top + 10, left, top, right, bottom, true);
		leftPaddle = new Paddle(left + 10, canvasHeight / 2 - 25, left, top, right, bottom, false);
		rightPaddle = new Paddle(right - 25, canvasHeight / 2 - 25, left, top, right, bottom, false);
		bottomPaddle = new Paddle(canvasWidth / 2 - 25, bottom - 25, left, top, right, bottom, true);
		
		ball = new Ball(canvasWidth / 2, canvasHeight / 2, left, top, right, bottom);
		
		active = false;
				
		addMouseMotionListener(this);
		addMouseListener(this);
		
		setBackground(Color.white);
		
		setPreferredSize(new Dimension(canvasWidth, canvasHeight));
		
		score = 0;
		
		scoreLabel = new JLabel("Score: 0");
		add(scoreLabel);
		
		// The game loop runs on its own thread from construction onward and never stops.
		new Thread(this).start();
	}
	
	/**
	 * Draws the paddles and ball in the play area
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		topPaddle.draw(g);
		leftPaddle.draw(g);
		rightPaddle.draw(g);
		bottomPaddle.draw(g);
		ball.draw(g);
	}

	/**
	 * Moves paddles to mouse position.
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	/**
	 * Moves paddles to mouse position.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		// Each paddle moves only along its own axis (see Paddle.setPos), so one mouse position
		// drives all four; the 25 px offset centres the 50 px paddle on the cursor.
		topPaddle.setPos(e.getX() - 25, e.getY());
		leftPaddle.setPos(e.getX(), e.getY() - 25);
		rightPaddle.setPos(e.getX(), e.getY() - 25);
		bottomPaddle.setPos(e.getX() - 25, e.getY());
		repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
	/**
	 * Starts ball movement.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		// Presses while the ball is in play are ignored so the speed is not re-randomised
		// mid-round.
		if(!active) {
			ball.begin();
			active = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	/**
	 * Updates all game elements.
	 */
	@Override
	public void run() {
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		while(true) {
			ball.updatePosition();
			
			if(ball.atBoundary()) {
				// A bounce happens only when the ball's coordinate lies within the 50 px span of
				// the paddle on that side; otherwise it continues past and dies.
				if(ball.getX() > right - 30) {
					if(ball.getY() >= rightPaddle.getY() && ball.getY() <= rightPaddle.getY() + 50) {
						ball.bounce();
					}
				} else if(ball.getX() < left + 30) {
					if(ball.getY() >= leftPaddle.getY() && ball.getY() <= leftPaddle.getY() + 50) {
						ball.bounce();
					}
				}
				
				if(ball.getY() > bottom - 30) {
					if(ball.getX() >= bottomPaddle.getX() && ball.getX() <= bottomPaddle.getX() + 50) {
						ball.bounce();
					}
				} else if(ball.getY() < top + 30) {
					if(ball.getX() >= topPaddle.getX() && ball.getX() <= topPaddle.getX() + 50) {
						ball.bounce();
					}
				}
			}
			
			if(ball.dead()) {
				active = false;
				score = 0;
			}
			
			// The score stays 0 while idle and returns to 0 after a miss, so speed also rises once
			// per update before play starts; during play it rises every 500 updates.
			if(score % 500 == 0) {
				ball.increaseSpeed();
			}
			
			repaint();
			
			if(active) {
				score++;
				scoreLabel.setText("Score: " + score);
			}
			
			try {
				// Updates come roughly every 20 ms, so about 50 per second.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				
			}
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		}
	}
}
