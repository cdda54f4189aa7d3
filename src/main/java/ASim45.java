import com.maris.ACommon.AButtonPanel;
import com.maris.ACommon.ARbGroup;
import com.maris.ACommon.ASlider;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

//******* this is main class of the applet ***************


public class ASim45 extends Applet implements Runnable 
{
 // ****************** CONSTANTS ************************//	   
	final int ORIGIN_SC = 0;
	final int ORIGIN_C = 1;
	final int ORIGIN_S = 2;
	final int NORMAL = 0;
	final int MOUSE_OVER = 1;
	final int PRESSED = 2;
	final int DISABLED = 3;
	final int UP = 0;
	final int DOWN = 1;
	
 // ****************** VARIABLS **************************//
	// applet thread......................................//
	protected Thread            m_thread = null;
	// graphics context for offscreen drawing.............//
	protected Graphics          m_offscreen_graphics = null;
	// image for offscreen drawing........................//
	protected Image             m_offscreen_image = null;
	// applet width and height............................//
	protected int               m_width, m_height;
	// media tracker object...............................//
	protected MediaTracker      m_tracker;
	// background image...................................//
	protected Image             m_bkImage = null;
	// slider's image.....................................//
	protected Image             m_sliderImage = null;
	// button images......................................//
	protected Image             m_buttonImage0 = null;
	protected Image             m_buttonImage1 = null;
	protected Image             m_buttonImage2 = null;
	protected Image             m_buttonImage3 = null;
	protected Image             m_buttonImage4 = null;
	// radiobutton images.................................//
	protected Image             m_rbImage = null;
	
	// *********** OBJECTS OF CLASSES *****************************//
	// object-reference to buttonpanel....................//
	protected AButtonPanel         m_button_panel;
	// object-references to sliders of initial speed & acceleration....//
	protected ASlider		         m_slider1, m_slider2;
	// object-reference to radiobutton group..............//
	protected ARbGroup             m_rb_group;
	// object-reference to scene.........................//
	protected AScene45              m_scene;
	
	// ******** FLAGS & IDENTIFIERS ****************************//
	// run process flag...................................//
	protected boolean           m_run = false;
	// direction of process...............................//
	final boolean               FORWARD = true;
	final boolean               BACK = false;
	protected boolean           m_direct = true;
	// radiobutton activity flag.................................//
	protected boolean        m_rb_flag = true;
	
	
 //*************** BEHAVIOUR METHODS *****************************//

  // ****************** init ********************************//
   public void init()
    {
   // get dimensions of the applet........................//
    m_width = size().width;
    m_height = size().height;
    // create offscreen surface for double buffering.......//
    m_offscreen_image = createImage(m_width,m_height);
    // create media tracker object.........................//
    m_tracker = new MediaTracker(this);
    // test if offscreen graphics are available
    if (m_offscreen_image == null)
     {
      System.out.println("Couldn't create offscreen graphics, exiting...");
	  System.exit(-1);
     }
   // create offscreen graphics context...................//
   m_offscreen_graphics = m_offscreen_image.getGraphics();
   // check if media base is given in html................//
   String mediaBase = getParameter( "mediabase" );
   // The media base is prefixed to each file parameter, so an absent base means the file names are
   // taken relative to the code base itself.
   if (mediaBase == null) 
    {
     // if media base is not given treat code base as a base
     mediaBase = "";
    }
   // load background image..............................//
   m_bkImage = getImage(getCodeBase(),mediaBase + getParameter("file1"));
   // test if background image is available..............//
    if (m_bkImage == null)
     {
      System.out.println("Couldn't find background image, exiting...");
	  System.exit(-1);
     }
   // load slider' image.................................//
   m_sliderImage = getImage(getCodeBase(),mediaBase + getParameter("file2"));
   // test if slider image is available..................//
    if (m_sliderImage == null)
     {
      System.out.println("Couldn't find slider image, exiting...");
	  System.exit(-1);
     }
   // load button image..................................//
   m_buttonImage0 = getImage(getCodeBase(),mediaBase + getParameter("file3"));
   // test if button image is available.................//
    if (m_buttonImage0 == null)
     {
      System.out.println("Couldn't find button image, exiting...");
	  System.exit(-1);
     }
   // load button image..................................//
   m_buttonImage1 = getImage(getCodeBase(),mediaBase + getParameter("file4"));
   // test if button image is available.................//
    if (m_buttonImage1 == null)
     {
      System.out.println("Couldn't find button image, exiting...");
	  System.exit(-1);
     }
   // load button image..................................//
   m_buttonImage2 = getImage(getCodeBase(),mediaBase + getParameter("file5"));
   // test if button image is available.................//
    if (m_buttonImage2 == null)
     {
      System.out.println("Couldn't find button image, exiting...");
	  System.exit(-1);
     }
   // load button image..................................//
   m_buttonImage3 = getImage(getCodeBase(),mediaBase + getParameter("file6"));
   // test if button image is available.................//
    if (m_buttonImage3 == null)
     {
      System.out.println("Couldn't find button image, exiting...");
	  System.exit(-1);
     }
   // load button image..................................//
   m_buttonImage4 = getImage(getCodeBase(),mediaBase + getParameter("file7"));
   // test if button image is available.................//
    if (m_buttonImage4 == null)
     {
      System.out.println("Couldn't find button image, exiting...");
	  System.exit(-1);
     }
   // load radiobutton image..............................//
   m_rbImage = getImage(getCodeBase(),mediaBase + getParameter("file8"));
   // test if button image is available.................//
    if (m_rbImage == null)
     {
      System.out.println("Couldn't find radio button image, exiting...");
	  System.exit(-1);
     }
   // add images to mediatracker.........................//
    m_tracker.addImage(m_bkImage,0);
    m_tracker.addImage(m_sliderImage,1);
    m_tracker.addImage(m_buttonImage0,2);
    m_tracker.addImage(m_buttonImage1,3);
    m_tracker.addImage(m_buttonImage2,4);
    m_tracker.addImage(m_buttonImage3,5);
    m_tracker.addImage(m_buttonImage4,6);
	m_tracker.addImage(m_rbImage,7);
   try {
        m_tracker.waitForAll();
       }
    catch (InterruptedException e) { }
	
   // create button panel object......................//
    m_button_panel = new AButtonPanel(10,367,98,28,m_buttonImage0,m_buttonImage1,
   		                            m_buttonImage2,m_buttonImage3,m_buttonImage4);
		// create slider1........................................//
		m_slider1 = new ASlider(m_sliderImage,4,355,149,12,0,12,4);
		// create slider2........................................//
		m_slider2 = new ASlider(m_sliderImage,172,355,149,12,0,5,0);
		// create radiobuttons...................................//
		m_rb_group = new ARbGroup(m_rbImage,350,300,13,20,3,0,1);
		// create scene..........................................//
		m_scene = new AScene45(ORIGIN_SC,m_slider1,m_slider2,10,10,498,250,254,130);
		m_scene.setScene(); // first calculation
	}// end of function init()

 // ********* ITERFACE Runnable METHODS *************************//

   // ****************** run ***********************************//
   public void run()
    {
     // if thread in applet thread then..................//
     while(m_thread == Thread.currentThread())
       {
       	// if seene is good and flag of process is up
       	if ((m_scene != null)&&(m_run == true))
       		{
       			// move scene
       			boolean result = m_scene.moveScene(0.5,m_direct);
       			// A forward move that fails means a shape hit the boundary. Pressing button 1
       			// (pause) stops the run and re-enables the playback buttons. A failed backward
       			// move just leaves the run going.
       			if ((result == false)&&(m_direct == FORWARD)) // if simulator criterion happen
       				{
       					handleButtons(1,UP);
       				}
       		}
	// make thread to sleep
     	try {
             // Each loop advances the scene by 0.5 time units about every 50 ms, then repaints.
             Thread.sleep(50);
            }
           	catch (InterruptedException e) { }
      	 repaint();
        }// end of while(m_thread == Thread.currentThread())
  }// end of function run()

// **************** start ********************************//
   public void start() 
    {
     //create thread is null..................................//
     if(m_thread == null)
      {
       m_thread = new Thread(this);
       m_thread.start();
      }
    }// end of function start()
    
// **************** stop  ********************************//
   public void stop() 
    {
     // kill thread if it is nut null
     if (m_thread != null) 
      {
       m_thread.stop();
       m_thread = null;
      }
    }// end of function stop()
//*************** ITERFACE Runnable METHODS *************************//

// ********** GRAPHIC METHODS **********************//

 // ***************** update ********************************//
   public void update(Graphics g)
    {
     // update image if offscreen graphics is available..............//
     if(m_offscreen_graphics != null) 
      {
       // The whole frame is drawn offscreen first and then copied in one step, which avoids
       // flicker. Redrawing the background image in paint() also clears the previous frame.
       paint(m_offscreen_graphics);
       g.drawImage(m_offscreen_image,0,0,null);
      }
     else System.out.println("Null graphics");
    }// end of function update(Graphics g)
    
 // ****************** paint *******************************//
    public void paint(Graphics g)
     {
     // draw background image
     g.drawImage(m_bkImage,0,0,null);
     // paint scene
     m_scene.paint(g);
     // paint button panel
     m_button_panel.paint(g);
    	//paint sliders
    	m_slider1.paint(g);
    	m_slider2.paint(g);
    	// paint radiobuttons
		m_rb_group.paint(g);
		// paint some stuffs
		paintStuff(g);
     }// end of function paint(Graphics g)
          
// ********** GRAPHIC METHODS **********************//

// ****************** HANDLING MOUSE EVENTS ********************//

// ***************** mouseUp  & handle *************************//
  public boolean mouseUp(Event event, int x, int y)
    {
    	int result = m_button_panel.onMouseUp(x,y); // get button number
       handleButtons(result,UP);
       if (m_slider1.onMouseUp(x,y) == true)
       {
       	m_scene.setScene(); 
       }  
       if (m_slider2.onMouseUp(x,y) == true)
       {
       	m_scene.setScene(); 
       }   
      return(false);
    }// end of function mouseUp(Event event, int x, int y)    
    
  // ***************** mouseDown *******************************//
    public boolean mouseDown(Event event, int x, int y)
     {
     	int result = m_button_panel.onMouseDown(x,y); // get button number
       handleButtons(result,DOWN);
       // pass event to sliders.....................................//    	
    	   m_slider1.onMouseDown(x,y);
    	   m_slider2.onMouseDown(x,y);
    	   // While a run is active the radio group ignores clicks, so the origin cannot change
    	   // mid-animation. It can be changed again only after reset (case 2).
    	   if (m_rb_flag == false) return(false);
    	// select origin parameteres.................................//
    	if (m_rb_group.onMouseDown(x,y) == true)
    	  {
    	  	m_scene.setOriginMode(m_rb_group.getActiveButton());
    	  	m_scene.setScene();
    	  }
    	 return(false);
      }// end of function mouseDown(Event event, int x, int y)
      
   // ***************** mouseMove *****************************//
     public boolean mouseMove(Event event, int x, int y)
      {
      	// pass event to controls.................................//    	
       m_button_panel.onMouseMove(x,y);
       m_slider1.onMouseMove(x,y);
       m_slider2.onMouseMove(x,y);
       return(false);
      }  // end of function mouseMove(Event event, int x, int y)
      
   // ***************** mouseDrag *****************************//
     public boolean mouseDrag(Event event, int x, int y)
      {
       	m_slider1.onMouseDrag(x,y);
       	m_slider2.onMouseDrag(x,y);
       	return(false);
      }// end of function mouseDrag(Event event, int x, int y)

// ****************** HANDLING MOUSE EVENTS *****************************//

  // ****************** cutDouble *************************************//
  // keep at most two digits after the decimal point
   public static String cutDouble(String value)
    {
   	// The value is truncated, not rounded. For example, "2.3456" becomes "2.34", and "2.5" is
   	// returned unchanged.
   	int index = value.indexOf(".");
   	if (index == -1) return value;
   	if (value.length() > index + 2)
   	 return(value.substring(0,index+3));
    return(value);
    } // end of function cutDouble(String value)
  
 // ************************* paintStuff **********************//
  // paint some stuffs like text messages, etc//  	
   public void paintStuff(Graphics g)
    {
     g.setColor(Color.red);
     String str;
     double value;
     // The displayed values use the same divisors (4 and 5) as AScene45.setScene, so the labels
     // match the simulated speed and acceleration.
     value = (double)m_slider1.getCurrentValue()/4;
     str = cutDouble(String.valueOf(value));
     g.drawString(str,m_slider1.getX()+2,350);
     value = (double) m_slider2.getCurrentValue()/5;
     str = cutDouble(String.valueOf(value));
     g.drawString(str,m_slider2.getX()+2,350);
     g.setColor(Color.black);
     g.drawString("View:",350,290);
     g.drawString("Original view",370,310);
     g.drawString("View from Circle",370,330);
     g.drawString("View from Square",370,350);
    } // end of function paintStuff(Graphics g)

// ****************** handleButtons *************************************//
   protected void handleButtons(int button_id, int action)
    {
   	 switch (button_id)
   	 {
   	 	// Start disables every other button except pause, locks the sliders and the origin
   	 	// selection, and starts the run.
   	 	case 0:
   	 		if (action == UP)
   	 		{
   	 			m_button_panel.setButtonState(1,NORMAL);
   	 			m_button_panel.setButtonState(0,DISABLED);
   	 			m_button_panel.setButtonState(3,DISABLED);
   	 			m_button_panel.setButtonState(4,DISABLED);
   	 			m_slider1.setActive(false);
   	 			m_slider2.setActive(false);
   	 			m_rb_flag = false;
   	 			m_run = true;
   	 		} 
   	 	break;
   	 	case 1:
   	 		if (action == UP)
   	 		{
   	 			// Pause toggles the run. Pausing enables start, playback and continue, and
   	 			// resuming disables them again.
   	 			if (m_run != true)
   	 			{
   	 			m_button_panel.setButtonState(0,DISABLED);
   	 			m_button_panel.setButtonState(3,DISABLED);
   	 			m_button_panel.setButtonState(4,DISABLED);   	 				
   	 			}
   	 			else
   	 				{
   	 					m_button_panel.setButtonState(0,NORMAL);
   	 					m_button_panel.setButtonState(3,NORMAL);
   	 					m_button_panel.setButtonState(4,NORMAL);   	 					
   	 				}
   	 			m_run = !m_run;
   	 		}	
   	 	break;
   	 	case 2:
   	 		if (action == UP)
   	 		{
   	 			m_button_panel.setButtonState(0,NORMAL);
   	 			m_button_panel.setButtonState(1,DISABLED);
   	 			m_button_panel.setButtonState(3,DISABLED);
   	 			m_button_panel.setButtonState(4,DISABLED);
   	 			m_button_panel.setButtonImage(0,m_buttonImage0);
   	 			m_slider1.setActive(true);
   	 			m_slider2.setActive(true);
   	 			m_rb_flag = true;
   	 			m_run = false;
   	 			// Reset replaces the scene with a new one so time, counters and trace points start
   	 			// from zero, keeping the currently selected origin.
   	 			m_scene = new AScene45(m_rb_group.getActiveButton(), m_slider1,m_slider2,10,10,498,250,254,130);
   	 			m_scene.setScene();
   	 		}	
   	 	break;
   	 	// Playback and continue run only while the button is held down. Button-down starts the
   	 	// motion and button-up stops it, restoring forward direction after playback.
   	 	case 3://played back
   	 		if (action == DOWN)
   	 		{
   	 			m_direct = BACK;
   	 			m_run = true;
   	 		}	
   	 			if (action == UP) 
   	 			{
   	 				m_direct = FORWARD;
   	 				m_run = false;
   	 			}
   	 	break;
   	 	case 4://contnue
   	 		if (action == DOWN)
   	 		{
   	 			m_run = true;
   	 		}	
   	 		if (action == UP) m_run = false;
   	 	break;
   	 }// end of switch
    } // end of function handleButtons(int button_id, int action)
   
    /**
     * The second slider here has a maximum of 4, unlike the 5 used in init().
     */
    protected void resetSliders()
    {
	m_slider1 = new ASlider(m_sliderImage,4,355,149,12,0,12,4);
	m_slider2 = new ASlider(m_sliderImage,172,355,149,12,0,4,0);
	}
} // end of class ASim45
