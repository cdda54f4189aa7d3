import static org.junit.Assert.assertEquals;

import com.maris.ACommon.ASlider;

import org.junit.Test;

public class AScene45Test {
	// a scene as ASim45 builds it, with the sliders at their first values (speed 4, acceleration 0)
	static AScene45 scene() {
		// Sliders at speed 4 and acceleration 0, the values ASim45 starts with.
		AScene45 scene = new AScene45(0, new ASlider(null, 4, 355, 149, 12, 0, 12, 4),
				new ASlider(null, 172, 355, 149, 12, 0, 5, 0), 10, 10, 498, 250, 254, 130);
		scene.setScene();
		return scene;
	}

	static AScene45 move(AScene45 scene, int steps, boolean forward) {
		for (int i = 0; i < steps; ++i)
			scene.moveScene(0.5, forward);
		return scene;
	}

	// Pause, Play back and Continue: each counter's traces are recorded once, point k at counter 4*(k+1)
	@Test
	public void tracesAfterPlayBackStandWhereAStraightRunPutsThem() {
		// 40 forward, 32 back and 52 forward also end at step 60. Recrossing counters must not
		// record their points again.
		AScene45 replayed = move(move(move(scene(), 40, true), 32, false), 52, true);
		AScene45 straight = move(scene(), 60, true);
		assertEquals(straight.m_circlePoints, replayed.m_circlePoints);
		assertEquals(straight.m_squarePoints, replayed.m_squarePoints);
		assertEquals(straight.m_originPoints, replayed.m_originPoints);
		// Backing 4 steps from 40 and going forward 8 recrosses counter 40. Its point must not be
		// recorded twice.
		AScene45 front = move(move(move(scene(), 40, true), 4, false), 8, true);
		assertEquals(move(scene(), 44, true).m_circlePoints, front.m_circlePoints);
	}
}
