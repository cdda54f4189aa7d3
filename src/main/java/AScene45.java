import com.maris.ACommon.ASlider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 * Scene of a circle and a square moving inside a fixed rectangle, drawn relative to one of three
 * origins: the original frame, the circle or the square. Positions are derived from m_time alone,
 * so a step back only has to reverse time and the counter.
 */
class AScene45 {
	protected ASlider m_slider1, m_slider2;
	final int ORIGIN_SC = 0;
	final int ORIGIN_C = 1;
	final int ORIGIN_S = 2;
	protected int m_origin_mode = ORIGIN_SC;
	protected Color m_colorSC = Color.white, m_colorC = Color.red, m_colorS = Color.blue;
	protected Color m_color_bk = new Color(164, 164, 164);
	protected Color m_color_pink = new Color(255, 200, 200);
	protected Color m_color_blueL = new Color(200, 200, 255);
	protected int m_circleR = 20, m_squareR = 14; // radius of circle & square
	protected double m_transformX = 0, m_transformY = 0; // shift of the
															// coordinate
															// origin for the
															// selected view
	protected double m_time = 0;// time
	protected int m_counter = 0; // iteration counter
	protected int m_second_step = 4; // step of second parts of coordinates
	protected double m_init_speed = 0, m_accel = 0; // initial speed and
													// acceleration
	protected double m_vcircleX = 0, m_vcircleY = 0; // projections of mean speed
														// for circle
	protected int m_x0, m_y0; // first coordinates
	protected int m_xSC, m_ySC; // origin's coordinates
	protected int m_xC, m_yC; // circle's coordinates
	protected int m_xS, m_yS; // square's coordinates
	protected int m_xLeft, m_xRight, m_yTop, m_yBottom; // boundaries of
														// rectangle
	protected Vector<Point> m_circlePoints = new Vector<Point>();
	protected Vector<Point> m_squarePoints = new Vector<Point>();
	protected Vector<Point> m_originPoints = new Vector<Point>();

	// ***************************** constructor ***********************************//
	public AScene45(int mode, ASlider slider1, ASlider slider2, int xLeft,
			int yTop, int xRight, int yBottom, int x0, int y0) {
		m_origin_mode = mode;
		m_slider1 = slider1;
		m_slider2 = slider2;
		m_xLeft = xLeft;
		m_xRight = xRight;
		m_yTop = yTop;
		m_yBottom = yBottom;
		m_xSC = m_xS = m_xC = m_x0 = x0;
		m_ySC = m_yS = m_yC = m_y0 = y0;
	}

	// ************************************************************//
	public void paint(Graphics g) {
		// paint back ground
		g.setColor(m_color_bk);
		g.fillRect(m_xLeft, m_yTop, m_xRight - m_xLeft, m_yBottom - m_yTop);
		g.setColor(Color.black);
		g.drawRect(m_xLeft, m_yTop, m_xRight - m_xLeft, m_yBottom - m_yTop);
		// paint stuffs
		for (int count = 0; count < m_counter / m_second_step; ++count) {
			Point point = m_circlePoints.elementAt(count);
			g.setColor(m_color_pink);
			g.drawOval(point.x - m_circleR, point.y - m_circleR,
					2 * m_circleR, 2 * m_circleR);
			point = m_squarePoints.elementAt(count);
			g.setColor(m_color_blueL);
			g.drawRect(point.x - m_squareR, point.y - m_squareR,
					2 * m_squareR, 2 * m_squareR);
			point = m_originPoints.elementAt(count);
			g.setColor(Color.green);
			g.drawOval(point.x - 3, point.y - 3, 6, 6);
		}
		// paint coordinates
		paintSysCoor(g);

		// paint circle
		paintCircle(g);
		// paint square
		paintSquare(g);
		// paint current centre of coordinate (center coordinates)
		g.setColor(Color.green);
		g.fillOval(m_xSC - 3, m_ySC - 3, 6, 6);
		g.setColor(Color.black);
		g.drawOval(m_xSC - 3, m_ySC - 3, 6, 6);
	}

	// ***********************************************************//
	protected void paintSysCoor(Graphics g) {
		g.setColor(m_colorSC);
		g.drawLine(m_xLeft, m_ySC, m_xRight, m_ySC);
		g.drawLine(m_xSC, m_yTop, m_xSC, m_yBottom);
	}

	// ************************************************************//
	protected void paintCircle(Graphics g) {
		g.setColor(m_colorC);
		g.fillOval(m_xC - m_circleR, m_yC - m_circleR, 2 * m_circleR,
				2 * m_circleR);
		g.setColor(Color.black);
		g.drawOval(m_xC - m_circleR, m_yC - m_circleR, 2 * m_circleR,
				2 * m_circleR);
	}

	// *************************************************************//
	protected void paintSquare(Graphics g) {
		g.setColor(m_colorS);
		g.fillRect(m_xS - m_squareR, m_yS - m_squareR, 2 * m_squareR,
				2 * m_squareR);
		g.setColor(Color.black);
		g.drawRect(m_xS - m_squareR, m_yS - m_squareR, 2 * m_squareR,
				2 * m_squareR);
	}

	// ***********************************************************//
	public void setOriginMode(int mode) {
		m_origin_mode = mode;
	}

	// ***********************************************************//
	public void setScene() {
		// re calculate initial speed and acceleration
		m_init_speed = (double) m_slider1.getCurrentValue() / 4;
		m_accel = (double) m_slider2.getCurrentValue() / 5;
		// calculate projections of circle's mean speed since time 0, so that speed * time is its
		// displacement m_init_speed * m_time + m_accel * m_time * m_time / 2
		m_vcircleX = (m_init_speed + m_accel * m_time / 2) * 0.707;
		m_vcircleY = (m_init_speed + m_accel * m_time / 2) * 0.707;
		// calculate transform
		switch (m_origin_mode) {
		case ORIGIN_SC: {
			m_transformX = 0;
			m_transformY = 0;
			break;
		}
		case ORIGIN_C: {
			// Viewing from the circle shifts everything by the circle's own displacement, so the
			// circle stays at (m_x0, m_y0) and the axes move the other way.
			m_transformX = m_vcircleX * m_time;
			m_transformY = m_vcircleY * m_time;
			break;
		}
		case ORIGIN_S: {
			// The square always moves 2 pixels per unit of time along x, whatever the slider
			// values are. This is the same 2 * m_time used for m_xS below.
			m_transformX = 2 * m_time;
			m_transformY = 0;
			break;
		}
		}
		// calculate circle & square centers
		m_xSC = m_x0 - (int) m_transformX;
		m_ySC = m_y0 + (int) m_transformY;
		m_xC = m_x0 + (int) (m_vcircleX * m_time - m_transformX);
		m_yC = m_y0 - (int) (m_vcircleY * m_time - m_transformY);
		m_xS = m_x0 + (int) (2 * m_time - m_transformX);
		m_yS = m_y0 + (int) m_transformY;
	}

	// ************************************************************//
	public boolean moveScene(double time_shift, boolean forward) {
		// Stepping back from counter 0 would make time negative, so the backward move is refused
		// there.
		if ((m_counter == 0) && (forward == false))
			return false; // security
		// calculate time
		if (forward == true) {
			m_time += time_shift;
			++m_counter;
		} else {
			m_time -= time_shift;
			--m_counter;
		}
		setScene(); // calc new coordinate
		// test circle and square on bounds
		if ((m_xC >= m_xLeft) && (m_xC <= m_xRight) && (m_yC >= m_yTop)
				&& (m_yC <= m_yBottom) && (m_xS >= m_xLeft)
				&& (m_xS <= m_xRight) && (m_yS >= m_yTop)
				&& (m_yS <= m_yBottom)) // if yes
		{
			// add coordinate points of circle, square and centre to vectors the first time the
			// scene reaches a counter they are due at: point k is the one of counter 4*(k+1), so
			// steps replayed after a playback add none
			if (m_counter == m_second_step * (m_circlePoints.size() + 1)) {
				m_circlePoints.addElement(new Point(m_xC, m_yC));
				m_squarePoints.addElement(new Point(m_xS, m_yS));
				m_originPoints.addElement(new Point(m_xSC, m_ySC));
			}
			return true;
		} else // if no
		{
			// When a move takes either shape out of bounds, the step is undone so the scene stays
			// on the last valid position, and false is returned.
			if (forward == true) // return back one step
			{
				m_time -= time_shift;
				--m_counter;
				setScene(); // calc new coordinate
				return false;
			} else // add one step
			{
				m_time += time_shift;
				++m_counter;
				setScene(); // calc new coordinate
				return false;
			}
		}
	}
}
