package com.maris.ACommon;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Five buttons side by side from (x, y). Each button's image holds its four frames (normal, mouse
 * over, pressed, disabled) laid side by side.
 */
public class AButtonPanel {
	/**
	 * A state number is also the index of its frame, so frame k starts at k * width in the image.
	 */
	final int NORMAL = 0;
	final int MOUSE_OVER = 1;
	final int PRESSED = 2;
	final int DISABLED = 3;
	protected int m_x, m_y, m_width, m_height; // first button's place and size
	protected Image[] m_images;
	protected int[] m_states = new int[5];
	protected int m_pressed = -1; // button that took the press

	// ***************************** constructor ***********************************//
	public AButtonPanel(int x, int y, int width, int height, Image image0,
			Image image1, Image image2, Image image3, Image image4) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
		m_images = new Image[] { image0, image1, image2, image3, image4 };
	}

	// index of the button under the pointer, -1 if none
	protected int buttonAt(int x, int y) {
		// A point right of the last button passes this test. The index check below rejects it.
		if ((x < m_x) || (y < m_y) || (y >= m_y + m_height))
			return -1;
		// For example, with m_x 10 and width 98, x 205 gives (205 - 10) / 98 = 1.
		int i = (x - m_x) / m_width;
		return (i < m_states.length) ? i : -1;
	}

	// ************************************************************//
	public void paint(Graphics g) {
		for (int i = 0; i < m_states.length; ++i) {
			// The source x picks the frame. A pressed button (state 2) with width 98 draws from
			// 196 to 294.
			int x = m_x + i * m_width, sx = m_states[i] * m_width;
			g.drawImage(m_images[i], x, m_y, x + m_width, m_y + m_height, sx, 0,
					sx + m_width, m_height, null);
		}
	}

	/**
	 * button must be 0 to 4. Nothing here checks it.
	 */
	public void setButtonState(int button, int state) {
		m_states[button] = state;
	}

	public void setButtonImage(int button, Image image) {
		m_images[button] = image;
	}

	// ************************************************************//
	public void onMouseMove(int x, int y) {
		int over = buttonAt(x, y);
		// Disabled buttons keep their frame. Every other button shows mouse over only when under
		// the pointer.
		for (int i = 0; i < m_states.length; ++i)
			if (m_states[i] != DISABLED)
				m_states[i] = (i == over) ? MOUSE_OVER : NORMAL;
	}

	public int onMouseDown(int x, int y) {
		int i = buttonAt(x, y);
		if ((i == -1) || (m_states[i] == DISABLED))
			return -1;
		m_states[i] = PRESSED;
		// The pressed button is remembered, so the release goes to it even off the panel.
		return m_pressed = i;
	}

	// the button that took the press, wherever the pointer is let go
	public int onMouseUp(int x, int y) {
		int i = m_pressed;
		m_pressed = -1;
		if ((i == -1) || (m_states[i] == DISABLED))
			return -1;
		// The release still counts as a click of the pressed button. Only the frame depends on
		// whether the pointer is still over it.
		m_states[i] = (buttonAt(x, y) == i) ? MOUSE_OVER : NORMAL;
		return i;
	}
}
