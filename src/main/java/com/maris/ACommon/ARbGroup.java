package com.maris.ACommon;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A group of square radio buttons, one of them active. Orientation 1 lays them out down, 0 across.
 * The image holds two frames side by side: off, on.
 */
public class ARbGroup {
	protected Image m_image;
	protected int m_x, m_y, m_size, m_step, m_count, m_active, m_orientation;

	// ***************************** constructor ***********************************//
	public ARbGroup(Image image, int x, int y, int size, int step, int count,
			int active, int orientation) {
		m_image = image;
		m_x = x;
		m_y = y;
		m_size = size;
		m_step = step;
		m_count = count;
		m_active = active;
		m_orientation = orientation;
	}

	protected int buttonX(int i) {
		// Orientation 0 steps across. Any other value steps down.
		return m_x + ((m_orientation == 0) ? i * m_step : 0);
	}

	protected int buttonY(int i) {
		return m_y + ((m_orientation == 0) ? 0 : i * m_step);
	}

	// ************************************************************//
	public void paint(Graphics g) {
		for (int i = 0; i < m_count; ++i) {
			// The active button shows the second frame, which starts at x = size.
			int x = buttonX(i), y = buttonY(i), sx = (i == m_active) ? m_size : 0;
			g.drawImage(m_image, x, y, x + m_size, y + m_size, sx, 0, sx + m_size,
					m_size, null);
		}
	}

	// true when a click makes another button active
	public boolean onMouseDown(int x, int y) {
		// The active button is skipped, so clicking it again returns false. If buttons overlap,
		// the lowest index wins.
		for (int i = 0; i < m_count; ++i)
			if ((i != m_active) && (x >= buttonX(i)) && (x < buttonX(i) + m_size)
					&& (y >= buttonY(i)) && (y < buttonY(i) + m_size)) {
				m_active = i;
				return true;
			}
		return false;
	}

	public int getActiveButton() {
		return m_active;
	}
}
