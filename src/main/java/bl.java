/*
 * Forwards a button click to the butpanel press method chosen by the id fixed at construction; any
 * other id does nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class bl implements ActionListener
{
	static final int START = 0,
					   RESET = 1,
					   NEXT = 2,
					   PREV = 3;
	int id;
	butpanel ap;
	public bl(int tid,butpanel lap)
	{
		id = tid;ap=lap;
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		switch(id)
		{
			case START: ap.pressStartBut();break;
			case RESET: ap.pressResetBut();break;
			case NEXT:  ap.pressNextBut();break;
			case PREV:  ap.pressPrevBut();break;
		}
	}
}
