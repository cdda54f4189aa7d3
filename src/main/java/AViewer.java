// Stands in for the applet host: the page that gave ASim45 its size and parameters, and the applet
// viewer that ran it. JDK 17 has no applet viewer, so this opens the real applet in a Frame.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

/**
 * The applet's host in one object: the applet reads its parameters and loads its images through
 * this stub and context.
 */
public class AViewer extends WindowAdapter implements AppletStub, AppletContext
{
	// the page's parameters, the files in the order init() loads them
	static final Map<String, String> PARAMETERS = Map.of("mediabase", "images/",
			"file1", "background.png", "file2", "slider.png", "file3", "button0.png",
			"file4", "button1.png", "file5", "button2.png", "file6", "button3.png",
			"file7", "button4.png", "file8", "radio.png");
	final Frame m_frame = new Frame("ASim45");
	final ASim45 m_applet = new ASim45();

	public AViewer()
	{
		m_applet.setStub(this);
		// The applet's size on the page. pack() sizes the frame around it, and the frame can't be
		// resized, so the applet stays at 510 by 400.
		m_applet.setPreferredSize(new Dimension(510, 400));
		m_frame.add(m_applet);
		m_frame.addWindowListener(this);
		m_frame.setResizable(false);
		m_frame.pack(); // makes the applet displayable, so init() gets its offscreen image
		// init() runs before the frame is shown, and start() runs only after init() has finished,
		// as an applet host orders them.
		m_applet.init();
		m_frame.setVisible(true);
		m_applet.start();
	}

	public static void main(String[] args)
	{
		new AViewer();
	}

	public void windowClosing(WindowEvent e)
	{
		// The run is stopped and the applet torn down before the JVM exits with status 0.
		m_applet.stop();
		m_applet.destroy();
		System.exit(0);
	}

	// ****************** AppletStub ********************************//
	public boolean isActive() { return true; }
	/**
	 * Relative names such as "images/" resolve against the place the classes load from.
	 */
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase() { return AViewer.class.getProtectionDomain().getCodeSource().getLocation(); }
	/**
	 * A name not on the page gives null. A null name throws, as a Map.of map does.
	 */
	public String getParameter(String name) { return PARAMETERS.get(name); }
	public AppletContext getAppletContext() { return this; }
	/**
	 * Ignored: the frame keeps the size set above.
	 */
	public void appletResize(int width, int height) { }

	// ****************** AppletContext: images only ****************//
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Only images are served. Every other request returns null or does nothing.
	 */
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
