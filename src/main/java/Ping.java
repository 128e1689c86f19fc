import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Ping - a classic game of volleying a ball around and hitting it with paddles.
 */
public class Ping extends JApplet{
	private static final long serialVersionUID = 1L;
	
	@Override
	public void init() {
		// The play area is 50 px smaller than the applet, leaving a 25 px margin on each side.
		add(new Canvas(this.getWidth() - 50, this.getHeight() - 50, this.getWidth(),this.getHeight()));
		super.init();
	}
	public static void main(String[] args) {
		JFrame window = new JFrame();
		// A 550 by 550 play area inside a 600 by 600 window leaves a 25 px margin.
		window.add(new Canvas(550, 550, 600, 600));
		window.setTitle("Ping");
		window.pack();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
		
	}
}
