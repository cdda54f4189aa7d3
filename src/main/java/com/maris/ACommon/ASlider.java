package com.maris.ACommon;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Horizontal slider over a rectangle, holding an int value in [min, max]. The image is the thumb,
 * its four frames (normal, mouse over, pressed, disabled) laid side by side.
 */
public class ASlider {
	final int NORMAL = 0;
	final int MOUSE_OVER = 1;
	final int PRESSED = 2;
	final int DISABLED = 3;
	protected Image m_image;
	protected int m_x, m_y, m_width, m_height; // slider's rectangle
	protected int m_min, m_max, m_value;
	protected int m_state = NORMAL;
	protected boolean m_drag = false; // a drag of this slider goes on

	// ***************************** constructor ***********************************//
	public ASlider(Image image, int x, int y, int width, int height, int min,
			int max, int value) {
		m_image = image;
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_min = min;
		m_max = max;
		m_value = value;
	}

	// ************************************************************//
	public int getCurrentValue() {
		return m_value;
	}

	// left edge of the thumb, where the value puts it
	public int getX() {
		// min must differ from max. For example, with min 0, max 12, width 149 and a 12-pixel
		// thumb, value 4 gives m_x + 4 * 137 / 12 = m_x + 45.
		return m_x + (m_value - m_min) * (m_width - thumbWidth()) / (m_max - m_min);
	}

	protected int thumbWidth() {
		return m_image.getWidth(null) / 4;
	}

	protected boolean inside(int x, int y) {
		return (x >= m_x) && (x < m_x + m_width) && (y >= m_y) && (y < m_y + m_height);
	}

	// the value under the pointer, clamped to [min, max]
	protected void follow(int x) {
		int range = m_width - thumbWidth();
		// The thumb's centre follows the pointer, and adding range / 2 rounds to the nearest
		// value. With m_x 4, width 149, thumb 12 and range 0 to 12, x 150 gives (140 * 12 + 68) /
		// 137 = 12.
		int value = m_min + ((x - m_x - thumbWidth() / 2) * (m_max - m_min) + range / 2) / range;
		// Left of the track the division truncates toward zero, so the clamp is what keeps the
		// value at min.
		m_value = Math.max(m_min, Math.min(m_max, value));
	}

	// ************************************************************//
	public void paint(Graphics g) {
		g.setColor(Color.gray);
		// A 3-pixel-high track centred on the slider's middle line.
		g.drawRect(m_x, m_y + m_height / 2 - 1, m_width - 1, 2);
		int w = thumbWidth(), x = getX();
		g.drawImage(m_image, x, m_y, x + w, m_y + m_height, m_state * w, 0,
				(m_state + 1) * w, m_height, null);
	}

	// ************************************************************//
	public void setActive(boolean active) {
		// Disabling drops any drag under way, so a locked slider stops following the pointer.
		m_drag = false;
		m_state = active ? NORMAL : DISABLED;
	}

	public void onMouseMove(int x, int y) {
		if (m_state != DISABLED)
			m_state = inside(x, y) ? MOUSE_OVER : NORMAL;
	}

	public void onMouseDown(int x, int y) {
		if ((m_state == DISABLED) || !inside(x, y))
			return;
		// A drag starts only from a press inside the rectangle. After that it follows the pointer
		// anywhere.
		m_drag = true;
		m_state = PRESSED;
		follow(x);
	}

	public void onMouseDrag(int x, int y) {
		if (m_drag)
			follow(x);
	}

	// true when a drag of this slider ends
	public boolean onMouseUp(int x, int y) {
		// Returns true once for each drag, when the drag ends.
		if (!m_drag)
			return false;
		m_drag = false;
		m_state = inside(x, y) ? MOUSE_OVER : NORMAL;
		return true;
	}
}
