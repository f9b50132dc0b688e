import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/* Starts the MIDlet in MicroEmulator headless, as the phone does, and presses its commands. Each test class runs in a JVM of its own. */
public abstract class PhoneTestCase
{
	protected static DictionaryMidlet midlet;
	
	@BeforeClass
	public static void startPhone()
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "DictionaryMidlet"});
		waitForScreen("English-French Dictionary|Press Next to open the menu.");
		midlet = (DictionaryMidlet) MIDletBridge.getCurrentMIDlet();
	}
	
	protected static Displayable current()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}
	
	//Waits until the current screen reads as given (see screenText), or begins so where given ends in "..."; screen changes and the search timer are asynchronous.
	protected static Displayable waitForScreen(String expected)
	{
		String shown = null;
		for(int f=0; f<100; f++)
		{
			Displayable d = MIDletBridge.getMIDletAccess() == null ? null : current();
			shown = d == null ? null : screenText(d);
			if(expected.endsWith("...") ? shown != null && shown.startsWith(expected.substring(0, expected.length() - 3)) : expected.equals(shown)) {return d;}
			
			try {Thread.sleep(50);}
			catch(InterruptedException e) {throw new RuntimeException(e);}
		}
		assertEquals(expected, shown);
		return null;
	}
	
	//The title, then each entry of a list, or the text of an alert, or each item of a form, split by '|'.
	private static String screenText(Displayable d)
	{
		StringBuffer text = new StringBuffer(d.getTitle());
		if(d instanceof Alert) {text.append('|').append(((Alert) d).getString());}
		if(d instanceof List) {appendEntries(text, (List) d);}
		if(d instanceof Form == false) {return text.toString();}
		
		Form form = (Form) d;
		for(int f=0; f<form.size(); f++)
		{
			Item item = form.get(f);
			text.append('|');
			if(item.getLabel() != null && item instanceof StringItem) {text.append(item.getLabel());}
			if(item instanceof StringItem && ((StringItem) item).getText() != null) {text.append(((StringItem) item).getText());}
			if(item instanceof TextField) {text.append(((TextField) item).getString());}
			if(item instanceof Choice) {text.append(((Choice) item).getSelectedIndex()); appendEntries(text, (Choice) item);}
		}
		return text.toString();
	}
	
	private static void appendEntries(StringBuffer text, Choice choice)
	{
		for(int f=0; f<choice.size(); f++) {text.append('|').append(choice.getString(f));}
	}
	
	protected static void press(Command command)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, current());
	}
	
	//Presses the command with this label on the current screen.
	protected static void press(String label)
	{
		Vector commands = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
		for(int f=0; f<commands.size(); f++)
		{
			Command command = ((CommandUI) commands.elementAt(f)).getCommand();
			if(label.equals(command.getLabel()) == true) {press(command); return;}
		}
		fail("No command " + label + " on " + current().getTitle());
	}
	
	//Chooses an entry of the current list.
	protected static void choose(int index)
	{
		((List) current()).setSelectedIndex(index, true);
		press(List.SELECT_COMMAND);
	}
	
	protected static final String MENU = "Select|Search|Learn Words|Diary|About|Register|Exit";
	
	//Goes from the home screen or the menu to this menu entry.
	protected static void openMenu(int index)
	{
		if(current() instanceof HomeScreen) {press("Next");}
		waitForScreen(MENU);
		choose(index);
	}
}
